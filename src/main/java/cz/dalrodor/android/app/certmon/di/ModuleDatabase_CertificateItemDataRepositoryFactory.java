/*
 * Produces a CertificateItemDataRepository for injection by pulling the AppDatabase from its
 * provider and passing it to ModuleDatabase.certificateItemDataRepository. get and provideInstance
 * share one path into the static proxy, which can also be called directly when the database is
 * already at hand.
 */
package cz.dalrodor.android.app.certmon.di;

import cz.dalrodor.android.app.certmon.db.AppDatabase;
import cz.dalrodor.android.app.certmon.db.repository.CertificateItemDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleDatabase_CertificateItemDataRepositoryFactory
    implements Factory<CertificateItemDataRepository> {
  private final ModuleDatabase module;

  private final Provider<AppDatabase> databaseProvider;

  /**
   * Only stores its arguments; the provider is not queried until get is called.
   */
  public ModuleDatabase_CertificateItemDataRepositoryFactory(ModuleDatabase module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CertificateItemDataRepository get() {
    return provideInstance(module, databaseProvider);
  }

  public static CertificateItemDataRepository provideInstance(ModuleDatabase module,
      Provider<AppDatabase> databaseProvider) {
    return proxyCertificateItemDataRepository(module, databaseProvider.get());
  }

  public static ModuleDatabase_CertificateItemDataRepositoryFactory create(ModuleDatabase module,
      Provider<AppDatabase> databaseProvider) {
    return new ModuleDatabase_CertificateItemDataRepositoryFactory(module, databaseProvider);
  }

  public static CertificateItemDataRepository proxyCertificateItemDataRepository(
      ModuleDatabase instance, AppDatabase database) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of injecting null.
    return Preconditions.checkNotNull(instance.certificateItemDataRepository(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
