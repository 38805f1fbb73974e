/*
 * Injects a SkuFragment's fields from Dagger providers passed in at construction. injectMembers
 * first gives the fragment its child fragment injector through DaggerFragment's injector, then its
 * ViewModelFactory through GeneralFragment's injector. Each provider's get() is called once per
 * injection, so whether instances are shared depends on the providers' own scopes.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.di.GeneralFragment_MembersInjector;
import cz.dalrodor.android.app.certmon.di.support.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SkuFragment_MembersInjector implements MembersInjector<SkuFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>>
            childFragmentInjectorProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public SkuFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Static factory that only forwards both providers to the constructor.
     */
    public static MembersInjector<SkuFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new SkuFragment_MembersInjector(
                childFragmentInjectorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(SkuFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
                instance, childFragmentInjectorProvider.get());
        GeneralFragment_MembersInjector.injectViewModelFactory(
                instance, viewModelFactoryProvider.get());
    }
}
