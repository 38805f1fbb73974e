/*
 * Fills the injected members of an AboutApplicationFragment from two providers. The static create
 * method only wraps the providers, and each call to injectMembers asks every provider for a value
 * at that moment. It then passes those values to the member injectors of the superclasses: the
 * child fragment injector first, then the view model factory. The fragment class adds no injected
 * fields of its own.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.di.GeneralFragment_MembersInjector;
import cz.dalrodor.android.app.certmon.di.support.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AboutApplicationFragment_MembersInjector implements MembersInjector<AboutApplicationFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AboutApplicationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AboutApplicationFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AboutApplicationFragment_MembersInjector(
        childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Both values are assigned to fields declared in superclasses, so each goes through that
   * superclass's own injector helper.
   */
  @Override
  public void injectMembers(AboutApplicationFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    GeneralFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
