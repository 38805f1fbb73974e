/*
 * Produces BillingManager instances for the graph. It pulls a Context from its provider and calls
 * the module's provideBillingManager. Each get() asks the module again, so reuse across calls
 * depends on how the component scopes this factory. A null from the module method is rejected with
 * a NullPointerException that carries the non-@Nullable message.
 */
package cz.dalrodor.android.app.certmon.di;

import android.content.Context;

import cz.dalrodor.android.app.certmon.utils.support.BillingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleApplication_ProvideBillingManagerFactory implements Factory<BillingManager> {
  private final ModuleApplication module;

  private final Provider<Context> contextProvider;
  public ModuleApplication_ProvideBillingManagerFactory(ModuleApplication module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingManager get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * The context is fetched on every call, just before the module method runs.
   */
  public static BillingManager provideInstance(ModuleApplication module,
      Provider<Context> contextProvider) {
    return proxyProvideBillingManager(module, contextProvider.get());
  }

  public static ModuleApplication_ProvideBillingManagerFactory create(ModuleApplication module,
      Provider<Context> contextProvider) {
    return new ModuleApplication_ProvideBillingManagerFactory(module, contextProvider);
  }

  /**
   * Lets a caller pass an already resolved context instead of a Provider; the null check still
   * applies.
   */
  public static BillingManager proxyProvideBillingManager(ModuleApplication instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideBillingManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
