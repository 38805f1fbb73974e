/*
 * Reports whether the device has a Wi-Fi or mobile network and shows an offline snackbar that
 * links to the system wireless settings.
 */
package cz.dalrodor.android.app.certmon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;

public class NetworkUtils {

    /**
     * Only these three outcomes are reported; every other transport maps to TYPE_NOT_CONNECTED.
     */
    public enum NetworkConnection {
        TYPE_WIFI, TYPE_MOBILE, TYPE_NOT_CONNECTED;
    }

    /**
     * Returns true only for Wi-Fi or mobile, so a device on another network type counts as
     * offline.
     */
    public static boolean isConnected() {
        return !getConnectivityStatus().equals(NetworkConnection.TYPE_NOT_CONNECTED);
    }

    /**
     * Checks only the type of the active network and not whether it is fully connected. A missing
     * service or no active network both give TYPE_NOT_CONNECTED.
     */
    public static NetworkConnection getConnectivityStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) CertificateMonitorApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return NetworkConnection.TYPE_WIFI;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return NetworkConnection.TYPE_MOBILE;
                }
            }
        }
        return NetworkConnection.TYPE_NOT_CONNECTED;
    }

    /**
     * Attaches the snackbar to the activity's content view with a long duration. It sets the
     * offline background and white text and action colors before showing.
     */
    public static void showNetworkUnavailableSnackbar(Activity activity) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), R.string.snack_internet_unavailable, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
        snackbar.setAction(R.string.button_network_settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action opens the system wireless settings screen in the given activity.
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBoxOffline));
        TextView snackbarTextView = snackbarView.findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
        snackbar.show();
    }
}
