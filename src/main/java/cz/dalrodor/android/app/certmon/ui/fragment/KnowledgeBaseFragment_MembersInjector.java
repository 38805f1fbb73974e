/*
 * Fills the injectable fields of a KnowledgeBaseFragment from two providers. The constructor or
 * the static create method stores the providers. Each injectMembers call then calls get() on both
 * providers and passes the results to the injector helpers of the base classes: first the child
 * fragment injector, then the view model factory.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.di.GeneralFragment_MembersInjector;
import cz.dalrodor.android.app.certmon.di.support.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class KnowledgeBaseFragment_MembersInjector
    implements MembersInjector<KnowledgeBaseFragment> {
  /**
   * Nothing is resolved when this field is stored; get() is called once per injectMembers call.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public KnowledgeBaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Does the same as the constructor; no provider is queried until injectMembers runs.
   */
  public static MembersInjector<KnowledgeBaseFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new KnowledgeBaseFragment_MembersInjector(
        childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(KnowledgeBaseFragment instance) {
    // Each field is set through a static helper on another injector class, not assigned directly
    // here, so the field-setting code for the base classes is shared.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    GeneralFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
