/*
 * Injects the two dependencies a KnowledgeBaseWebFragment needs. The constructor or create keeps
 * the providers unresolved. injectMembers then calls get() on each provider and passes the child
 * fragment injector, then the view model factory, to the static helpers of the base classes'
 * injectors.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.di.GeneralFragment_MembersInjector;
import cz.dalrodor.android.app.certmon.di.support.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class KnowledgeBaseWebFragment_MembersInjector
    implements MembersInjector<KnowledgeBaseWebFragment> {
  /**
   * Only read inside injectMembers, so each injection calls get() on this provider again.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public KnowledgeBaseWebFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same result as calling the constructor; it exists so callers need only the MembersInjector
   * interface.
   */
  public static MembersInjector<KnowledgeBaseWebFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new KnowledgeBaseWebFragment_MembersInjector(
        childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(KnowledgeBaseWebFragment instance) {
    // The assignments go through helpers shared with the other fragments, so this class never
    // writes a fragment field itself.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    GeneralFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
