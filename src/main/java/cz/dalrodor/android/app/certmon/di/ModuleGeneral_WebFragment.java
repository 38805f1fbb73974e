/*
 * Declares a Dagger subcomponent that injects WebFragment, and binds its builder into the
 * multibound map of fragment injector factories used by dagger.android dispatch.
 */
package cz.dalrodor.android.app.certmon.di;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.ui.fragment.WebFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModuleGeneral_WebFragment.WebFragmentSubcomponent.class)
public abstract class ModuleGeneral_WebFragment {
  private ModuleGeneral_WebFragment() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      WebFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent holds no modules of its own, so the fragment's members come from the parent
   * component's bindings.
   */
  @Subcomponent
  public interface WebFragmentSubcomponent extends AndroidInjector<WebFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<WebFragment> {}
  }
}
