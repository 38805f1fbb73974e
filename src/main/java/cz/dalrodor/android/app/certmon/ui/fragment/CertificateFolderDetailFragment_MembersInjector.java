/*
 * Assigns the folder detail fragment's dependencies once the dependency framework hands it an
 * instance. Four providers are stored at construction. injectMembers draws one value from each and
 * passes them, base classes first, to the Dagger fragment injector, the general fragment injector
 * and the two static field setters here.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.di.GeneralFragment_MembersInjector;
import cz.dalrodor.android.app.certmon.di.support.ViewModelFactory;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateItemVM;
import cz.dalrodor.android.app.certmon.work.CertificateChecker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected fields by direct assignment, so those fields cannot be private.
 */
public final class CertificateFolderDetailFragment_MembersInjector implements MembersInjector<CertificateFolderDetailFragment> {
  /**
   * Providers are kept, not values, so each injectMembers call on a new fragment fetches its own
   * values under whatever scope each binding has.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CertificateItemVM> certificateItemVMProvider;

  private final Provider<CertificateChecker> certificateCheckerProvider;

  public CertificateFolderDetailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CertificateItemVM> certificateItemVMProvider, Provider<CertificateChecker> certificateCheckerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.certificateItemVMProvider = certificateItemVMProvider;
    this.certificateCheckerProvider = certificateCheckerProvider;
  }

  public static MembersInjector<CertificateFolderDetailFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CertificateItemVM> certificateItemVMProvider, Provider<CertificateChecker> certificateCheckerProvider) {
    // Equivalent to the constructor with the same four providers in the same order.
    return new CertificateFolderDetailFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, certificateItemVMProvider, certificateCheckerProvider);
  }

  @Override
  public void injectMembers(CertificateFolderDetailFragment instance) {
    // Base-class fields are filled before this fragment's own fields, following the class
    // hierarchy.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCertificateItemVM(instance, certificateItemVMProvider.get());
    injectCertificateChecker(instance, certificateCheckerProvider.get());
  }

  /**
   * Stores the value as given, null included, with no check that a value was already set; calling
   * it again replaces the view model.
   */
  public static void injectCertificateItemVM(
      CertificateFolderDetailFragment instance, CertificateItemVM certificateItemVM) {
    instance.certificateItemVM = certificateItemVM;
  }

  /**
   * Like the view model setter, a later call overwrites the checker already stored on the
   * fragment.
   */
  public static void injectCertificateChecker(
      CertificateFolderDetailFragment instance, CertificateChecker certificateChecker) {
    instance.certificateChecker = certificateChecker;
  }
}
