package cz.dalrodor.android.app.certmon.viewmodel;

import dagger.internal.Factory;

/**
 * PurchaseInfoWrapperVM has no dependencies, so one shared factory instance serves every request; each get()
 * still builds a new view model.
 */
public final class PurchaseInfoWrapperVM_Factory implements Factory<PurchaseInfoWrapperVM> {
  private static final PurchaseInfoWrapperVM_Factory INSTANCE = new PurchaseInfoWrapperVM_Factory();

  @Override
  public PurchaseInfoWrapperVM get() {
    return provideInstance();
  }

  public static PurchaseInfoWrapperVM provideInstance() {
    return new PurchaseInfoWrapperVM();
  }

  public static PurchaseInfoWrapperVM_Factory create() {
    return INSTANCE;
  }

  public static PurchaseInfoWrapperVM newPurchaseInfoWrapperVM() {
    return new PurchaseInfoWrapperVM();
  }
}
