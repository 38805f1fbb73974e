/*
 * Assigns BillingManager's package-private skuViewModel field from a provider. injectMembers asks
 * the provider for a value on every call, and the static injectSkuViewModel is the same step the
 * factory uses after construction.
 */
package cz.dalrodor.android.app.certmon.utils.support;

import cz.dalrodor.android.app.certmon.viewmodel.SkuVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingManager_MembersInjector implements MembersInjector<BillingManager> {
  private final Provider<SkuVM> skuViewModelProvider;

  public BillingManager_MembersInjector(Provider<SkuVM> skuViewModelProvider) {
    this.skuViewModelProvider = skuViewModelProvider;
  }

  public static MembersInjector<BillingManager> create(Provider<SkuVM> skuViewModelProvider) {
    return new BillingManager_MembersInjector(skuViewModelProvider);
  }

  @Override
  public void injectMembers(BillingManager instance) {
    injectSkuViewModel(instance, skuViewModelProvider.get());
  }

  public static void injectSkuViewModel(BillingManager instance, SkuVM skuViewModel) {
    instance.skuViewModel = skuViewModel;
  }
}
