package cz.dalrodor.android.app.certmon;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Websites for the checks: HTTPS servers on this machine whose certificates are made for the run.
 * Each answers every request with the given page. Close them at the end of the test.
 */
public final class TestSites {

    private TestSites() {
    }

    /**
     * A server on localhost with a certificate for {@code host}, valid from {@code fromDays} to
     * {@code tillDays} days from now (negative: in the past).
     */
    public static MockWebServer https(String host, int fromDays, int tillDays, String page) throws IOException {
        long now = System.currentTimeMillis();
        HeldCertificate certificate = new HeldCertificate.Builder()
                .commonName(host)
                .addSubjectAlternativeName(host)
                .validityInterval(now + TimeUnit.DAYS.toMillis(fromDays), now + TimeUnit.DAYS.toMillis(tillDays))
                .build();
        HandshakeCertificates handshake = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        MockWebServer server = new MockWebServer();
        server.useHttps(handshake.sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
            }
        });
        server.start();
        return server;
    }

    /**
     * Android's HttpsURLConnection refuses a certificate for another host with an
     * SSLPeerUnverifiedException; the JDK's, which runs under Robolectric, with a plain IOException.
     * This makes the default host name check of this host fail as Android's does, until the returned
     * resource is closed. Call it after the app has started (Robolectric sets its own default check
     * then).
     */
    public static AutoCloseable androidHostnameCheck() {
        HostnameVerifier host = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> {
            if (!host.verify(hostname, session)) {
                TestSites.<RuntimeException>raise(new SSLPeerUnverifiedException("Hostname " + hostname + " not verified:"));
            }
            return true;
        });
        return () -> HttpsURLConnection.setDefaultHostnameVerifier(host);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable checked) throws T {
        throw (T) checked;
    }

    /** A valid certificate for localhost, with a plain page. */
    public static MockWebServer valid() throws IOException {
        return https("localhost", -30, 300, "<html><head><title>Local site</title></head><body></body></html>");
    }

    /** The address of the server as the user types it. */
    public static String url(MockWebServer server) {
        return "https://localhost:" + server.getPort() + "/";
    }

    /** An address on this machine where nothing listens. */
    public static String closedUrl() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        return "https://localhost:" + port + "/";
    }
}
