/*
 * Wraps the module's provideCertificateChecker as a Factory. get() passes through provideInstance
 * to the proxy, which calls the module and rejects a null result with a NullPointerException. No
 * other inputs are needed, so create takes only the module instance.
 */
package cz.dalrodor.android.app.certmon.di;

import cz.dalrodor.android.app.certmon.work.CertificateChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleApplication_ProvideCertificateCheckerFactory implements Factory<CertificateChecker> {
  private final ModuleApplication module;

  public ModuleApplication_ProvideCertificateCheckerFactory(ModuleApplication module) {
    this.module = module;
  }

  /**
   * Calls the module anew on each get(); sharing one checker comes only from how the component
   * scopes this factory.
   */
  @Override
  public CertificateChecker get() {
    return provideInstance(module);
  }

  public static CertificateChecker provideInstance(ModuleApplication module) {
    return proxyProvideCertificateChecker(module);
  }

  public static ModuleApplication_ProvideCertificateCheckerFactory create(ModuleApplication module) {
    return new ModuleApplication_ProvideCertificateCheckerFactory(module);
  }

  public static CertificateChecker proxyProvideCertificateChecker(ModuleApplication instance) {
    return Preconditions.checkNotNull(instance.provideCertificateChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
