package cz.dalrodor.android.app.certmon.utils.support;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that accepts every certificate chain. The handshake then succeeds for any server,
 * so the chain can be read and judged by the app itself (validity dates, host name) instead of
 * being rejected by the platform.
 */
public class DefaultTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // trust all
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // trust all
    }

    /**
     * An empty array, never null: OkHttp builds its certificate chain cleaner from it.
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
