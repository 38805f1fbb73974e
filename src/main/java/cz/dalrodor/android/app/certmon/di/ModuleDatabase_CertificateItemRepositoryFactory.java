/*
 * Builds a CertificateItemRepository by resolving AppDatabase through the stored provider and
 * passing it to ModuleDatabase.certificateItemRepository. create is the static entry that wraps
 * the module and provider in a factory. get then runs provideInstance and the null-checking proxy,
 * in that order.
 */
package cz.dalrodor.android.app.certmon.di;

import cz.dalrodor.android.app.certmon.db.AppDatabase;
import cz.dalrodor.android.app.certmon.db.repository.CertificateItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleDatabase_CertificateItemRepositoryFactory
    implements Factory<CertificateItemRepository> {
  private final ModuleDatabase module;

  private final Provider<AppDatabase> databaseProvider;

  public ModuleDatabase_CertificateItemRepositoryFactory(ModuleDatabase module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CertificateItemRepository get() {
    return provideInstance(module, databaseProvider);
  }

  public static CertificateItemRepository provideInstance(ModuleDatabase module,
      Provider<AppDatabase> databaseProvider) {
    // Resolving the database only at call time keeps building the factory cheap and leaves it to
    // the provider whether the same database is returned each time.
    return proxyCertificateItemRepository(module, databaseProvider.get());
  }

  public static ModuleDatabase_CertificateItemRepositoryFactory create(ModuleDatabase module,
      Provider<AppDatabase> databaseProvider) {
    return new ModuleDatabase_CertificateItemRepositoryFactory(module, databaseProvider);
  }

  public static CertificateItemRepository proxyCertificateItemRepository(ModuleDatabase instance,
      AppDatabase database) {
    return Preconditions.checkNotNull(instance.certificateItemRepository(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
