/*
 * Wires BackupAndRestoreActivity into Android injection by declaring a subcomponent for the
 * activity and binding its builder into the map of activity injector factories. The injector for
 * the activity is built from that map entry.
 */
package cz.dalrodor.android.app.certmon.di;

import android.app.Activity;

import cz.dalrodor.android.app.certmon.ui.activity.BackupAndRestoreActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ModuleGeneral_BackupAndRestoreActivity.BackupAndRestoreActivitySubcomponent.class)
public abstract class ModuleGeneral_BackupAndRestoreActivity {
  /**
   * Never instantiated; only the annotations and abstract bindings matter.
   */
  private ModuleGeneral_BackupAndRestoreActivity() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BackupAndRestoreActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BackupAndRestoreActivitySubcomponent extends AndroidInjector<BackupAndRestoreActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BackupAndRestoreActivity> {}
  }
}
