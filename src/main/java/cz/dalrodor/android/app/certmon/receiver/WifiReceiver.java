/*
 * Debounces connectivity broadcasts: 500 ms after the last one, it reads the current connection
 * through NetworkUtils and posts it as a WifiStatus event on the application event bus. The
 * handler and callback are fields, so a later broadcast on this instance cancels the pending post.
 */
package cz.dalrodor.android.app.certmon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.bus.WifiStatus;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;

public class WifiReceiver extends BroadcastReceiver {

    Context context;
    /**
     * This is created lazily on the main looper, so the bus event is posted from the main thread.
     */
    Handler handler;
    /**
     * The same Runnable instance is needed so that removeCallbacks can find and cancel the earlier
     * post.
     */
    Runnable receiveCallback = new Runnable() {
        @Override
        public void run() {

            NetworkUtils.NetworkConnection networkConnection = NetworkUtils.getConnectivityStatus();
            CertificateMonitorApplication.getEventBus()
                    .post(new WifiStatus(networkConnection));
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // Debounce bursts of broadcasts: only the last one within 500 ms posts the status
        handler.removeCallbacks(receiveCallback);
        handler.postDelayed(receiveCallback, 500);

    }
}
