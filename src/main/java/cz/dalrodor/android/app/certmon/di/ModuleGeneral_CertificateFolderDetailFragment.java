/*
 * Declares the injection subcomponent for CertificateFolderDetailFragment and binds its builder
 * into the map of fragment injector factories, so that the fragment's fields can be filled from
 * the graph.
 */
package cz.dalrodor.android.app.certmon.di;

import androidx.fragment.app.Fragment;

import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFolderDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ModuleGeneral_CertificateFolderDetailFragment.CertificateFolderDetailFragmentSubcomponent.class)
public abstract class ModuleGeneral_CertificateFolderDetailFragment {
  private ModuleGeneral_CertificateFolderDetailFragment() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CertificateFolderDetailFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent lists no modules of its own, so only bindings visible from the parent
   * component can be injected into the fragment.
   */
  @Subcomponent
  public interface CertificateFolderDetailFragmentSubcomponent extends AndroidInjector<CertificateFolderDetailFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CertificateFolderDetailFragment> {}
  }
}
