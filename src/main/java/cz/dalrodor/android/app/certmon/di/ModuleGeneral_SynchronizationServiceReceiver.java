/*
 * Declares a Dagger subcomponent that injects StartCheckerServiceReceiver, and binds its builder
 * into the multibound map of broadcast receiver injector factories. The receiver's super.onReceive
 * in DaggerBroadcastReceiver is what looks this factory up.
 */
package cz.dalrodor.android.app.certmon.di;

import android.content.BroadcastReceiver;

import cz.dalrodor.android.app.certmon.receiver.StartCheckerServiceReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModuleGeneral_SynchronizationServiceReceiver.StartCheckerServiceReceiverSubcomponent.class)
public abstract class ModuleGeneral_SynchronizationServiceReceiver {
  private ModuleGeneral_SynchronizationServiceReceiver() {}

  /**
   * The builder can be bound as the factory because AndroidInjector.Builder implements
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(
      StartCheckerServiceReceiverSubcomponent.Builder builder);

  @Subcomponent
  public interface StartCheckerServiceReceiverSubcomponent extends AndroidInjector<StartCheckerServiceReceiver> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<StartCheckerServiceReceiver> {}
  }
}
