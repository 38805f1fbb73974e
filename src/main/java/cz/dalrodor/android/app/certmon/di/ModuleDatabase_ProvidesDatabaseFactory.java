/*
 * Supplies the AppDatabase by calling ModuleDatabase.providesDatabase; unlike the repository
 * factories, it needs no provider, only the module instance.
 */
package cz.dalrodor.android.app.certmon.di;

import cz.dalrodor.android.app.certmon.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleDatabase_ProvidesDatabaseFactory implements Factory<AppDatabase> {
  private final ModuleDatabase module;

  public ModuleDatabase_ProvidesDatabaseFactory(ModuleDatabase module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(module);
  }

  public static AppDatabase provideInstance(ModuleDatabase module) {
    return proxyProvidesDatabase(module);
  }

  public static ModuleDatabase_ProvidesDatabaseFactory create(ModuleDatabase module) {
    return new ModuleDatabase_ProvidesDatabaseFactory(module);
  }

  public static AppDatabase proxyProvidesDatabase(ModuleDatabase instance) {
    // Each call invokes providesDatabase again and nothing is cached here; a null result throws a
    // NullPointerException rather than being injected.
    return Preconditions.checkNotNull(instance.providesDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
