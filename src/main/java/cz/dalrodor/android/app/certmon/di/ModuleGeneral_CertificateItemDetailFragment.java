/*
 * Registers injection for CertificateItemDetailFragment by declaring a subcomponent for it and
 * binding the subcomponent's builder into the multibound map of fragment injector factories.
 */
package cz.dalrodor.android.app.certmon.di;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.ui.fragment.CertificateItemDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ModuleGeneral_CertificateItemDetailFragment.CertificateItemDetailFragmentSubcomponent.class)
public abstract class ModuleGeneral_CertificateItemDetailFragment {
  private ModuleGeneral_CertificateItemDetailFragment() {}

  /**
   * The builder is bound as an AndroidInjector.Factory for a Fragment subtype, so it joins the
   * fragment map and not the activity map.
   */
  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CertificateItemDetailFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CertificateItemDetailFragmentSubcomponent extends AndroidInjector<CertificateItemDetailFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CertificateItemDetailFragment> {}
  }
}
