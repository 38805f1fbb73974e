/*
 * Declares the app-wide singleton dependency graph assembled from the Android injection, general,
 * application and database modules. Objects that the framework creates outside the graph either
 * call the provision methods to pull shared objects (database, repositories, HTTP client,
 * certificate checker, billing) or pass themselves to an inject overload to have their @Inject
 * fields filled. The builder takes both module instances and binds the Application. ModuleDatabase
 * has no no-argument constructor, so an instance of it must be passed to the builder before
 * build().
 */
package cz.dalrodor.android.app.certmon.di;

import android.app.Application;

import cz.dalrodor.android.app.certmon.bean.PurchaseInfoVMHolder;
import cz.dalrodor.android.app.certmon.db.AppDatabase;
import cz.dalrodor.android.app.certmon.db.repository.CertificateFolderRepository;
import cz.dalrodor.android.app.certmon.db.repository.CertificateItemDataRepository;
import cz.dalrodor.android.app.certmon.db.repository.CertificateItemRepository;
import cz.dalrodor.android.app.certmon.utils.support.BillingManager;
import cz.dalrodor.android.app.certmon.work.CertificateCheckWorker;
import cz.dalrodor.android.app.certmon.work.CertificateChecker;
import cz.dalrodor.android.app.certmon.work.CertificateCheckerBackgroundService;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        ModuleGeneral.class,
        ModuleApplication.class,
        ModuleDatabase.class
})
public interface ComponentApplication extends AndroidInjector<DaggerApplication> {

    // Each call returns the graph's binding, and bindings the modules scope @Singleton come back
    // as the same instance on every call.
    CertificateChecker certificateChecker();

    AppDatabase appDatabase();

    CertificateFolderRepository certificateFolderRepository();

    CertificateItemRepository certificateItemRepository();

    CertificateItemDataRepository certificateItemDataRepository();

    PurchaseInfoVMHolder purchaseInfoVmHolder();

    BillingManager billingManager();

    OkHttpClient okHttpClient();

    // Field-injection entry points for objects constructed outside the graph; each fills the
    // @Inject members of the object passed in from this component.
    void inject(CertificateCheckWorker certificateCheckWorker);

    void inject(CertificateCheckerBackgroundService certificateCheckerBackgroundService);

    void inject(PurchaseInfoVMHolder purchaseInfoVMHolder);

    void inject(BillingManager billingManager);

    @Component.Builder
    interface Builder {
        Builder moduleApplication(ModuleApplication module);

        Builder moduleDatabase(ModuleDatabase module);

        @BindsInstance
        Builder application(Application application);

        ComponentApplication build();
    }
}
