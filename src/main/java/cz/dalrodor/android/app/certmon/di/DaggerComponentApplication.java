/*
 * Builds and holds the application's object graph. A Builder checks its inputs, then initialize
 * wires one Provider per dependency. The checker, billing manager, HTTP client, database, three
 * repositories, purchase holder and view-model factory are wrapped in DoubleCheck, so each is
 * created once per component and then shared. Activities and broadcast receivers are injected
 * through dispatching injectors, whose maps send each concrete class to a provider of a fresh
 * builder. Each activity and fragment subcomponent exposes the same eleven-entry map, so child
 * fragments are injected the same way. Direct inject methods fill the service, worker and billing
 * classes, and accessors hand out the shared instances.
 */
package cz.dalrodor.android.app.certmon.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import cz.dalrodor.android.app.certmon.bean.PurchaseInfoVMHolder;
import cz.dalrodor.android.app.certmon.bean.PurchaseInfoVMHolder_MembersInjector;
import cz.dalrodor.android.app.certmon.db.AppDatabase;
import cz.dalrodor.android.app.certmon.db.repository.CertificateFolderRepository;
import cz.dalrodor.android.app.certmon.db.repository.CertificateItemDataRepository;
import cz.dalrodor.android.app.certmon.db.repository.CertificateItemRepository;
import cz.dalrodor.android.app.certmon.di.support.ViewModelFactory;
import cz.dalrodor.android.app.certmon.di.support.ViewModelFactory_Factory;
import cz.dalrodor.android.app.certmon.receiver.StartCheckerServiceReceiver;
import cz.dalrodor.android.app.certmon.receiver.ValidationReceiver;
import cz.dalrodor.android.app.certmon.ui.activity.BackupAndRestoreActivity;
import cz.dalrodor.android.app.certmon.ui.activity.BackupAndRestoreActivity_MembersInjector;
import cz.dalrodor.android.app.certmon.ui.activity.KnowledgeBaseActivity;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity_MembersInjector;
import cz.dalrodor.android.app.certmon.ui.fragment.AboutApplicationFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFilterStatusFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFilterStatusFragment_MembersInjector;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFolderDetailFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFolderDetailFragment_MembersInjector;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFolderEditFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateItemDetailFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateItemDetailFragment_MembersInjector;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateItemEditFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.HomeFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.HomeFragment_MembersInjector;
import cz.dalrodor.android.app.certmon.ui.fragment.KnowledgeBaseFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.KnowledgeBaseWebFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.SkuFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.WebFragment;
import cz.dalrodor.android.app.certmon.utils.support.BillingManager;
import cz.dalrodor.android.app.certmon.utils.support.BillingManager_MembersInjector;
import cz.dalrodor.android.app.certmon.viewmodel.BackupVM;
import cz.dalrodor.android.app.certmon.viewmodel.BackupVM_Factory;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateFolderVM;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateFolderVM_Factory;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateItemVM;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateItemVM_Factory;
import cz.dalrodor.android.app.certmon.viewmodel.PurchaseInfoWrapperVM;
import cz.dalrodor.android.app.certmon.viewmodel.PurchaseInfoWrapperVM_Factory;
import cz.dalrodor.android.app.certmon.viewmodel.SkuVM;
import cz.dalrodor.android.app.certmon.work.CertificateCheckWorker;
import cz.dalrodor.android.app.certmon.work.CertificateCheckWorker_MembersInjector;
import cz.dalrodor.android.app.certmon.work.CertificateChecker;
import cz.dalrodor.android.app.certmon.work.CertificateCheckerBackgroundService;
import cz.dalrodor.android.app.certmon.work.CertificateCheckerBackgroundService_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements ComponentApplication behind a private constructor, so the only way to get one is
 * builder() followed by build(). That build has already checked that moduleDatabase and
 * application are non-null before initialize reads them.
 */
public final class DaggerComponentApplication implements ComponentApplication {
  /**
   * Holds the MainActivity builder provider. It is read only inside the activity map method when
   * inject(DaggerApplication) runs, so it just has to be set by then, not before any other
   * provider in initialize.
   */
  private Provider<ModuleGeneral_MainActivity.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<ModuleGeneral_BackupAndRestoreActivity.BackupAndRestoreActivitySubcomponent.Builder> backupAndRestoreActivitySubcomponentBuilderProvider;

  private Provider<ModuleGeneral_KnowledgeBaseActivity.KnowledgeBaseActivitySubcomponent.Builder> knowledgeBaseActivitySubcomponentBuilderProvider;

  /**
   * Keyed under StartCheckerServiceReceiver.class in the receiver map. The enclosing
   * ModuleGeneral_SynchronizationServiceReceiver type name plays no part in lookup; only the map
   * key does.
   */
  private Provider<ModuleGeneral_SynchronizationServiceReceiver.StartCheckerServiceReceiverSubcomponent.Builder> startCheckerServiceReceiverSubcomponentBuilderProvider;

  private Provider<ModuleGeneral_ValidationReceiver.ValidationReceiverSubcomponent.Builder> validationReceiverSubcomponentBuilderProvider;

  /**
   * Scoped through DoubleCheck: the first get calls the ModuleApplication factory and every later
   * get returns that same CertificateChecker. As a result MainActivity, four fragments, the
   * background service, the worker and the accessor all share one checker per component.
   */
  private Provider<CertificateChecker> provideCertificateCheckerProvider;

  /**
   * Wraps the Application handed to the Builder as a constant provider. It feeds the
   * billing-manager and HTTP-client factories, which is why it is assigned before them in
   * initialize.
   */
  private Provider<Application> applicationProvider;

  /**
   * One BillingManager per component, made from ModuleApplication and the Application on its first
   * get and returned unchanged afterwards.
   */
  private Provider<BillingManager> provideBillingManagerProvider;

  /**
   * Shared HTTP client, built once from the module and the Application; in this class it is read
   * only by okHttpClient().
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Created once from ModuleDatabase with no other input. The three repository factories are
   * handed this provider object itself, so any database they obtain from it is this one scoped
   * AppDatabase.
   */
  private Provider<AppDatabase> providesDatabaseProvider;

  /**
   * Each repository provider is scoped and built from ModuleDatabase plus
   * providesDatabaseProvider. The folder, item and item-data repositories therefore stay single
   * per component and sit on the same database.
   */
  private Provider<CertificateFolderRepository> certificateFolderRepositoryProvider;

  private Provider<CertificateItemRepository> certificateItemRepositoryProvider;

  private Provider<CertificateItemDataRepository> certificateItemDataRepositoryProvider;

  /**
   * Scoped holder made from ModuleApplication alone. The PurchaseInfoWrapperVM inside it is set in
   * this class by inject(PurchaseInfoVMHolder), which supplies a new wrapper on each call.
   */
  private Provider<PurchaseInfoVMHolder> providePurchaseInfoVMHolderProvider;

  /**
   * The eleven fragment builder providers live on the outer component. Every nested activity and
   * fragment subcomponent builds its child-fragment map from this one set of fields, so adding a
   * fragment type means adding a field here and an entry in each of those maps.
   */
  private Provider<ModuleGeneral_HomeFragment.HomeFragmentSubcomponent.Builder> homeFragmentSubcomponentBuilderProvider;

  private Provider<ModuleGeneral_SkuFragment.SkuFragmentSubcomponent.Builder> skuFragmentSubcomponentBuilderProvider;

  private Provider<ModuleGeneral_WebFragment.WebFragmentSubcomponent.Builder> webFragmentSubcomponentBuilderProvider;

  private Provider<ModuleGeneral_KnowledgeBaseFragment.KnowledgeBaseFragmentSubcomponent.Builder> knowledgeBaseFragmentSubcomponentBuilderProvider;

  private Provider<ModuleGeneral_KnowledgeBaseWebFragment.KnowledgeBaseWebFragmentSubcomponent.Builder> knowledgeBaseWebFragmentSubcomponentBuilderProvider;

  private Provider<ModuleGeneral_CertificateFolderDetailFragment.CertificateFolderDetailFragmentSubcomponent.Builder> certificateFolderDetailFragmentSubcomponentBuilderProvider;

  private Provider<ModuleGeneral_CertificateFolderEditFragment.CertificateFolderEditFragmentSubcomponent.Builder> certificateFolderEditFragmentSubcomponentBuilderProvider;

  private Provider<ModuleGeneral_CertificateItemDetailFragment.CertificateItemDetailFragmentSubcomponent.Builder> certificateItemDetailFragmentSubcomponentBuilderProvider;

  private Provider<ModuleGeneral_CertificateItemEditFragment.CertificateItemEditFragmentSubcomponent.Builder> certificateItemEditFragmentSubcomponentBuilderProvider;

  private Provider<ModuleGeneral_CertificateFilterStatusFragment.CertificateFilterStatusFragmentSubcomponent.Builder> certificateFilterStatusFragmentSubcomponentBuilderProvider;

  private Provider<ModuleGeneral_AboutApplicationFragment.AboutApplicationFragmentSubcomponent.Builder> aboutApplicationFragmentSubcomponentBuilderProvider;

  /**
   * Kept after construction because getSharedPreferences calls into the module on each activity
   * injection. It is either the module set on the Builder or the default created in build().
   */
  private ModuleApplication moduleApplication;

  /**
   * Plain Application reference, used with moduleApplication to obtain SharedPreferences. It is
   * the same object that applicationProvider wraps, kept separately for that direct call.
   */
  private Application application;

  /**
   * One ViewModelFactory per component, given to every fragment through
   * GeneralFragment_MembersInjector. It is assigned last in initialize because it needs the
   * view-model map provider.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Provider of a map from each of four view-model classes to a provider for that class. In this
   * class it is the single input handed to the ViewModelFactory factory.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * All wiring happens in initialize, and no provider field is usable until it returns. The
   * Builder is passed in so initialize can read the three values that build() has checked.
   */
  private DaggerComponentApplication(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point. Callers must set moduleDatabase and application; moduleApplication is optional
   * and defaults inside build().
   */
  public static ComponentApplication.Builder builder() {
    return new Builder();
  }

  /**
   * Maps each of the three injectable activity classes to its builder provider. The raw Provider
   * casts let the specifically typed builder providers fill the wildcard value type. A new
   * ImmutableMap is built on every call, which here means once per inject(DaggerApplication).
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return ImmutableMap.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>of(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider, BackupAndRestoreActivity.class, (Provider) backupAndRestoreActivitySubcomponentBuilderProvider, KnowledgeBaseActivity.class, (Provider) knowledgeBaseActivitySubcomponentBuilderProvider);
  }

  /**
   * Wraps the activity map in a DispatchingAndroidInjector. The injector looks up an activity's
   * class, takes a new builder from the matching provider, seeds it with the activity and runs the
   * resulting subcomponent. An activity class outside the three keys has no factory here.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Two entries, StartCheckerServiceReceiver and ValidationReceiver. The 2 suffix only keeps this
   * method's name distinct from the activity map method above.
   */
  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> getMapOfClassOfAndProviderOfFactoryOf2() {
    return ImmutableMap.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>of(StartCheckerServiceReceiver.class, (Provider) startCheckerServiceReceiverSubcomponentBuilderProvider, ValidationReceiver.class, (Provider) validationReceiverSubcomponentBuilderProvider);
  }

  /**
   * Receiver dispatcher. Both receiver subcomponents have empty inject bodies, so dispatching a
   * receiver creates a subcomponent but sets nothing on the receiver.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * Dispatcher for framework android.app.Fragment over an empty map, so no framework fragment
   * class has a factory. The three activity subcomponents reuse this method for their
   * framework-fragment injector, while androidx fragments go through their own eleven-entry maps.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>of());
  }

  /**
   * Service dispatcher, also over an empty map. CertificateCheckerBackgroundService is filled
   * through inject(CertificateCheckerBackgroundService) on this component rather than through this
   * path.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>of());
  }

  /**
   * Content-provider dispatcher with an empty map. With it, each of the five injector slots that
   * injectDaggerApplication fills receives an actual DispatchingAndroidInjector object.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>of());
  }

  /**
   * No instance is kept here. Each activity injection calls the module's provider method again
   * with the stored module and Application, so reuse of one SharedPreferences object is up to
   * ModuleApplication.
   */
  private SharedPreferences getSharedPreferences() {
    return ModuleApplication_ProvidePreferencesFactory.proxyProvidePreferences(moduleApplication, application);
  }

  /**
   * Wires every provider in dependency order. A factory receives the provider object that exists
   * at the moment it is created, so a provider must be assigned before any factory that takes it.
   * That means applicationProvider before billing and HTTP, providesDatabaseProvider before the
   * repositories, and the view-model map before viewModelFactoryProvider; swapping a pair would
   * pass null into the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Builder providers are plain anonymous Providers, not DoubleCheck, so every get returns a new
    // builder. The dispatcher asks for one per injected instance, so two MainActivity objects
    // never share a builder or its seed.
    this.mainActivitySubcomponentBuilderProvider = new Provider<ModuleGeneral_MainActivity.MainActivitySubcomponent.Builder>() {
      @Override
      public ModuleGeneral_MainActivity.MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.backupAndRestoreActivitySubcomponentBuilderProvider = new Provider<ModuleGeneral_BackupAndRestoreActivity.BackupAndRestoreActivitySubcomponent.Builder>() {
      @Override
      public ModuleGeneral_BackupAndRestoreActivity.BackupAndRestoreActivitySubcomponent.Builder get(
          ) {
        return new BackupAndRestoreActivitySubcomponentBuilder();
      }
    };
    this.knowledgeBaseActivitySubcomponentBuilderProvider = new Provider<ModuleGeneral_KnowledgeBaseActivity.KnowledgeBaseActivitySubcomponent.Builder>() {
      @Override
      public ModuleGeneral_KnowledgeBaseActivity.KnowledgeBaseActivitySubcomponent.Builder get(
          ) {
        return new KnowledgeBaseActivitySubcomponentBuilder();
      }
    };
    // Returns a builder for StartCheckerServiceReceiver even though the provider type is nested
    // under the SynchronizationServiceReceiver module name.
    this.startCheckerServiceReceiverSubcomponentBuilderProvider = new Provider<ModuleGeneral_SynchronizationServiceReceiver.StartCheckerServiceReceiverSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_SynchronizationServiceReceiver.StartCheckerServiceReceiverSubcomponent.Builder get(
          ) {
        return new StartCheckerServiceReceiverSubcomponentBuilder();
      }
    };
    // Like the other builder providers, this creates a new ValidationReceiver builder on each get,
    // with nothing cached between receivers.
    this.validationReceiverSubcomponentBuilderProvider = new Provider<ModuleGeneral_ValidationReceiver.ValidationReceiverSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_ValidationReceiver.ValidationReceiverSubcomponent.Builder get() {
        return new ValidationReceiverSubcomponentBuilder();
      }
    };
    // The checker comes from ModuleApplication alone, with no Application input. DoubleCheck
    // defers the factory call, so the checker is created on first use rather than here.
    this.provideCertificateCheckerProvider = DoubleCheck.provider(ModuleApplication_ProvideCertificateCheckerFactory.create(builder.moduleApplication));
    // InstanceFactory returns the Builder's Application on every get. build() has already rejected
    // a missing Application, so this never wraps null.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Needs applicationProvider from the line above. The billing manager and the HTTP client below
    // share that one wrapper, and each is scoped separately.
    this.provideBillingManagerProvider = DoubleCheck.provider(ModuleApplication_ProvideBillingManagerFactory.create(builder.moduleApplication, (Provider) applicationProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(ModuleApplication_ProvideOkHttpClientFactory.create(builder.moduleApplication, (Provider) applicationProvider));
    // The database factory takes only ModuleDatabase. Because no Application is passed here,
    // whatever context it needs must come from inside that module.
    this.providesDatabaseProvider = DoubleCheck.provider(ModuleDatabase_ProvidesDatabaseFactory.create(builder.moduleDatabase));
    // The three repository factories each take the same providesDatabaseProvider, which is why it
    // is assigned first.
    this.certificateFolderRepositoryProvider = DoubleCheck.provider(ModuleDatabase_CertificateFolderRepositoryFactory.create(builder.moduleDatabase, providesDatabaseProvider));
    this.certificateItemRepositoryProvider = DoubleCheck.provider(ModuleDatabase_CertificateItemRepositoryFactory.create(builder.moduleDatabase, providesDatabaseProvider));
    this.certificateItemDataRepositoryProvider = DoubleCheck.provider(ModuleDatabase_CertificateItemDataRepositoryFactory.create(builder.moduleDatabase, providesDatabaseProvider));
    this.providePurchaseInfoVMHolderProvider = DoubleCheck.provider(ModuleApplication_ProvidePurchaseInfoVMHolderFactory.create(builder.moduleApplication));
    // Fragment builder providers follow the same fresh-builder-per-get pattern. Their place after
    // the scoped providers does not matter, because the nested maps read them only when an
    // activity or fragment is injected.
    this.homeFragmentSubcomponentBuilderProvider = new Provider<ModuleGeneral_HomeFragment.HomeFragmentSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_HomeFragment.HomeFragmentSubcomponent.Builder get() {
        return new HomeFragmentSubcomponentBuilder();
      }
    };
    this.skuFragmentSubcomponentBuilderProvider = new Provider<ModuleGeneral_SkuFragment.SkuFragmentSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_SkuFragment.SkuFragmentSubcomponent.Builder get() {
        return new SkuFragmentSubcomponentBuilder();
      }
    };
    this.webFragmentSubcomponentBuilderProvider = new Provider<ModuleGeneral_WebFragment.WebFragmentSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_WebFragment.WebFragmentSubcomponent.Builder get() {
        return new WebFragmentSubcomponentBuilder();
      }
    };
    this.knowledgeBaseFragmentSubcomponentBuilderProvider = new Provider<ModuleGeneral_KnowledgeBaseFragment.KnowledgeBaseFragmentSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_KnowledgeBaseFragment.KnowledgeBaseFragmentSubcomponent.Builder get(
          ) {
        return new KnowledgeBaseFragmentSubcomponentBuilder();
      }
    };
    this.knowledgeBaseWebFragmentSubcomponentBuilderProvider = new Provider<ModuleGeneral_KnowledgeBaseWebFragment.KnowledgeBaseWebFragmentSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_KnowledgeBaseWebFragment.KnowledgeBaseWebFragmentSubcomponent.Builder get(
          ) {
        return new KnowledgeBaseWebFragmentSubcomponentBuilder();
      }
    };
    this.certificateFolderDetailFragmentSubcomponentBuilderProvider = new Provider<ModuleGeneral_CertificateFolderDetailFragment.CertificateFolderDetailFragmentSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_CertificateFolderDetailFragment.CertificateFolderDetailFragmentSubcomponent.Builder get(
          ) {
        return new CertificateFolderDetailFragmentSubcomponentBuilder();
      }
    };
    this.certificateFolderEditFragmentSubcomponentBuilderProvider = new Provider<ModuleGeneral_CertificateFolderEditFragment.CertificateFolderEditFragmentSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_CertificateFolderEditFragment.CertificateFolderEditFragmentSubcomponent.Builder get(
          ) {
        return new CertificateFolderEditFragmentSubcomponentBuilder();
      }
    };
    this.certificateItemDetailFragmentSubcomponentBuilderProvider = new Provider<ModuleGeneral_CertificateItemDetailFragment.CertificateItemDetailFragmentSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_CertificateItemDetailFragment.CertificateItemDetailFragmentSubcomponent.Builder get(
          ) {
        return new CertificateItemDetailFragmentSubcomponentBuilder();
      }
    };
    this.certificateItemEditFragmentSubcomponentBuilderProvider = new Provider<ModuleGeneral_CertificateItemEditFragment.CertificateItemEditFragmentSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_CertificateItemEditFragment.CertificateItemEditFragmentSubcomponent.Builder get(
          ) {
        return new CertificateItemEditFragmentSubcomponentBuilder();
      }
    };
    this.certificateFilterStatusFragmentSubcomponentBuilderProvider = new Provider<ModuleGeneral_CertificateFilterStatusFragment.CertificateFilterStatusFragmentSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_CertificateFilterStatusFragment.CertificateFilterStatusFragmentSubcomponent.Builder get(
          ) {
        return new CertificateFilterStatusFragmentSubcomponentBuilder();
      }
    };
    this.aboutApplicationFragmentSubcomponentBuilderProvider = new Provider<ModuleGeneral_AboutApplicationFragment.AboutApplicationFragmentSubcomponent.Builder>() {
      @Override
      public ModuleGeneral_AboutApplicationFragment.AboutApplicationFragmentSubcomponent.Builder get(
          ) {
        return new AboutApplicationFragmentSubcomponentBuilder();
      }
    };
    // Copied onto the component for getSharedPreferences. The component keeps no reference to the
    // Builder, so these two fields are how it reaches the module and Application later.
    this.moduleApplication = builder.moduleApplication;
    this.application = builder.application;
    // Map provider presized for 4 entries: CertificateFolderVM, CertificateItemVM, BackupVM and
    // PurchaseInfoWrapperVM, each mapped to its own factory. A view-model class left out of these
    // puts is absent from the map the ViewModelFactory receives.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4).put(CertificateFolderVM.class, (Provider) CertificateFolderVM_Factory.create()).put(CertificateItemVM.class, (Provider) CertificateItemVM_Factory.create()).put(BackupVM.class, (Provider) BackupVM_Factory.create()).put(PurchaseInfoWrapperVM.class, (Provider) PurchaseInfoWrapperVM_Factory.create()).build();
    // Built after the map provider it wraps. It is scoped, so every fragment injection receives
    // this same factory object.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Fills the application's five dispatching injectors. It has to run before any activity or
   * receiver relies on those injectors, since each dispatcher is created inside this call and not
   * earlier.
   */
  @Override
  public void inject(DaggerApplication daggerApplication) {
    injectDaggerApplication(daggerApplication);
  }

  /**
   * The background service receives only the shared checker, the same object given to MainActivity
   * and the certificate fragments.
   */
  @Override
  public void inject(CertificateCheckerBackgroundService service) {
    injectCertificateCheckerBackgroundService(service);
  }

  /**
   * The worker gets the same scoped checker. Injecting a worker twice sets that same instance
   * again.
   */
  @Override
  public void inject(CertificateCheckWorker certificateCheckWorker) {
    injectCertificateCheckWorker(certificateCheckWorker);
  }

  /**
   * Each call gives the BillingManager a new SkuVM. Injecting the scoped billing manager twice
   * therefore replaces its SkuVM with a fresh one.
   */
  @Override
  public void inject(BillingManager billingManager) {
    injectBillingManager(billingManager);
  }

  /**
   * Each call places a new PurchaseInfoWrapperVM into the holder, constructed directly rather than
   * taken from the ViewModelFactory map.
   */
  @Override
  public void inject(PurchaseInfoVMHolder holder) {
    injectPurchaseInfoVMHolder(holder);
  }

  /**
   * Accessors return the scoped instances. The first call to any of them may construct that object
   * and, through its factory, whatever that factory depends on.
   */
  @Override
  public CertificateChecker certificateChecker() {
    return provideCertificateCheckerProvider.get();
  }

  @Override
  public BillingManager billingManager() {
    return provideBillingManagerProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  /**
   * Same database the repositories are built with, since they share providesDatabaseProvider.
   */
  @Override
  public AppDatabase appDatabase() {
    return providesDatabaseProvider.get();
  }

  @Override
  public CertificateFolderRepository certificateFolderRepository() {
    return certificateFolderRepositoryProvider.get();
  }

  @Override
  public CertificateItemRepository certificateItemRepository() {
    return certificateItemRepositoryProvider.get();
  }

  @Override
  public CertificateItemDataRepository certificateItemDataRepository() {
    return certificateItemDataRepositoryProvider.get();
  }

  /**
   * Returns the scoped holder. This method does not call inject on it, so its wrapper field is
   * whatever the module or an earlier inject(PurchaseInfoVMHolder) left there.
   */
  @Override
  public PurchaseInfoVMHolder purchaseInfoVmHolder() {
    return providePurchaseInfoVMHolderProvider.get();
  }

  /**
   * All five injector fields are set first, then the setInjected member. The application is thus
   * marked injected only after every dispatcher is in place.
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    // Each dispatcher here is a new object built from a freshly built map. Calling
    // inject(DaggerApplication) again replaces them with equivalent ones.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Pulls the checker through the scoped provider, creating it here if nothing has asked for it
   * yet.
   */
  private CertificateCheckerBackgroundService injectCertificateCheckerBackgroundService(
      CertificateCheckerBackgroundService instance) {
    CertificateCheckerBackgroundService_MembersInjector.injectCertificateChecker(instance, provideCertificateCheckerProvider.get());
    return instance;
  }

  private CertificateCheckWorker injectCertificateCheckWorker(CertificateCheckWorker instance) {
    // Same scoped checker as the service above, so background work and the UI observe one
    // CertificateChecker.
    CertificateCheckWorker_MembersInjector.injectCertificateChecker(instance, provideCertificateCheckerProvider.get());
    return instance;
  }

  private BillingManager injectBillingManager(BillingManager instance) {
    // SkuVM is not among the four classes in the view-model map, so this direct construction is
    // where this component supplies one.
    BillingManager_MembersInjector.injectSkuViewModel(instance, new SkuVM());
    return instance;
  }

  private PurchaseInfoVMHolder injectPurchaseInfoVMHolder(PurchaseInfoVMHolder instance) {
    // This wrapper is separate from any PurchaseInfoWrapperVM that the ViewModelFactory map could
    // supply for the same class.
    PurchaseInfoVMHolder_MembersInjector.injectPurchaseInfoWrapperVM(instance, new PurchaseInfoWrapperVM());
    return instance;
  }

  /**
   * Per-activity builder. The dispatcher seeds it with the activity and then calls build, which is
   * the order AndroidInjector.Builder's create follows.
   */
  private final class MainActivitySubcomponentBuilder extends ModuleGeneral_MainActivity.MainActivitySubcomponent.Builder {
    /**
     * Held only so build can check that a seed was given; the subcomponent built from it does not
     * read it.
     */
    private MainActivity seedInstance;

    @Override
    public ModuleGeneral_MainActivity.MainActivitySubcomponent build() {
      // build refuses to run before seedInstance and throws IllegalStateException naming
      // MainActivity. The subcomponent constructor ignores the builder it receives.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // checkNotNull rejects a null activity here. The null test in build therefore fires only
      // when seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for a single MainActivity. It keeps no state and reads the outer component's
   * providers for everything it injects.
   */
  private final class MainActivitySubcomponentImpl implements ModuleGeneral_MainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * The same eleven fragment classes as every other subcomponent here, so MainActivity can host
     * any of them. builderWithExpectedSize(11) matches the entry count, and ImmutableMap's builder
     * throws on build if a key is put twice.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * The support-fragment injector gets the eleven-entry map, while the framework-fragment
     * injector comes from the outer component's empty map.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerComponentApplication.this.getDispatchingAndroidInjectorOfFragment());
      // Preferences go through the GeneralActivity injector, which all three activities share.
      // Each call asks the module anew.
      GeneralActivity_MembersInjector.injectPreferences(instance, DaggerComponentApplication.this.getSharedPreferences());
      // Among the three activities, only MainActivity receives the checker.
      MainActivity_MembersInjector.injectCertificateChecker(instance, provideCertificateCheckerProvider.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build contract as the MainActivity builder. build throws naming
   * BackupAndRestoreActivity when the builder was never seeded.
   */
  private final class BackupAndRestoreActivitySubcomponentBuilder extends ModuleGeneral_BackupAndRestoreActivity.BackupAndRestoreActivitySubcomponent.Builder {
    private BackupAndRestoreActivity seedInstance;

    @Override
    public ModuleGeneral_BackupAndRestoreActivity.BackupAndRestoreActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BackupAndRestoreActivity.class.getCanonicalName() + " must be set");
      }
      return new BackupAndRestoreActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BackupAndRestoreActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one BackupAndRestoreActivity. It carries no fields and is created once per
   * injection.
   */
  private final class BackupAndRestoreActivitySubcomponentImpl implements ModuleGeneral_BackupAndRestoreActivity.BackupAndRestoreActivitySubcomponent {
    private BackupAndRestoreActivitySubcomponentImpl(BackupAndRestoreActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(BackupAndRestoreActivity backupAndRestoreActivity) {
      injectBackupAndRestoreActivity(backupAndRestoreActivity);
    }

    /**
     * Identical child-fragment map, rebuilt on each injection. A fragment type added to one
     * subcomponent's map but not this one could not be injected inside this activity.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private BackupAndRestoreActivity injectBackupAndRestoreActivity(
        BackupAndRestoreActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerComponentApplication.this.getDispatchingAndroidInjectorOfFragment());
      GeneralActivity_MembersInjector.injectPreferences(instance, DaggerComponentApplication.this.getSharedPreferences());
      // Each injection constructs a new BackupVM directly, so the activity never receives a
      // BackupVM held by the component or produced through the ViewModelFactory.
      BackupAndRestoreActivity_MembersInjector.injectBackupVM(instance, new BackupVM());
      return instance;
    }
  }

  /**
   * Builder for KnowledgeBaseActivity. An unseeded build fails before any subcomponent exists.
   */
  private final class KnowledgeBaseActivitySubcomponentBuilder extends ModuleGeneral_KnowledgeBaseActivity.KnowledgeBaseActivitySubcomponent.Builder {
    private KnowledgeBaseActivity seedInstance;

    @Override
    public ModuleGeneral_KnowledgeBaseActivity.KnowledgeBaseActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(KnowledgeBaseActivity.class.getCanonicalName() + " must be set");
      }
      return new KnowledgeBaseActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(KnowledgeBaseActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one KnowledgeBaseActivity, stateless like the other activity subcomponents.
   */
  private final class KnowledgeBaseActivitySubcomponentImpl implements ModuleGeneral_KnowledgeBaseActivity.KnowledgeBaseActivitySubcomponent {
    private KnowledgeBaseActivitySubcomponentImpl(KnowledgeBaseActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(KnowledgeBaseActivity knowledgeBaseActivity) {
      injectKnowledgeBaseActivity(knowledgeBaseActivity);
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Sets the two fragment injectors and the preferences but no view model or checker, the
     * smallest of the three activity injections.
     */
    private KnowledgeBaseActivity injectKnowledgeBaseActivity(KnowledgeBaseActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerComponentApplication.this.getDispatchingAndroidInjectorOfFragment());
      GeneralActivity_MembersInjector.injectPreferences(instance, DaggerComponentApplication.this.getSharedPreferences());
      return instance;
    }
  }

  /**
   * Builder for StartCheckerServiceReceiver. The null check guards the seed-then-build order even
   * though the subcomponent never reads the seed.
   */
  private final class StartCheckerServiceReceiverSubcomponentBuilder extends ModuleGeneral_SynchronizationServiceReceiver.StartCheckerServiceReceiverSubcomponent.Builder {
    private StartCheckerServiceReceiver seedInstance;

    @Override
    public ModuleGeneral_SynchronizationServiceReceiver.StartCheckerServiceReceiverSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(StartCheckerServiceReceiver.class.getCanonicalName() + " must be set");
      }
      return new StartCheckerServiceReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StartCheckerServiceReceiver instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Empty constructor and empty inject. Having the receiver class in the dispatcher map lets
   * lookup succeed, but no field of the receiver is set.
   */
  private final class StartCheckerServiceReceiverSubcomponentImpl implements ModuleGeneral_SynchronizationServiceReceiver.StartCheckerServiceReceiverSubcomponent {
    private StartCheckerServiceReceiverSubcomponentImpl(
        StartCheckerServiceReceiverSubcomponentBuilder builder) {
    }

    @Override
    public void inject(StartCheckerServiceReceiver startCheckerServiceReceiver) {
    }
  }

  /**
   * Builder for ValidationReceiver with the same seed requirement as the other builders.
   */
  private final class ValidationReceiverSubcomponentBuilder extends ModuleGeneral_ValidationReceiver.ValidationReceiverSubcomponent.Builder {
    private ValidationReceiver seedInstance;

    @Override
    public ModuleGeneral_ValidationReceiver.ValidationReceiverSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ValidationReceiver.class.getCanonicalName() + " must be set");
      }
      return new ValidationReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ValidationReceiver instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * As with the start-checker receiver, dispatching a ValidationReceiver builds this object and
   * changes nothing on the receiver. Anything the receiver needs has to come from another source.
   */
  private final class ValidationReceiverSubcomponentImpl implements ModuleGeneral_ValidationReceiver.ValidationReceiverSubcomponent {
    private ValidationReceiverSubcomponentImpl(ValidationReceiverSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ValidationReceiver validationReceiver) {
    }
  }

  /**
   * Builder for HomeFragment. It is created through the child-fragment maps of the activity and
   * fragment subcomponents, not the outer activity map.
   */
  private final class HomeFragmentSubcomponentBuilder extends ModuleGeneral_HomeFragment.HomeFragmentSubcomponent.Builder {
    private HomeFragment seedInstance;

    @Override
    public ModuleGeneral_HomeFragment.HomeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one HomeFragment, created fresh for each fragment instance.
   */
  private final class HomeFragmentSubcomponentImpl implements ModuleGeneral_HomeFragment.HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    /**
     * Child-fragment map rebuilt on every injection. A HomeFragment may host any of the eleven
     * fragment types, including another HomeFragment.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Order: child injector, then the shared view-model factory, then a new CertificateFolderVM,
     * then the scoped checker.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // CertificateFolderVM is constructed directly here. This field is therefore a different
      // object from any CertificateFolderVM obtained through the view-model factory.
      HomeFragment_MembersInjector.injectCertificateFolderVM(instance, new CertificateFolderVM());
      HomeFragment_MembersInjector.injectCertificateChecker(instance, provideCertificateCheckerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for SkuFragment, with the same unseeded-build failure as the other fragment builders.
   */
  private final class SkuFragmentSubcomponentBuilder extends ModuleGeneral_SkuFragment.SkuFragmentSubcomponent.Builder {
    private SkuFragment seedInstance;

    @Override
    public ModuleGeneral_SkuFragment.SkuFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SkuFragment.class.getCanonicalName() + " must be set");
      }
      return new SkuFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SkuFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one SkuFragment; it adds nothing beyond the common fragment fields.
   */
  private final class SkuFragmentSubcomponentImpl implements ModuleGeneral_SkuFragment.SkuFragmentSubcomponent {
    private SkuFragmentSubcomponentImpl(SkuFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SkuFragment skuFragment) {
      injectSkuFragment(skuFragment);
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Sets only the child injector and the view-model factory. No SkuVM is set here, unlike in
     * injectBillingManager.
     */
    private SkuFragment injectSkuFragment(SkuFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for WebFragment; one is created per WebFragment instance being injected.
   */
  private final class WebFragmentSubcomponentBuilder extends ModuleGeneral_WebFragment.WebFragmentSubcomponent.Builder {
    private WebFragment seedInstance;

    @Override
    public ModuleGeneral_WebFragment.WebFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WebFragment.class.getCanonicalName() + " must be set");
      }
      return new WebFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one WebFragment with no fields of its own.
   */
  private final class WebFragmentSubcomponentImpl implements ModuleGeneral_WebFragment.WebFragmentSubcomponent {
    private WebFragmentSubcomponentImpl(WebFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(WebFragment webFragment) {
      injectWebFragment(webFragment);
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * WebFragment receives just the base pair: the child-fragment injector and the scoped
     * ViewModelFactory.
     */
    private WebFragment injectWebFragment(WebFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for KnowledgeBaseFragment. Note that KnowledgeBaseActivity has no dependency of its
   * own on this fragment in the shown injections.
   */
  private final class KnowledgeBaseFragmentSubcomponentBuilder extends ModuleGeneral_KnowledgeBaseFragment.KnowledgeBaseFragmentSubcomponent.Builder {
    private KnowledgeBaseFragment seedInstance;

    @Override
    public ModuleGeneral_KnowledgeBaseFragment.KnowledgeBaseFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(KnowledgeBaseFragment.class.getCanonicalName() + " must be set");
      }
      return new KnowledgeBaseFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(KnowledgeBaseFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one KnowledgeBaseFragment.
   */
  private final class KnowledgeBaseFragmentSubcomponentImpl implements ModuleGeneral_KnowledgeBaseFragment.KnowledgeBaseFragmentSubcomponent {
    private KnowledgeBaseFragmentSubcomponentImpl(KnowledgeBaseFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(KnowledgeBaseFragment knowledgeBaseFragment) {
      injectKnowledgeBaseFragment(knowledgeBaseFragment);
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Base pair only; any view model this fragment uses must be obtained from the injected
     * factory.
     */
    private KnowledgeBaseFragment injectKnowledgeBaseFragment(KnowledgeBaseFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for KnowledgeBaseWebFragment; it keeps the seed solely for the null test in build.
   */
  private final class KnowledgeBaseWebFragmentSubcomponentBuilder extends ModuleGeneral_KnowledgeBaseWebFragment.KnowledgeBaseWebFragmentSubcomponent.Builder {
    private KnowledgeBaseWebFragment seedInstance;

    @Override
    public ModuleGeneral_KnowledgeBaseWebFragment.KnowledgeBaseWebFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(KnowledgeBaseWebFragment.class.getCanonicalName() + " must be set");
      }
      return new KnowledgeBaseWebFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(KnowledgeBaseWebFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one KnowledgeBaseWebFragment.
   */
  private final class KnowledgeBaseWebFragmentSubcomponentImpl implements ModuleGeneral_KnowledgeBaseWebFragment.KnowledgeBaseWebFragmentSubcomponent {
    private KnowledgeBaseWebFragmentSubcomponentImpl(KnowledgeBaseWebFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(KnowledgeBaseWebFragment knowledgeBaseWebFragment) {
      injectKnowledgeBaseWebFragment(knowledgeBaseWebFragment);
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Same two injections as WebFragment: the child injector and the shared factory.
     */
    private KnowledgeBaseWebFragment injectKnowledgeBaseWebFragment(KnowledgeBaseWebFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CertificateFolderDetailFragment. Seeding with null fails in checkNotNull, and
   * skipping the seed fails in build.
   */
  private final class CertificateFolderDetailFragmentSubcomponentBuilder extends ModuleGeneral_CertificateFolderDetailFragment.CertificateFolderDetailFragmentSubcomponent.Builder {
    private CertificateFolderDetailFragment seedInstance;

    @Override
    public ModuleGeneral_CertificateFolderDetailFragment.CertificateFolderDetailFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(CertificateFolderDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new CertificateFolderDetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CertificateFolderDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one CertificateFolderDetailFragment.
   */
  private final class CertificateFolderDetailFragmentSubcomponentImpl implements ModuleGeneral_CertificateFolderDetailFragment.CertificateFolderDetailFragmentSubcomponent {
    private CertificateFolderDetailFragmentSubcomponentImpl(
        CertificateFolderDetailFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CertificateFolderDetailFragment certificateFolderDetailFragment) {
      injectCertificateFolderDetailFragment(certificateFolderDetailFragment);
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Gets a new CertificateItemVM per injection plus the shared checker. The folder-detail,
     * item-detail and filter-status fragments each hold their own CertificateItemVM while sharing
     * one checker.
     */
    private CertificateFolderDetailFragment injectCertificateFolderDetailFragment(
        CertificateFolderDetailFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      CertificateFolderDetailFragment_MembersInjector.injectCertificateItemVM(instance, new CertificateItemVM());
      CertificateFolderDetailFragment_MembersInjector.injectCertificateChecker(instance, provideCertificateCheckerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CertificateFolderEditFragment.
   */
  private final class CertificateFolderEditFragmentSubcomponentBuilder extends ModuleGeneral_CertificateFolderEditFragment.CertificateFolderEditFragmentSubcomponent.Builder {
    private CertificateFolderEditFragment seedInstance;

    @Override
    public ModuleGeneral_CertificateFolderEditFragment.CertificateFolderEditFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(CertificateFolderEditFragment.class.getCanonicalName() + " must be set");
      }
      return new CertificateFolderEditFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CertificateFolderEditFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one CertificateFolderEditFragment, stateless like the rest.
   */
  private final class CertificateFolderEditFragmentSubcomponentImpl implements ModuleGeneral_CertificateFolderEditFragment.CertificateFolderEditFragmentSubcomponent {
    private CertificateFolderEditFragmentSubcomponentImpl(
        CertificateFolderEditFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CertificateFolderEditFragment certificateFolderEditFragment) {
      injectCertificateFolderEditFragment(certificateFolderEditFragment);
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * The edit fragment receives no view model directly here, only the child injector and the
     * shared ViewModelFactory.
     */
    private CertificateFolderEditFragment injectCertificateFolderEditFragment(
        CertificateFolderEditFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CertificateItemDetailFragment.
   */
  private final class CertificateItemDetailFragmentSubcomponentBuilder extends ModuleGeneral_CertificateItemDetailFragment.CertificateItemDetailFragmentSubcomponent.Builder {
    private CertificateItemDetailFragment seedInstance;

    @Override
    public ModuleGeneral_CertificateItemDetailFragment.CertificateItemDetailFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(CertificateItemDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new CertificateItemDetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CertificateItemDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one CertificateItemDetailFragment.
   */
  private final class CertificateItemDetailFragmentSubcomponentImpl implements ModuleGeneral_CertificateItemDetailFragment.CertificateItemDetailFragmentSubcomponent {
    private CertificateItemDetailFragmentSubcomponentImpl(
        CertificateItemDetailFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CertificateItemDetailFragment certificateItemDetailFragment) {
      injectCertificateItemDetailFragment(certificateItemDetailFragment);
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Like the folder-detail injection: a new CertificateItemVM constructed on the spot and the
     * scoped checker, after the common pair.
     */
    private CertificateItemDetailFragment injectCertificateItemDetailFragment(
        CertificateItemDetailFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      CertificateItemDetailFragment_MembersInjector.injectCertificateItemVM(instance, new CertificateItemVM());
      CertificateItemDetailFragment_MembersInjector.injectCertificateChecker(instance, provideCertificateCheckerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CertificateItemEditFragment.
   */
  private final class CertificateItemEditFragmentSubcomponentBuilder extends ModuleGeneral_CertificateItemEditFragment.CertificateItemEditFragmentSubcomponent.Builder {
    private CertificateItemEditFragment seedInstance;

    @Override
    public ModuleGeneral_CertificateItemEditFragment.CertificateItemEditFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(CertificateItemEditFragment.class.getCanonicalName() + " must be set");
      }
      return new CertificateItemEditFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CertificateItemEditFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one CertificateItemEditFragment.
   */
  private final class CertificateItemEditFragmentSubcomponentImpl implements ModuleGeneral_CertificateItemEditFragment.CertificateItemEditFragmentSubcomponent {
    private CertificateItemEditFragmentSubcomponentImpl(
        CertificateItemEditFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CertificateItemEditFragment certificateItemEditFragment) {
      injectCertificateItemEditFragment(certificateItemEditFragment);
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Base pair only, matching the folder edit fragment; no direct view model and no checker.
     */
    private CertificateItemEditFragment injectCertificateItemEditFragment(
        CertificateItemEditFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CertificateFilterStatusFragment.
   */
  private final class CertificateFilterStatusFragmentSubcomponentBuilder extends ModuleGeneral_CertificateFilterStatusFragment.CertificateFilterStatusFragmentSubcomponent.Builder {
    private CertificateFilterStatusFragment seedInstance;

    @Override
    public ModuleGeneral_CertificateFilterStatusFragment.CertificateFilterStatusFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(CertificateFilterStatusFragment.class.getCanonicalName() + " must be set");
      }
      return new CertificateFilterStatusFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CertificateFilterStatusFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one CertificateFilterStatusFragment.
   */
  private final class CertificateFilterStatusFragmentSubcomponentImpl implements ModuleGeneral_CertificateFilterStatusFragment.CertificateFilterStatusFragmentSubcomponent {
    private CertificateFilterStatusFragmentSubcomponentImpl(
        CertificateFilterStatusFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CertificateFilterStatusFragment certificateFilterStatusFragment) {
      injectCertificateFilterStatusFragment(certificateFilterStatusFragment);
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * The fourth fragment to receive the checker, and the third to get its own new
     * CertificateItemVM.
     */
    private CertificateFilterStatusFragment injectCertificateFilterStatusFragment(
        CertificateFilterStatusFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      CertificateFilterStatusFragment_MembersInjector.injectCertificateItemVM(instance, new CertificateItemVM());
      CertificateFilterStatusFragment_MembersInjector.injectCertificateChecker(instance, provideCertificateCheckerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for AboutApplicationFragment; an unseeded build throws naming that class.
   */
  private final class AboutApplicationFragmentSubcomponentBuilder extends ModuleGeneral_AboutApplicationFragment.AboutApplicationFragmentSubcomponent.Builder {
    private AboutApplicationFragment seedInstance;

    @Override
    public ModuleGeneral_AboutApplicationFragment.AboutApplicationFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutApplicationFragment.class.getCanonicalName() + " must be set");
      }
      return new AboutApplicationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutApplicationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one AboutApplicationFragment.
   */
  private final class AboutApplicationFragmentSubcomponentImpl implements ModuleGeneral_AboutApplicationFragment.AboutApplicationFragmentSubcomponent {
    private AboutApplicationFragmentSubcomponentImpl(
        AboutApplicationFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AboutApplicationFragment aboutApplicationFragment) {
      injectAboutApplicationFragment(aboutApplicationFragment);
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(11).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentBuilderProvider).put(KnowledgeBaseFragment.class, (Provider) knowledgeBaseFragmentSubcomponentBuilderProvider).put(KnowledgeBaseWebFragment.class, (Provider) knowledgeBaseWebFragmentSubcomponentBuilderProvider).put(CertificateFolderDetailFragment.class, (Provider) certificateFolderDetailFragmentSubcomponentBuilderProvider)
      .put(CertificateFolderEditFragment.class, (Provider) certificateFolderEditFragmentSubcomponentBuilderProvider).put(CertificateItemDetailFragment.class, (Provider) certificateItemDetailFragmentSubcomponentBuilderProvider).put(CertificateItemEditFragment.class, (Provider) certificateItemEditFragmentSubcomponentBuilderProvider).put(CertificateFilterStatusFragment.class, (Provider) certificateFilterStatusFragmentSubcomponentBuilderProvider).put(AboutApplicationFragment.class, (Provider) aboutApplicationFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * About screen gets only the child injector and the shared view-model factory.
     */
    private AboutApplicationFragment injectAboutApplicationFragment(AboutApplicationFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Collects the component's three inputs. Every setter rejects null at once, so build can treat a
   * null field as never having been set.
   */
  private static final class Builder implements ComponentApplication.Builder {
    private ModuleApplication moduleApplication;

    private ModuleDatabase moduleDatabase;

    private Application application;

    @Override
    public Builder moduleApplication(ModuleApplication moduleApplication) {
      // A second call replaces the module; only the value present when build runs is used.
      this.moduleApplication = Preconditions.checkNotNull(moduleApplication);
      return this;
    }

    @Override
    public Builder moduleDatabase(ModuleDatabase moduleDatabase) {
      this.moduleDatabase = Preconditions.checkNotNull(moduleDatabase);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ComponentApplication build() {
      // moduleApplication is optional: when it is unset, a default ModuleApplication is created
      // here.
      if (moduleApplication == null) {
        this.moduleApplication = new ModuleApplication();
      }
      // moduleDatabase has no default, so omitting it fails the build with IllegalStateException.
      if (moduleDatabase == null) {
        throw new IllegalStateException(ModuleDatabase.class.getCanonicalName() + " must be set");
      }
      // The Application is required too, since it backs applicationProvider and the
      // SharedPreferences lookup.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Passes this Builder to the private constructor, and the component keeps no reference to it
      // afterwards. Calling build again creates a second, independent component with its own
      // scoped instances.
      return new DaggerComponentApplication(this);
    }
  }
}
