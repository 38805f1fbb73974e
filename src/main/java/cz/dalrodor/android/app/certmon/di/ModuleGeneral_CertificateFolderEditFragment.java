/*
 * Declares the injection subcomponent for CertificateFolderEditFragment and contributes its
 * builder to the map of fragment injector factories, through which the fragment receives its
 * dependencies.
 */
package cz.dalrodor.android.app.certmon.di;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFolderEditFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ModuleGeneral_CertificateFolderEditFragment.CertificateFolderEditFragmentSubcomponent.class)
public abstract class ModuleGeneral_CertificateFolderEditFragment {
  private ModuleGeneral_CertificateFolderEditFragment() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CertificateFolderEditFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CertificateFolderEditFragmentSubcomponent extends AndroidInjector<CertificateFolderEditFragment> {
    /**
     * The builder accepts the fragment instance and returns the subcomponent, which then performs
     * the injection into that fragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CertificateFolderEditFragment> {}
  }
}
