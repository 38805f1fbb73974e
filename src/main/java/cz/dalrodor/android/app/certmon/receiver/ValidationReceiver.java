package cz.dalrodor.android.app.certmon.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cz.dalrodor.android.app.certmon.work.CertificateCheckerBackgroundService;

import dagger.android.DaggerBroadcastReceiver;

import java.util.Date;

/**
 * Target of the daily validation alarm set by AlarmUtils (action "validate-SCM"). Starts the check
 * of all certificates in the background service.
 */
public class ValidationReceiver extends DaggerBroadcastReceiver {

    public static final String TAG = ValidationReceiver.class.getSimpleName();

    public ValidationReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // DaggerBroadcastReceiver performs injection here, so this call must stay first in
        // onReceive.
        super.onReceive(context, intent);
        Log.d(TAG, "RECEIVE VALIDATION " + new Date() + " > " + intent.getAction());

        CertificateCheckerBackgroundService.startCheckAll(context);
    }
}
