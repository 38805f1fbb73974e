/*
 * Makes MainActivity injectable by declaring a subcomponent for it and binding its builder into
 * the map of activity injector factories.
 */
package cz.dalrodor.android.app.certmon.di;

import android.app.Activity;

import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ModuleGeneral_MainActivity.MainActivitySubcomponent.class)
public abstract class ModuleGeneral_MainActivity {
  private ModuleGeneral_MainActivity() {}

  /**
   * Because it is typed as a factory for an Activity subtype, this entry goes into the activity
   * map.
   */
  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
