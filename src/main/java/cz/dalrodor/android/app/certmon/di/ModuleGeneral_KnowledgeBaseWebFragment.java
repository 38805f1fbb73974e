/*
 * Registers injection for KnowledgeBaseWebFragment by declaring a subcomponent and binding its
 * builder into the map of fragment injector factories used to inject fragments.
 */
package cz.dalrodor.android.app.certmon.di;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.ui.fragment.KnowledgeBaseWebFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ModuleGeneral_KnowledgeBaseWebFragment.KnowledgeBaseWebFragmentSubcomponent.class)
public abstract class ModuleGeneral_KnowledgeBaseWebFragment {
  private ModuleGeneral_KnowledgeBaseWebFragment() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      KnowledgeBaseWebFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface KnowledgeBaseWebFragmentSubcomponent extends AndroidInjector<KnowledgeBaseWebFragment> {
    /**
     * Extending AndroidInjector.Builder lets this builder take the fragment instance and hand back
     * the subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<KnowledgeBaseWebFragment> {}
  }
}
