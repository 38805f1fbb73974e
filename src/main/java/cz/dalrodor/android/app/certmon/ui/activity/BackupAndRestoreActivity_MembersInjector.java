/*
 * Fills the injected fields of BackupAndRestoreActivity from four providers. Each injectMembers
 * call asks every provider for a value at that moment. It sets the two fragment injectors and the
 * shared preferences through the helpers of the parent types, and then sets backupVM, so inherited
 * fields are filled before this class's own field.
 */
package cz.dalrodor.android.app.certmon.ui.activity;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.di.GeneralActivity_MembersInjector;
import cz.dalrodor.android.app.certmon.viewmodel.BackupVM;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BackupAndRestoreActivity_MembersInjector implements MembersInjector<BackupAndRestoreActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<BackupVM> backupVMProvider;

  /**
   * Stores the providers without calling them; values are only fetched when injectMembers runs.
   */
  public BackupAndRestoreActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BackupVM> backupVMProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.backupVMProvider = backupVMProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<BackupAndRestoreActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BackupVM> backupVMProvider) {
    return new BackupAndRestoreActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, preferencesProvider, backupVMProvider);
  }

  /**
   * A fresh get on each provider per call means scoping, if any, is decided by the providers, not
   * here.
   */
  @Override
  public void injectMembers(BackupAndRestoreActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    GeneralActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectBackupVM(instance, backupVMProvider.get());
  }

  /**
   * Writes the package-private backupVM field directly, which works because this class is in the
   * same package; it can be called on its own to set just this field.
   */
  public static void injectBackupVM(BackupAndRestoreActivity instance, BackupVM backupVM) {
    instance.backupVM = backupVM;
  }
}
