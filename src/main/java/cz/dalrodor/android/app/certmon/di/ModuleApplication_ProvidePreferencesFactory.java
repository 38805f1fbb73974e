/*
 * Wraps providePreferences as a Factory. get() reads the Application from its provider and has the
 * module open the named private preferences file; a null result is rejected with a
 * NullPointerException. The module method is unscoped, so every injection of SharedPreferences,
 * for example one per GeneralActivity, runs this path again.
 */
package cz.dalrodor.android.app.certmon.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleApplication_ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final ModuleApplication module;

  private final Provider<Application> applicationProvider;
  public ModuleApplication_ProvidePreferencesFactory(ModuleApplication module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, applicationProvider);
  }

  public static SharedPreferences provideInstance(ModuleApplication module,
      Provider<Application> applicationProvider) {
    return proxyProvidePreferences(module, applicationProvider.get());
  }

  public static ModuleApplication_ProvidePreferencesFactory create(ModuleApplication module,
      Provider<Application> applicationProvider) {
    return new ModuleApplication_ProvidePreferencesFactory(module, applicationProvider);
  }

  /**
   * Accepts a resolved Application directly, for callers that already hold one.
   */
  public static SharedPreferences proxyProvidePreferences(ModuleApplication instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providePreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
