/*
 * Declares a Dagger subcomponent that performs member injection into ValidationReceiver, and binds
 * its builder into the multibound map of broadcast receiver injector factories used by
 * dagger.android.
 */
package cz.dalrodor.android.app.certmon.di;

import android.content.BroadcastReceiver;

import cz.dalrodor.android.app.certmon.receiver.ValidationReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModuleGeneral_ValidationReceiver.ValidationReceiverSubcomponent.class)
public abstract class ModuleGeneral_ValidationReceiver {
  private ModuleGeneral_ValidationReceiver() {}

  /**
   * Binding the builder type is enough here, since AndroidInjector.Builder is itself an
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(
      ValidationReceiverSubcomponent.Builder builder);

  @Subcomponent
  public interface ValidationReceiverSubcomponent extends AndroidInjector<ValidationReceiver> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<ValidationReceiver> {}
  }
}
