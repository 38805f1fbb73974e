/*
 * Maps a certificate status to its color from the app resources.
 */
package cz.dalrodor.android.app.certmon.utils;

import androidx.core.content.ContextCompat;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;

public class ColorUtils {

    /**
     * Each named status gets its own color, and any other enum value gets the primary color. A
     * null status throws NullPointerException in the switch.
     */
    public static int getColorByStatus(CertificateStatus status) {
        switch (status) {
            case VALID:
                return ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_valid);
            case EXPIRING:
                return ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_expiring);
            case EXPIRED:
                return ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_expired);
            case INVALID:
                return ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_invalid);
            case UNRESOLVED:
                return ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_unresolved);
            default:
                return ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.colorPrimary);
        }
    }

}
