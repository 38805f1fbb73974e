/*
 * Registers injection for AboutApplicationFragment by declaring a subcomponent for it and binding
 * that subcomponent's builder into the multibound map of fragment injector factories.
 */
package cz.dalrodor.android.app.certmon.di;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.ui.fragment.AboutApplicationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ModuleGeneral_AboutApplicationFragment.AboutApplicationFragmentSubcomponent.class)
public abstract class ModuleGeneral_AboutApplicationFragment {
  /**
   * Private and never called; Dagger reads this abstract module only for its annotations and
   * bindings.
   */
  private ModuleGeneral_AboutApplicationFragment() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AboutApplicationFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AboutApplicationFragmentSubcomponent extends AndroidInjector<AboutApplicationFragment> {
    /**
     * Because it extends AndroidInjector.Builder, the builder takes the fragment instance and
     * yields the subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AboutApplicationFragment> {}
  }
}
