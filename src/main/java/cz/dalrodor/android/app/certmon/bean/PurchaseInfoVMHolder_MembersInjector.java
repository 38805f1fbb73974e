/*
 * Sets the purchase view model field on a PurchaseInfoVMHolder for Dagger. It draws the value from
 * the provider it was created with each time injectMembers runs. Whether that provider hands out
 * the same instance each time depends on how it is configured.
 */
package cz.dalrodor.android.app.certmon.bean;

import cz.dalrodor.android.app.certmon.viewmodel.PurchaseInfoWrapperVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseInfoVMHolder_MembersInjector implements MembersInjector<PurchaseInfoVMHolder>
{
  private final Provider<PurchaseInfoWrapperVM> purchaseInfoWrapperVMProvider;

  public PurchaseInfoVMHolder_MembersInjector(Provider<PurchaseInfoWrapperVM> purchaseInfoWrapperVMProvider) {
    this.purchaseInfoWrapperVMProvider = purchaseInfoWrapperVMProvider;
  }

  /**
   * Factory equivalent to the constructor, returning the instance behind the MembersInjector
   * interface.
   */
  public static MembersInjector<PurchaseInfoVMHolder> create(Provider<PurchaseInfoWrapperVM> purchaseInfoWrapperVMProvider) {
    return new PurchaseInfoVMHolder_MembersInjector(purchaseInfoWrapperVMProvider);
  }

  @Override
  public void injectMembers(PurchaseInfoVMHolder instance) {
    // The provider is queried on every injection rather than once at construction.
    injectPurchaseInfoWrapperVM(instance, purchaseInfoWrapperVMProvider.get());
  }

  /**
   * Static so the value can be set directly, without going through a provider.
   */
  public static void injectPurchaseInfoWrapperVM(PurchaseInfoVMHolder instance,
      PurchaseInfoWrapperVM purchaseInfoWrapperVM) {
    instance.purchaseInfoWrapperVM = purchaseInfoWrapperVM;
  }
}
