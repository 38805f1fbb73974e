package cz.dalrodor.android.app.certmon.viewmodel;

import dagger.internal.Factory;

/**
 * CertificateFolderVM has no dependencies, so one shared factory instance serves every request; each get()
 * still builds a new view model.
 */
public final class CertificateFolderVM_Factory implements Factory<CertificateFolderVM> {
  private static final CertificateFolderVM_Factory INSTANCE = new CertificateFolderVM_Factory();

  @Override
  public CertificateFolderVM get() {
    return provideInstance();
  }

  public static CertificateFolderVM provideInstance() {
    return new CertificateFolderVM();
  }

  public static CertificateFolderVM_Factory create() {
    return INSTANCE;
  }

  public static CertificateFolderVM newCertificateFolderVM() {
    return new CertificateFolderVM();
  }
}
