/*
 * Fills MainActivity's injected fields from Dagger providers. injectMembers sets the two fragment
 * injectors of the Dagger activity base, then GeneralActivity's SharedPreferences, and finally
 * certificateChecker. It calls each Provider.get() at injection time, so each provider decides
 * whether the instance is new or shared.
 */
package cz.dalrodor.android.app.certmon.ui.activity;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.di.GeneralActivity_MembersInjector;
import cz.dalrodor.android.app.certmon.work.CertificateChecker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<CertificateChecker> certificateCheckerProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CertificateChecker> certificateCheckerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.certificateCheckerProvider = certificateCheckerProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor; it only stores the providers, and
   * nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CertificateChecker> certificateCheckerProvider) {
    return new MainActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        preferencesProvider,
        certificateCheckerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Superclass fields are filled first, from the Dagger base through GeneralActivity, before the
    // activity's own field.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    GeneralActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectCertificateChecker(instance, certificateCheckerProvider.get());
  }

  /**
   * Assigns the field directly, so certificateChecker in MainActivity must be visible within this
   * package.
   */
  public static void injectCertificateChecker(
      MainActivity instance, CertificateChecker certificateChecker) {
    instance.certificateChecker = certificateChecker;
  }
}
