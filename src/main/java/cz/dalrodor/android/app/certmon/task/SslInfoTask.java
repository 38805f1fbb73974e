/*
 * Checks the TLS certificate chain of one monitored URL on a background thread and reports one
 * record per distinct certificate to a listener. A first connection surfaces handshake errors,
 * then a second connection reads the server certificates, and each certificate is turned into a
 * CertificateItemData whose details SslUtils fills in. The CertificateItem passed in is changed in
 * place: its status, error message and check time carry the overall verdict, while the returned
 * list carries the per-certificate results. resolveException turns any failure into a short
 * message on that item.
 */
package cz.dalrodor.android.app.certmon.task;

import android.os.AsyncTask;
import android.util.Log;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.embed.CertData;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.utils.SslUtils;
import cz.dalrodor.android.app.certmon.utils.support.DefaultTrustManager;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.IllegalBlockSizeException;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;

public class SslInfoTask extends AsyncTask<CertificateItem, Void, List<CertificateItemData>> {

    /**
     * Callback that receives the collected certificate records once the task has finished.
     */
    public interface OnLoadURLListener {

        void onLoadURLCompleted(List<CertificateItemData> result);
    }

    private OnLoadURLListener listener;

    public static String TAG = SslInfoTask.class.getSimpleName();

    public SslInfoTask(SslInfoTask.OnLoadURLListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<CertificateItemData> doInBackground(CertificateItem... param) {
        HttpsURLConnection connection = null;

        final List<CertificateItemData> result = new ArrayList<>();
        try {
            // Threshold in days for the EXPIRING status, read from app preferences, with 10 when
            // the preference is not set.
            int expiringDays = CertificateMonitorApplication.getAppPreferences()
                    .getInt(CertificateMonitorApplication.getInstance()
                            .getString(R.string.pref_key_validation_expiring_days), 10);
            // Only the first item is checked. Its status is reset to VALID with no error so that
            // each check starts from a clean state and only problems found below downgrade it.
            CertificateItem certItem = param[0];
            certItem.status = CertificateStatus.VALID;
            certItem.errorMessage = null;
            certItem.checkedOn = new Date();

            String url = certItem.urlData.url;

            Log.d(TAG, "resolving certificates from: " + url);

            SSLContext sslContext = SSLContext.getInstance("TLS");

            // Empty key managers, because no client certificate is sent. The same context serves
            // both connections below.
            sslContext.init(new KeyManager[] {}, new TrustManager[] { new DefaultTrustManager() }, new SecureRandom());

            // test connection on url to identify errors
            URL connUrl = new URL(url);
            try {
                // A handshake failure here is recorded as INVALID, but the method goes on so the
                // chain can still be read. Other IO errors skip this catch and end the whole check
                // as UNRESOLVED.
                URLConnection testConnection = connUrl.openConnection();
                if (testConnection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) testConnection).setSSLSocketFactory(sslContext.getSocketFactory());
                }
                testConnection.connect();
            } catch (SSLException ex) {
                resolveException(certItem, ex);
                certItem.status = CertificateStatus.INVALID;
            }

            // A URL that does not open an HTTPS connection fails this cast, and the
            // ClassCastException ends the check as UNRESOLVED.
            connection = (HttpsURLConnection) connUrl.openConnection();
            connection.setSSLSocketFactory(sslContext.getSocketFactory());

            connection.setInstanceFollowRedirects(true);

            connection.setDefaultUseCaches(false);
            connection.setUseCaches(false);

            // Accepts every hostname, so a name mismatch does not stop the certificates from being
            // read.
            connection.setHostnameVerifier(new HostnameVerifier() {

                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });

            // getResponseCode returns -1 when the reply is not valid HTTP, and then no
            // certificates are read.
            if (connection.getResponseCode() > 0) {
                Certificate[] certificates = connection.getServerCertificates();

                if (certificates != null) {
                    String prevCn = null;

                    // i walks the server chain, while sequence numbers only the records that are
                    // actually added, starting at 1.
                    for (int i = 0, sequence = 1, length = certificates.length; i < length; i++) {
                        X509Certificate cert = (X509Certificate) certificates[i];

                        CertificateItemData certData = new CertificateItemData();
                        certData.itemId = certItem.id;
                        certData.sequence = sequence;
                        certData.status = CertificateStatus.VALID;
                        certData.info = new CertData();

                        X500Name subject = new X500Name(cert.getSubjectX500Principal().getName());

                        String cn = SslUtils.getData(subject, BCStyle.CN);

                        // chained domain
                        if (cn != null && cn.equals(prevCn)) {
                            // use issuer
                            X500Name issuer = new X500Name(cert.getIssuerX500Principal().getName());
                            SslUtils.setDetails(cert, issuer, certData, connUrl.getHost());
                            // do not add alt domains
                            certData.info.altDomains = new ArrayList<>();
                        } else {
                            // use subject
                            SslUtils.setDetails(cert, subject, certData, connUrl.getHost());
                            certData.validFrom = cert.getNotBefore();
                            certData.validTill = cert.getNotAfter();
                        }

                        try {
                            // Certificates with either of these two common names skip the date
                            // check and stay VALID.
                            if (!"ISRG Root X1".equals(certData.info.commonName)
                                    && !"DST Root CA X3".equals(certData.info.commonName)) {
                                cert.checkValidity();
                            }
                            certData.status = CertificateStatus.VALID;
                        } catch (CertificateExpiredException ex) {
                            // Uses a fixed message rather than resolveException, so the exception
                            // text is not stored.
                            certItem.errorMessage = "Certificate expired";
                            certItem.status = CertificateStatus.EXPIRED;
                            certData.status = CertificateStatus.EXPIRED;
                        } catch (CertificateNotYetValidException ex) {
                            resolveException(certItem, ex);
                            certItem.status = CertificateStatus.INVALID;
                            certData.status = CertificateStatus.INVALID;
                        } catch (Exception ex) {

                            // An IllegalBlockSizeException leaves both statuses unchanged and is
                            // only printed.
                            if (!(ex instanceof IllegalBlockSizeException)) {
                                resolveException(certItem, ex);
                                certItem.status = CertificateStatus.UNRESOLVED;
                                certData.status = CertificateStatus.UNRESOLVED;
                            }
                            ex.printStackTrace();
                        }

                        // Skips records with no common name and records whose name equals the
                        // previous one. prevCn is updated either way, so runs of equal names
                        // collapse into one entry.
                        if (certData.info.commonName != null && !certData.info.commonName.equals(prevCn)) {
                            result.add(certData);
                            sequence++;
                        }
                        prevCn = certData.info.commonName;
                    }

                    // Expiry is judged only from the first collected record. DAYS.convert
                    // truncates, so 36 hours left counts as 1 day. With 5 days left and a
                    // threshold of 10, the status becomes EXPIRING, and this can replace an
                    // EXPIRED set by a later certificate in the chain.
                    if (!result.isEmpty() && !certItem.status.equals(CertificateStatus.INVALID)
                            && !certItem.status.equals(CertificateStatus.UNRESOLVED)) {

                        Date now = new Date();
                        Date validTill = result.get(0).validTill;

                        long daysToExpire = TimeUnit.DAYS.convert(validTill.getTime() - now.getTime(),
                                TimeUnit.MILLISECONDS);

                        if (validTill.before(now)) {
                            certItem.status = CertificateStatus.EXPIRED;
                        } else if (validTill.after(now) && daysToExpire <= expiringDays) {
                            certItem.status = CertificateStatus.EXPIRING;
                        }
                    }
                }
            }
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException | ClassCastException ex) {
            // Any of these failures marks the item UNRESOLVED. The result keeps whatever records
            // were added before the failure, possibly none.
            ex.printStackTrace();
            resolveException(param[0], ex);
            param[0].status = CertificateStatus.UNRESOLVED;
        } finally {
            if (connection != null) {
                // Only the main connection is released here.
                connection.disconnect();
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(List<CertificateItemData> result) {
        if (listener != null) {
            listener.onLoadURLCompleted(result);
        }
    }

    /**
     * Uses the direct cause of the exception when it is of a different type, logs its message and stores it as the
     * item's error message.
     */
    private void resolveException(CertificateItem certItem, Exception e) {

        // The loop runs at most once. If e has a cause of a different class, that cause is used;
        // otherwise e itself is used.
        Throwable primaryException;
        // find primary cause
        for (primaryException = e; e.getCause() != null
                && !primaryException.getClass().equals(e.getCause().getClass()); primaryException = e.getCause()) {
        }

        String message = primaryException.getMessage();

        // keep only the part before the first colon
        if (message != null && message.indexOf(":") > 0) {
            // For example, "Handshake failed: bad record" becomes "Handshake failed". A colon at
            // index 0 leaves the message whole.
            message = message.substring(0, message.indexOf(":")).trim();
        }

        // A null message clears any earlier error text on the item.
        certItem.errorMessage = message;

        if (message != null) {
            Log.d(TAG, message);
        }
    }
}
