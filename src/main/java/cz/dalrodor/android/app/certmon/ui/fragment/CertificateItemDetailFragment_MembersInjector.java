/*
 * Fills the injected fields of a CertificateItemDetailFragment from four Providers. The child
 * fragment injector and the view model factory belong to superclasses and are set through their
 * own injectors first. The fragment's view model and checker fields are assigned after them. Each
 * injectMembers call asks every provider for a value, so whether fragments share instances depends
 * on each provider's scope.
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

public final class CertificateItemDetailFragment_MembersInjector implements MembersInjector<CertificateItemDetailFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CertificateItemVM> certificateItemVMProvider;

  private final Provider<CertificateChecker> certificateCheckerProvider;

  public CertificateItemDetailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CertificateItemVM> certificateItemVMProvider, Provider<CertificateChecker> certificateCheckerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.certificateItemVMProvider = certificateItemVMProvider;
    this.certificateCheckerProvider = certificateCheckerProvider;
  }

  public static MembersInjector<CertificateItemDetailFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CertificateItemVM> certificateItemVMProvider, Provider<CertificateChecker> certificateCheckerProvider) {
    return new CertificateItemDetailFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, certificateItemVMProvider, certificateCheckerProvider);
  }

  @Override
  public void injectMembers(CertificateItemDetailFragment instance) {
    // Superclass members are injected before the fragment's own fields.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCertificateItemVM(instance, certificateItemVMProvider.get());
    injectCertificateChecker(instance, certificateCheckerProvider.get());
  }

  /**
   * These helpers assign the fragment's package-visible fields directly, so those fields must not
   * become private or this class stops compiling.
   */
  public static void injectCertificateItemVM(
      CertificateItemDetailFragment instance, CertificateItemVM certificateItemVM) {
    instance.certificateItemVM = certificateItemVM;
  }

  public static void injectCertificateChecker(
      CertificateItemDetailFragment instance, CertificateChecker certificateChecker) {
    instance.certificateChecker = certificateChecker;
  }
}
