/*
 * Fills GeneralActivity's injected fields: first the two fragment injectors its base activity
 * declares, then the shared preferences. Each provider is queried on every injectMembers call, so
 * the scope of each binding decides whether activities share one instance. The static
 * injectPreferences writes the protected field directly, which works because this class is in the
 * same package.
 */
package cz.dalrodor.android.app.certmon.di;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class GeneralActivity_MembersInjector implements MembersInjector<GeneralActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<SharedPreferences> preferencesProvider;
  /**
   * Keeps the providers without resolving them; values are fetched only when injectMembers runs.
   */
  public GeneralActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<GeneralActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new GeneralActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, preferencesProvider);
  }

  /**
   * Base-class members are set before this class's own field, so superclass injection comes first.
   */
  @Override
  public void injectMembers(GeneralActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    // The preferences binding is unscoped, so each activity injection calls getSharedPreferences
    // again.
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance, given an already resolved value.
   */
  public static void injectPreferences(GeneralActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
