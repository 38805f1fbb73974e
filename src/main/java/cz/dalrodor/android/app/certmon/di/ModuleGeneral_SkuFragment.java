/*
 * Declares a Dagger subcomponent that performs member injection into SkuFragment, and binds its
 * builder into the multibound map of fragment injector factories so dagger.android can look it up
 * when the fragment asks to be injected.
 */
package cz.dalrodor.android.app.certmon.di;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.ui.fragment.SkuFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModuleGeneral_SkuFragment.SkuFragmentSubcomponent.class)
public abstract class ModuleGeneral_SkuFragment {
  /**
   * Private constructor: Dagger reads the abstract module and never creates an instance of it.
   */
  private ModuleGeneral_SkuFragment() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SkuFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SkuFragmentSubcomponent extends AndroidInjector<SkuFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<SkuFragment> {}
  }
}
