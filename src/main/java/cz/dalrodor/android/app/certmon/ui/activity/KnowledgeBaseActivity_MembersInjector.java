/*
 * Fills the injected fields of KnowledgeBaseActivity, which declares none of its own, so only
 * fields inherited from its parent types are set. The three providers are kept as given. On every
 * injectMembers call each one is asked for a value, in the order support fragment injector,
 * framework fragment injector, preferences.
 */
package cz.dalrodor.android.app.certmon.ui.activity;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.di.GeneralActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class KnowledgeBaseActivity_MembersInjector implements MembersInjector<KnowledgeBaseActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Keeps the providers without calling them; nothing is fetched until injectMembers.
   */
  public KnowledgeBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static factory equal to the constructor, with the providers in the same order.
   */
  public static MembersInjector<KnowledgeBaseActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new KnowledgeBaseActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(KnowledgeBaseActivity instance) {
    // The fragment injector fields belong to the Dagger base activity and preferences to
    // GeneralActivity, so those types' own static helpers set them rather than this class.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    GeneralActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }
}
