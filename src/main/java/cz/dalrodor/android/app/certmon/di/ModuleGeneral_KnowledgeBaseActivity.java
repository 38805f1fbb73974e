/*
 * Makes KnowledgeBaseActivity injectable by declaring a subcomponent for it and binding the
 * subcomponent's builder into the map of activity injector factories.
 */
package cz.dalrodor.android.app.certmon.di;

import android.app.Activity;

import cz.dalrodor.android.app.certmon.ui.activity.KnowledgeBaseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ModuleGeneral_KnowledgeBaseActivity.KnowledgeBaseActivitySubcomponent.class)
public abstract class ModuleGeneral_KnowledgeBaseActivity {
  private ModuleGeneral_KnowledgeBaseActivity() {}

  /**
   * Bound as a factory for an Activity subtype, so this entry joins the activity map rather than
   * the fragment map.
   */
  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      KnowledgeBaseActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface KnowledgeBaseActivitySubcomponent extends AndroidInjector<KnowledgeBaseActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<KnowledgeBaseActivity> {}
  }
}
