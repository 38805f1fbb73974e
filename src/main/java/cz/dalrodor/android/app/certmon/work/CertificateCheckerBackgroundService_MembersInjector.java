/*
 * Assigns the service's package-visible certificateChecker field. The constructor stores a
 * Provider. On each injectMembers call, it takes a value from that Provider and assigns it through
 * the static injectCertificateChecker method, which can also be called directly with an existing
 * checker.
 */
package cz.dalrodor.android.app.certmon.work;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CertificateCheckerBackgroundService_MembersInjector implements MembersInjector<CertificateCheckerBackgroundService> {
  private final Provider<CertificateChecker> certificateCheckerProvider;

  public CertificateCheckerBackgroundService_MembersInjector(
      Provider<CertificateChecker> certificateCheckerProvider) {
    this.certificateCheckerProvider = certificateCheckerProvider;
  }

  public static MembersInjector<CertificateCheckerBackgroundService> create(
      Provider<CertificateChecker> certificateCheckerProvider) {
    return new CertificateCheckerBackgroundService_MembersInjector(certificateCheckerProvider);
  }

  @Override
  public void injectMembers(CertificateCheckerBackgroundService instance) {
    // The Provider is asked again on every call, so whether instances are shared depends on how it
    // was bound.
    injectCertificateChecker(instance, certificateCheckerProvider.get());
  }

  public static void injectCertificateChecker(CertificateCheckerBackgroundService instance,
      CertificateChecker certificateChecker) {
    instance.certificateChecker = certificateChecker;
  }
}
