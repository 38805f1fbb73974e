/*
 * Dagger members injector for CertificateCheckWorker. On each injectMembers call it takes a
 * CertificateChecker from the provider and writes it into the worker's package-private field. That
 * field access is why the injector sits in the worker's package.
 */
package cz.dalrodor.android.app.certmon.work;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CertificateCheckWorker_MembersInjector implements MembersInjector<CertificateCheckWorker> {
  private final Provider<CertificateChecker> certificateCheckerProvider;

  public CertificateCheckWorker_MembersInjector(
      Provider<CertificateChecker> certificateCheckerProvider) {
    this.certificateCheckerProvider = certificateCheckerProvider;
  }

  public static MembersInjector<CertificateCheckWorker> create(
      Provider<CertificateChecker> certificateCheckerProvider) {
    return new CertificateCheckWorker_MembersInjector(certificateCheckerProvider);
  }

  @Override
  public void injectMembers(CertificateCheckWorker instance) {
    // Whether each call gets a shared or a new checker is up to the provider passed to the
    // constructor.
    injectCertificateChecker(instance, certificateCheckerProvider.get());
  }

  public static void injectCertificateChecker(CertificateCheckWorker instance,
      CertificateChecker certificateChecker) {
    instance.certificateChecker = certificateChecker;
  }
}
