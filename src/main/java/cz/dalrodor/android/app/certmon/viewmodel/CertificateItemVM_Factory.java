package cz.dalrodor.android.app.certmon.viewmodel;

import dagger.internal.Factory;

/**
 * CertificateItemVM has no dependencies, so one shared factory instance serves every request; each get()
 * still builds a new view model.
 */
public final class CertificateItemVM_Factory implements Factory<CertificateItemVM> {
  private static final CertificateItemVM_Factory INSTANCE = new CertificateItemVM_Factory();

  @Override
  public CertificateItemVM get() {
    return provideInstance();
  }

  public static CertificateItemVM provideInstance() {
    return new CertificateItemVM();
  }

  public static CertificateItemVM_Factory create() {
    return INSTANCE;
  }

  public static CertificateItemVM newCertificateItemVM() {
    return new CertificateItemVM();
  }
}
