/*
 * Builds the app-wide state when the process starts. initApp, called from applicationInjector,
 * stores the instance, creates the analytics handle and a global EventBus that never rethrows
 * subscriber exceptions, builds the Dagger component and injects this class. It then tracks the
 * current activity, schedules validation, refreshes widgets, registers the Wi-Fi receiver and the
 * bus subscriber, and applies the saved dark-mode choice. The static getters only read fields set
 * there, so they return null, or fail when they dereference instance, until initApp has run.
 */
package cz.dalrodor.android.app.certmon;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.analytics.FirebaseAnalytics;

import cz.dalrodor.android.app.certmon.bus.ActivityStatus;
import cz.dalrodor.android.app.certmon.bus.WifiStatus;
import cz.dalrodor.android.app.certmon.di.ComponentApplication;
import cz.dalrodor.android.app.certmon.di.DaggerComponentApplication;
import cz.dalrodor.android.app.certmon.di.GeneralApplication;
import cz.dalrodor.android.app.certmon.di.ModuleApplication;
import cz.dalrodor.android.app.certmon.di.ModuleDatabase;
import cz.dalrodor.android.app.certmon.di.support.ActivityLifecycleCallbacksAdapter;
import cz.dalrodor.android.app.certmon.receiver.WifiReceiver;
import cz.dalrodor.android.app.certmon.ui.widget.StateAllWidgetProvider;
import cz.dalrodor.android.app.certmon.utils.AlarmUtils;
import cz.dalrodor.android.app.certmon.utils.NotificationUtils;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CertificateMonitorApplication extends GeneralApplication {

    public static final String TAG = CertificateMonitorApplication.class.getSimpleName();
    public static final String PREF_KEY_FREE = "free_usage";
    public static final String APP_PREFERENCE_NAME = "app";
    public static final String APP_DATABASE_NAME = "certmon-db";
    /**
     * Static so componentApplication() can hand the component to adapters and other classes that
     * hold no reference to the application; it is built in initApp.
     */
    protected static ComponentApplication componentApplication;
    ModuleApplication moduleApplication;
    ModuleDatabase moduleDatabase;
    private static CertificateMonitorApplication instance;
    private static EventBus eventBus;
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * Holds the activity last created, started or resumed, and null after a pause; values arrive
     * through postValue, so they are applied later on the main thread and getCurrentActivity can
     * briefly return the previous one.
     */
    private MutableLiveData<Activity> liveCurrentActivity = new MutableLiveData<>();
    @SuppressWarnings("FieldCanBeLocal")
    private ActivityLifecycleCallbacksAdapter activityLifecycleCallbacksAdapter;
    WifiReceiver wifiReceiver = new WifiReceiver();


    /**
     * initApp runs here, so the component it builds already exists when it is returned as the
     * injector.
     */
    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        initApp();
        return componentApplication;
    }

    public void initApp() {
        // Set first, because updateAllWidgets and getAppPreferences, both called later in this
        // method, dereference instance.
        instance = this;

        // Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Global bus
        eventBus = EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .sendSubscriberExceptionEvent(false)
                .throwSubscriberException(false)
                .build();

        // Modules
        moduleApplication = new ModuleApplication();
        moduleDatabase = new ModuleDatabase(this, APP_DATABASE_NAME);
        // Must be built before inject(this) below and before the bus registration, since
        // onWifiStatusChanged reads it.
        componentApplication = DaggerComponentApplication
                .builder()
                .application(instance)
                .moduleApplication(moduleApplication)
                .moduleDatabase(moduleDatabase)
                .build();
        componentApplication
                .inject(this);

        // Current activity
        liveCurrentActivity.observe(ProcessLifecycleOwner.get(), activity -> {
        });
        // Kept in a field so that onTerminate can unregister the same instance.
        registerActivityLifecycleCallbacks(
                activityLifecycleCallbacksAdapter = new ActivityLifecycleCallbacksAdapter() {

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        // Created, started and resumed each make the activity current and post an
                        // ActivityStatus with its class and the matching lifecycle event.
                        liveCurrentActivity.postValue(activity);
                        getEventBus().post(new ActivityStatus(activity.getClass(), Lifecycle.Event.ON_CREATE));
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        liveCurrentActivity.postValue(activity);
                        getEventBus().post(new ActivityStatus(activity.getClass(), Lifecycle.Event.ON_START));
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        liveCurrentActivity.postValue(activity);
                        getEventBus().post(new ActivityStatus(activity.getClass(), Lifecycle.Event.ON_RESUME));
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        // A pause clears the current activity, so getCurrentActivity returns null
                        // while no activity is resumed.
                        liveCurrentActivity.postValue(null);
                        getEventBus().post(new ActivityStatus(activity.getClass(), Lifecycle.Event.ON_PAUSE));
                    }

                }
        );

        // Alarms & Notification channel
        NotificationUtils.createMessagingNotificationChannel();
        AlarmUtils.scheduleValidation(this, false);

        // Widget initial update
        updateAllWidgets();

        // Register Wi-Fi Receiver
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));

        // Register EventBus subscriber
        eventBus.register(this);


        // Init UI Mode
        String mode = getAppPreferences().getString(getResources().getString(R.string.pref_key_appearance_darkmode), getResources().getString(R.string.dark_mode_def_value));
        // The stored value, or the default, picks a night mode by its position in this array: 0
        // follows the system, 1 forces light, 2 forces dark and 3 follows battery saver. A value
        // that matches none leaves the night mode unchanged.
        String[] values = getResources().getStringArray(R.array.dark_mode_values);
        if (mode.equals(values[0])) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (mode.equals(values[1])) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (mode.equals(values[2])) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (mode.equals(values[3])) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
        }
    }

    /**
     * Undoes the registrations made in initApp, on the same receiver, subscriber and callbacks
     * instances.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();

        // un-register EventBus subscriber
        eventBus.unregister(this);

        // un-register Wi-Fi Receiver
        unregisterReceiver(wifiReceiver);

        // un-register current activity observer
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacksAdapter);

    }

    /**
     * Sends an explicit APPWIDGET_UPDATE broadcast to StateAllWidgetProvider; this needs instance
     * to be set.
     */
    public static void updateAllWidgets() {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, instance, StateAllWidgetProvider.class);
        instance.sendBroadcast(intent);
    }

    public static SharedPreferences getAppPreferences() {
        return instance.getSharedPreferences(APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static CertificateMonitorApplication getInstance() {
        return instance;
    }

    public static EventBus getEventBus() {
        return eventBus;
    }

    public static Activity getCurrentActivity() {
        return instance.liveCurrentActivity.getValue();
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public static ComponentApplication componentApplication() {
        return componentApplication;
    }

    /**
     * EventBus calls this for each WifiStatus posted on the global bus, by default on the posting
     * thread, so postValue is used because it may be called from any thread.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onWifiStatusChanged(WifiStatus event) {
        Log.d(TAG, "Wi-Fi status: " + event.getConnectionType());
        componentApplication.purchaseInfoVmHolder().purchaseInfoWrapperVM.liveWifiStatus.postValue(event.getConnectionType());
    }

}
