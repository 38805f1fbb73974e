/*
 * Injects the fragment's dependencies for Dagger. It keeps one provider for the child fragment
 * injector and one for the view model factory. On each injectMembers call it asks each provider
 * for an instance and passes it to the injector of the matching base type, the child fragment
 * injector first. create is a static factory that simply calls the constructor.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.di.GeneralFragment_MembersInjector;
import cz.dalrodor.android.app.certmon.di.support.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CertificateFolderEditFragment_MembersInjector implements MembersInjector<CertificateFolderEditFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CertificateFolderEditFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CertificateFolderEditFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CertificateFolderEditFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CertificateFolderEditFragment instance) {
    // get() is called on every injection, so whether instances are shared between fragments
    // depends on the providers' scope.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
