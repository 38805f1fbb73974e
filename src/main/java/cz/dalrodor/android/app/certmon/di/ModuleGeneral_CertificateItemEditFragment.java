/*
 * Registers injection for CertificateItemEditFragment by declaring a subcomponent and placing its
 * builder into the map of fragment injector factories used to inject fragments.
 */
package cz.dalrodor.android.app.certmon.di;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.ui.fragment.CertificateItemEditFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ModuleGeneral_CertificateItemEditFragment.CertificateItemEditFragmentSubcomponent.class)
public abstract class ModuleGeneral_CertificateItemEditFragment {
  private ModuleGeneral_CertificateItemEditFragment() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CertificateItemEditFragmentSubcomponent.Builder builder);

  /**
   * With no modules of its own, this subcomponent can only inject what the parent component
   * already provides.
   */
  @Subcomponent
  public interface CertificateItemEditFragmentSubcomponent extends AndroidInjector<CertificateItemEditFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CertificateItemEditFragment> {}
  }
}
