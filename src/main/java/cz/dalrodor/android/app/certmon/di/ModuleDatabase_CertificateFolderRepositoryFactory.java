/*
 * Supplies a CertificateFolderRepository for injection by asking ModuleDatabase for one built on
 * the AppDatabase taken from the stored provider. get goes through the static provideInstance,
 * which resolves the database and passes it to the proxy method. The constructor and create only
 * store both references, so no database is requested before get runs.
 */
package cz.dalrodor.android.app.certmon.di;

import cz.dalrodor.android.app.certmon.db.AppDatabase;
import cz.dalrodor.android.app.certmon.db.repository.CertificateFolderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleDatabase_CertificateFolderRepositoryFactory
    implements Factory<CertificateFolderRepository> {
  private final ModuleDatabase module;

  private final Provider<AppDatabase> databaseProvider;

  public ModuleDatabase_CertificateFolderRepositoryFactory(ModuleDatabase module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CertificateFolderRepository get() {
    return provideInstance(module, databaseProvider);
  }

  public static CertificateFolderRepository provideInstance(ModuleDatabase module,
      Provider<AppDatabase> databaseProvider) {
    // The database is fetched on every call and nothing is cached here, so each get reaches the
    // module method again.
    return proxyCertificateFolderRepository(module, databaseProvider.get());
  }

  public static ModuleDatabase_CertificateFolderRepositoryFactory create(ModuleDatabase module,
      Provider<AppDatabase> databaseProvider) {
    return new ModuleDatabase_CertificateFolderRepositoryFactory(module, databaseProvider);
  }

  public static CertificateFolderRepository proxyCertificateFolderRepository(ModuleDatabase instance,
      AppDatabase database) {
    return Preconditions.checkNotNull(instance.certificateFolderRepository(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
