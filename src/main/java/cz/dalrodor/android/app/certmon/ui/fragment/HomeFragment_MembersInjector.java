/*
 * Fills a HomeFragment's injected members from four providers in a fixed order: the child fragment
 * injector, the view model factory, then the fragment's own CertificateFolderVM and
 * CertificateChecker fields. The first two steps go through the injectors of the superclasses, and
 * the last two go through the static helpers below.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.di.GeneralFragment_MembersInjector;
import cz.dalrodor.android.app.certmon.di.support.ViewModelFactory;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateFolderVM;
import cz.dalrodor.android.app.certmon.work.CertificateChecker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected fields by direct assignment, so those fields cannot be private.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Providers are kept instead of values; get() is called on every injectMembers, so whether the
   * injected objects are shared depends on how each binding is scoped.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CertificateFolderVM> certificateFolderVMProvider;

  private final Provider<CertificateChecker> certificateCheckerProvider;

  public HomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CertificateFolderVM> certificateFolderVMProvider, Provider<CertificateChecker> certificateCheckerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.certificateFolderVMProvider = certificateFolderVMProvider;
    this.certificateCheckerProvider = certificateCheckerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CertificateFolderVM> certificateFolderVMProvider, Provider<CertificateChecker> certificateCheckerProvider) {
    return new HomeFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, certificateFolderVMProvider, certificateCheckerProvider);
  }

  /**
   * Superclass members are set before this class's own fields, so the inherited injection is
   * complete before certificateFolderVM and certificateChecker are assigned.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCertificateFolderVM(instance, certificateFolderVMProvider.get());
    injectCertificateChecker(instance, certificateCheckerProvider.get());
  }

  /**
   * Public and static so that one field can be injected on its own; the plain assignment needs the
   * field to be visible from this package.
   */
  public static void injectCertificateFolderVM(
      HomeFragment instance, CertificateFolderVM certificateFolderVM) {
    instance.certificateFolderVM = certificateFolderVM;
  }

  /**
   * Sets only certificateChecker, with no null check on the value passed in.
   */
  public static void injectCertificateChecker(
      HomeFragment instance, CertificateChecker certificateChecker) {
    instance.certificateChecker = certificateChecker;
  }
}
