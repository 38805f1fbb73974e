/*
 * Broadcast receiver that, once Dagger has injected it, schedules the validation alarm again and
 * then asks the all-state widget provider to refresh. It keeps no state between broadcasts.
 */
package cz.dalrodor.android.app.certmon.receiver;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cz.dalrodor.android.app.certmon.ui.widget.StateAllWidgetProvider;
import cz.dalrodor.android.app.certmon.utils.AlarmUtils;

import dagger.android.DaggerBroadcastReceiver;

import java.util.Date;

public class StartCheckerServiceReceiver extends DaggerBroadcastReceiver {

    public static final String TAG = StartCheckerServiceReceiver.class.getSimpleName();

    public StartCheckerServiceReceiver() {

        Log.d(TAG, "CERTMON RESTART CHECKER ");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This call must come first, because DaggerBroadcastReceiver performs member injection
        // here.
        super.onReceive(context, intent);
        Log.d(TAG, "RECEIVE RESTART CHECKER " + new Date() + " > " + intent.getAction());

        AlarmUtils.scheduleValidation(context, true);

        // The intent names StateAllWidgetProvider explicitly, so the widget update action reaches
        // only that provider.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, StateAllWidgetProvider.class));

    }
}
