/*
 * Makes KnowledgeBaseFragment injectable by declaring a subcomponent for it and binding the
 * subcomponent's builder into the map of fragment injector factories.
 */
package cz.dalrodor.android.app.certmon.di;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.ui.fragment.KnowledgeBaseFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ModuleGeneral_KnowledgeBaseFragment.KnowledgeBaseFragmentSubcomponent.class)
public abstract class ModuleGeneral_KnowledgeBaseFragment {
  private ModuleGeneral_KnowledgeBaseFragment() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      KnowledgeBaseFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent declares no modules, so the fragment receives only bindings from the parent
   * component.
   */
  @Subcomponent
  public interface KnowledgeBaseFragmentSubcomponent extends AndroidInjector<KnowledgeBaseFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<KnowledgeBaseFragment> {}
  }
}
