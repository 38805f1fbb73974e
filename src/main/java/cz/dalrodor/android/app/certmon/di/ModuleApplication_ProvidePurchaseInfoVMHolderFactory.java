/*
 * Wraps providePurchaseInfoVMHolder as a Factory that needs only the module. get() calls through
 * provideInstance to the proxy, which invokes the module and replaces a null result with a
 * NullPointerException carrying the non-@Nullable message.
 */
package cz.dalrodor.android.app.certmon.di;

import cz.dalrodor.android.app.certmon.bean.PurchaseInfoVMHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleApplication_ProvidePurchaseInfoVMHolderFactory implements Factory<PurchaseInfoVMHolder> {
  private final ModuleApplication module;

  public ModuleApplication_ProvidePurchaseInfoVMHolderFactory(ModuleApplication module) {
    this.module = module;
  }

  @Override
  public PurchaseInfoVMHolder get() {
    return provideInstance(module);
  }

  public static PurchaseInfoVMHolder provideInstance(ModuleApplication module) {
    return proxyProvidePurchaseInfoVMHolder(module);
  }

  public static ModuleApplication_ProvidePurchaseInfoVMHolderFactory create(
      ModuleApplication module) {
    return new ModuleApplication_ProvidePurchaseInfoVMHolderFactory(module);
  }

  public static PurchaseInfoVMHolder proxyProvidePurchaseInfoVMHolder(ModuleApplication instance) {
    return Preconditions.checkNotNull(instance.providePurchaseInfoVMHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
