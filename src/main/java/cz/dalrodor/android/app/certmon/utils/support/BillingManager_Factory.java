/*
 * Creates BillingManager instances for the dependency graph. get constructs one from the context
 * provider and then sets its skuViewModel field through the members injector, so that field is
 * assigned only after the constructor has finished. newBillingManager only runs the constructor
 * and skips that field assignment.
 */
package cz.dalrodor.android.app.certmon.utils.support;

import android.content.Context;

import cz.dalrodor.android.app.certmon.viewmodel.SkuVM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingManager_Factory implements Factory<BillingManager> {
    private final Provider<Context> contextProvider;

    private final Provider<SkuVM> skuViewModelProvider;

    public BillingManager_Factory(Provider<Context> contextProvider, Provider<SkuVM> skuViewModelProvider) {
        this.contextProvider = contextProvider;
        this.skuViewModelProvider = skuViewModelProvider;
    }

    @Override
    public BillingManager get() {
        return provideInstance(contextProvider, skuViewModelProvider);
    }

    public static BillingManager provideInstance(Provider<Context> contextProvider, Provider<SkuVM> skuViewModelProvider) {
        BillingManager instance = new BillingManager(contextProvider.get());
        // Overwrites skuViewModel after construction, so code that runs inside the constructor
        // cannot rely on this value.
        BillingManager_MembersInjector.injectSkuViewModel(instance, skuViewModelProvider.get());
        return instance;
    }

    public static BillingManager_Factory create(Provider<Context> contextProvider, Provider<SkuVM> skuViewModelProvider) {
        return new BillingManager_Factory(contextProvider, skuViewModelProvider);
    }

    public static BillingManager newBillingManager(Context context) {
        return new BillingManager(context);
    }
}
