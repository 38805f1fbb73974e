/*
 * Fills GeneralFragment's injected fields: first the child fragment injector declared by its base
 * fragment, then the view model factory. Providers are read again on every injectMembers call, so
 * each fragment gets whatever instance the binding's scope yields. The direct field write in
 * injectViewModelFactory relies on this class sharing GeneralFragment's package.
 */
package cz.dalrodor.android.app.certmon.di;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.di.support.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class GeneralFragment_MembersInjector implements MembersInjector<GeneralFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;
  public GeneralFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GeneralFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new GeneralFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Sets the base fragment's member before the subclass's field, superclass first; both providers
   * are resolved at this moment, not when the injector is created.
   */
  @Override
  public void injectMembers(GeneralFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(GeneralFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
