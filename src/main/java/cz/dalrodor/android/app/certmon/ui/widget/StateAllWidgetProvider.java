/*
 * Home screen widget that shows certificate counts per status, either for one folder chosen in the
 * widget's settings or over all certificates. Every placed instance keeps its own
 * SharedPreferences file named by its widget id. updateAppWidget reads the folder from that file
 * and loads the folder and counts off the main thread; updateViews then builds RemoteViews
 * coloured and filtered by the same preferences. Redraws come from update broadcasts handled in
 * onReceive and from an observer on the certificate list that the constructor registers once;
 * onDeleted clears an instance's preferences.
 */
package cz.dalrodor.android.app.certmon.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.di.ComponentApplication;
import cz.dalrodor.android.app.certmon.ui.activity.SplashActivity;
import cz.dalrodor.android.app.certmon.ui.activity.StateAllWidgetConfigurationActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A simple widget which displays essential info on certificate objects.
 */
public class StateAllWidgetProvider extends AppWidgetProvider {

    public static final String TAG = StateAllWidgetProvider.class.getSimpleName();
    /**
     * Resolves to "StateAllWidgetProvider.WIDGET_CLICK"; onReceive opens the configuration screen
     * when it receives this action.
     */
    public static final String ACTION_WIDGET_CONFIGURE = TAG + ".WIDGET_CLICK";

    /**
     * The component whose certificate list is observed. Android makes a new provider for each
     * broadcast, so only the first construction with a component registers the observer.
     */
    private static ComponentApplication observed;

    /**
     * The first construction registers an observer on the certificate list, tied to the process
     * lifecycle. Every change in that list redraws all placed instances of this widget on the main
     * thread.
     */
    public StateAllWidgetProvider() {
        super();
        // An instance made before the application has built its component (initApp) has nothing
        // to observe, so it registers no observer.
        if (CertificateMonitorApplication.componentApplication() == null
                || observed == CertificateMonitorApplication.componentApplication()) return;
        observed = CertificateMonitorApplication.componentApplication();
        // LiveData delivers only while the process lifecycle is at least started, that is while
        // some activity of the app is started, so changes made in the background reach the widgets
        // when the app next comes to the foreground. On becoming active it also gets the current
        // value, which redraws all widgets; the observer is never removed, as the process
        // lifecycle is never destroyed.
        CertificateMonitorApplication.componentApplication().certificateItemRepository().get().observe(ProcessLifecycleOwner.get(), certificates -> {
            CertificateMonitorApplication app = CertificateMonitorApplication.getInstance();

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(app);
            ComponentName widgetName = new ComponentName(app, StateAllWidgetProvider.class);

            // Ids of all placed instances of this provider; an empty array means there is nothing
            // to redraw.
            int[] appWidgetIds = widgetManager.getAppWidgetIds(widgetName);

            for (int appWidgetId : appWidgetIds) {
                StateAllWidgetProvider.updateAppWidget(app, widgetManager, appWidgetId);
            }
        });
    }

    /**
     * Widget update method using the application context.
     *
     * @param appWidgetId id of widget instance to be updated
     */
    public static void updateAppWidget(final int appWidgetId) {
        // Uses the application singleton as context, for callers that hold only a widget id.
        final CertificateMonitorApplication app = CertificateMonitorApplication.getInstance();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(app);

        StateAllWidgetProvider.updateAppWidget(app, appWidgetManager, appWidgetId);
    }

    public static void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {

        // read widget preferences
        final SharedPreferences widgetPrefs = context.getSharedPreferences(String.valueOf(appWidgetId), Context.MODE_PRIVATE);

        /*
         * Fundamentally, there is one of two possible options:
         * 1) folder id -> count
         * 2) no folder id -> total count
         */
        final Long folderId = Long.valueOf(widgetPrefs.getString(context.getString(R.string.pref_key_widget_folder),"0"));

        if (folderId > 0) {
            // Two chained queries: the folder is loaded on an io thread, then the counts for its
            // id, and only when both succeed does updateViews run on the main thread; any error
            // just disposes and leaves the widget as it was.
            CertificateMonitorApplication.componentApplication().certificateFolderRepository().getSingle(folderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<CertificateFolder>() {
                @Override
                public void onSuccess(CertificateFolder certificateFolder) {
                    // Each observer disposes itself on its single result or error, since a Single
                    // emits once.
                    dispose();
                    CertificateMonitorApplication.componentApplication().certificateItemRepository().getCountSingle(certificateFolder.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<CertificateCount>() {
                        @Override
                        public void onSuccess(CertificateCount certificateCount) {
                            dispose();
                            StateAllWidgetProvider.updateViews(context, certificateFolder, certificateCount, appWidgetManager, appWidgetId);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }
            });
        }
        else {
            // Without observeOn here, onSuccess and updateViews run on the io thread rather than
            // the main thread.
            CertificateMonitorApplication.componentApplication().certificateItemRepository().getCountSingle().subscribeOn(Schedulers.io()).subscribe(new DisposableSingleObserver<CertificateCount>() {
                @Override
                public void onSuccess(CertificateCount certificateCount) {
                    dispose();
                    // A null folder makes the header show the app name.
                    StateAllWidgetProvider.updateViews(context, null, certificateCount, appWidgetManager, appWidgetId);
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }
            });
        }
    }

    /**
     * Dynamically change widget contents.
     *
     * @param context          context to work with
     * @param folder           folder info to use
     * @param certificateCount certificates per state
     * @param appWidgetManager widget manager
     * @param appWidgetId      widget identifier
     */
    private static void updateViews(final Context context, final CertificateFolder folder, final CertificateCount certificateCount, final AppWidgetManager appWidgetManager, final int appWidgetId) {
        // read widget preferences
        final SharedPreferences widgetPrefs = context.getSharedPreferences(String.valueOf(appWidgetId), Context.MODE_PRIVATE);

        // construct new views
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_state_all);

        /**
         * Appearance settings
         */
        {
            // widget header
            {
                // set folder name
                if (folder != null) {
                    views.setTextViewText(R.id.tv_header, folder.caption);
                } else {
                    views.setTextViewText(R.id.tv_header, context.getString(R.string.app_name));
                }

                // set background color
                final int headerBackgroundColor = widgetPrefs.getInt(context.getString(R.string.pref_key_appearance_color_bg_header), ContextCompat.getColor(context, R.color.widget_bg_header));
                // setInt calls setBackgroundColor by name on the view inside the host; each colour
                // falls back to its resource default when the setting was never saved.
                views.setInt(R.id.ll_widget_tools_wrapper, "setBackgroundColor", headerBackgroundColor);

                // set foreground color
                final int headerForegroundColor = widgetPrefs.getInt(context.getString(R.string.pref_key_appearance_color_fg_header), ContextCompat.getColor(context, R.color.widget_fg_header));
                views.setTextColor(R.id.tv_header, headerForegroundColor);
            }

            // all states wrapper
            {
                // set background color
                final int statesBackgroundColor = widgetPrefs.getInt(context.getString(R.string.pref_key_appearance_color_bg_states), ContextCompat.getColor(context, R.color.widget_bg_states));
                views.setInt(R.id.ll_wrapper_states, "setBackgroundColor", statesBackgroundColor);
            }

            // wrapper foreground color
            {
                // Counts share one colour and labels another across all five states.
                final int countColor = widgetPrefs.getInt(context.getString(R.string.pref_key_appearance_color_fg_state_counts), ContextCompat.getColor(context, R.color.widget_fg_state_count));

                views.setTextColor(R.id.tv_count_ok, countColor);
                views.setTextColor(R.id.tv_count_expiring, countColor);
                views.setTextColor(R.id.tv_count_expired, countColor);
                views.setTextColor(R.id.tv_count_invalid, countColor);
                views.setTextColor(R.id.tv_count_unresolved, countColor);

                final int labelColor = widgetPrefs.getInt(context.getString(R.string.pref_key_appearance_color_fg_state_labels), ContextCompat.getColor(context, R.color.widget_fg_state_label));

                views.setTextColor(R.id.tv_count_ok_label, labelColor);
                views.setTextColor(R.id.tv_count_expiring_label, labelColor);
                views.setTextColor(R.id.tv_count_expired_label, labelColor);
                views.setTextColor(R.id.tv_count_invalid_label, labelColor);
                views.setTextColor(R.id.tv_count_unresolved_label, labelColor);
            }

            // state visibility
            {
                // When show-non-zero is on, a state row is removed for a count of 0, for example
                // expired 0 hides ll_wrapper_state_expired; when off, the default, all five rows
                // show.
                final boolean showNonZero = widgetPrefs.getBoolean(context.getString(R.string.pref_key_appearance_show_non_zero), false);

                views.setViewVisibility(R.id.ll_wrapper_state_ok, !showNonZero || certificateCount.valid > 0 ? View.VISIBLE : View.GONE);
                views.setViewVisibility(R.id.ll_wrapper_state_expiring, !showNonZero || certificateCount.expiring > 0 ? View.VISIBLE : View.GONE);
                views.setViewVisibility(R.id.ll_wrapper_state_expired, !showNonZero || certificateCount.expired > 0 ? View.VISIBLE : View.GONE);
                views.setViewVisibility(R.id.ll_wrapper_state_invalid, !showNonZero || certificateCount.invalid > 0 ? View.VISIBLE : View.GONE);
                views.setViewVisibility(R.id.ll_wrapper_state_unresolved, !showNonZero || certificateCount.unresolved > 0 ? View.VISIBLE : View.GONE);

                // Labels show unless the setting is explicitly false; the counts stay visible
                // either way.
                final boolean showLabels = widgetPrefs.getBoolean(context.getString(R.string.pref_key_appearance_show_labels), true);

                views.setViewVisibility(R.id.tv_count_ok_label, showLabels ? View.VISIBLE : View.GONE);
                views.setViewVisibility(R.id.tv_count_expiring_label, showLabels ? View.VISIBLE : View.GONE);
                views.setViewVisibility(R.id.tv_count_expired_label, showLabels ? View.VISIBLE : View.GONE);
                views.setViewVisibility(R.id.tv_count_invalid_label, showLabels ? View.VISIBLE : View.GONE);
                views.setViewVisibility(R.id.tv_count_unresolved_label, showLabels ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Per-state certificate counts
         */
        {
            // Each count must be non-null, as toString is called on it directly.
            views.setTextViewText(R.id.tv_count_ok, certificateCount.valid.toString());
            views.setTextViewText(R.id.tv_count_expiring, certificateCount.expiring.toString());
            views.setTextViewText(R.id.tv_count_expired, certificateCount.expired.toString());
            views.setTextViewText(R.id.tv_count_invalid, certificateCount.invalid.toString());
            views.setTextViewText(R.id.tv_count_unresolved, certificateCount.unresolved.toString());
        }

        /**
         * Intent for configuration
         */
        {
            final Intent configIntent = new Intent(context, StateAllWidgetConfigurationActivity.class);
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            // Using the widget id as request code keeps one PendingIntent per instance;
            // PendingIntent matching ignores extras, so with one shared code FLAG_UPDATE_CURRENT
            // would overwrite the id of widget 5 with that of widget 7.
            final PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, configIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Tapping the header opens configuration for this instance, while tapping the counts
            // area opens the app.
            views.setOnClickPendingIntent(R.id.ll_widget_tools_wrapper, pendingIntent);
        }

        /**
         * Intent for normal widget launch
         */
        {
            final Intent appIntent = new Intent(context, SplashActivity.class);
            appIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            final PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.ll_wrapper_states, pendingIntent);

        }

        // actually dispatch the change
       appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onRestored(final Context context, final int[] oldAppWidgetIds, final int[] newAppWidgetIds) {
        Log.d(TAG, "on restored");
    }

    @Override
    public void onEnabled(final Context context) {
    }

    @Override
    public void onDisabled(final Context context) {
    }

    /**
     * Left empty: super.onReceive routes an update broadcast here, and onReceive then redraws
     * every placed instance itself.
     */
    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
    }

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        // Clearing empties the settings file of each removed instance; apply writes the change
        // asynchronously.
        for (int appWidgetId : appWidgetIds) {
            // clear all the widget preferences
            final SharedPreferences preferences = context.getSharedPreferences(String.valueOf(appWidgetId), Context.MODE_PRIVATE);
            preferences.edit().clear().apply();
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // super.onReceive hands the other widget actions (deleted, enabled, ...) to their
        // callbacks. An update redraws every placed instance, not only the ids in the intent.
        super.onReceive(context, intent);
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            final ComponentName thisAppWidget = new ComponentName(context, getClass());
            final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
            for (int appWidgetId : appWidgetIds) {
                updateAppWidget(context, appWidgetManager, appWidgetId);
            }
        }
        else if (intent.getAction().equals(ACTION_WIDGET_CONFIGURE)) {
            final Intent configIntent = new Intent(context, StateAllWidgetConfigurationActivity.class);
            // Passes the widget id from the broadcast on to the configuration screen, or
            // INVALID_APPWIDGET_ID when the broadcast carries none.
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID));
            configIntent.setAction(ACTION_WIDGET_CONFIGURE);
            // A receiver's context is no activity, so the screen opens in a task of its own.
            configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(configIntent);
        }
    }
}
