/*
 * Declares the injection subcomponent for CertificateFilterStatusFragment and contributes its
 * builder to the map of fragment injector factories, through which the fragment gets its
 * dependencies.
 */
package cz.dalrodor.android.app.certmon.di;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFilterStatusFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ModuleGeneral_CertificateFilterStatusFragment.CertificateFilterStatusFragmentSubcomponent.class)
public abstract class ModuleGeneral_CertificateFilterStatusFragment {
  private ModuleGeneral_CertificateFilterStatusFragment() {}

  /**
   * The builder is bound as an AndroidInjector.Factory for a Fragment subtype, so it lands in the
   * fragment map rather than the activity map.
   */
  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CertificateFilterStatusFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CertificateFilterStatusFragmentSubcomponent extends AndroidInjector<CertificateFilterStatusFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CertificateFilterStatusFragment> {}
  }
}
