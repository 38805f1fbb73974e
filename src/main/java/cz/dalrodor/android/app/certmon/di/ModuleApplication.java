/*
 * Supplies application-level objects to the singleton graph: a private preferences file, one
 * shared certificate checker, one purchase-info holder, one billing manager and one configured
 * OkHttpClient. The HTTP client starts from a builder whose TLS context uses a
 * DefaultTrustManager. It then gains logging, a disk cache and timeouts. Preferences are unscoped,
 * so each request for them calls getSharedPreferences again.
 */
package cz.dalrodor.android.app.certmon.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.bean.PurchaseInfoVMHolder;
import cz.dalrodor.android.app.certmon.utils.support.BillingManager;
import cz.dalrodor.android.app.certmon.utils.support.DefaultTrustManager;
import cz.dalrodor.android.app.certmon.work.CertificateChecker;

import dagger.Module;
import dagger.Provides;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.logging.HttpLoggingInterceptor;

@Module
public class ModuleApplication {

    public static final String TAG = ModuleApplication.class.getSimpleName();

    public ModuleApplication() {
    }

    /**
     * Unscoped: every injection of SharedPreferences opens the same named file in private mode.
     */
    @Provides
    public SharedPreferences providePreferences(Application application) {

        return application.getSharedPreferences(CertificateMonitorApplication.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public CertificateChecker provideCertificateChecker() {

        return new CertificateChecker();
    }

    @Provides
    @Singleton
    public PurchaseInfoVMHolder providePurchaseInfoVMHolder() {

        return new PurchaseInfoVMHolder();
    }

    @Provides
    @Singleton
    public BillingManager provideBillingManager(Context context) {

        return new BillingManager(context);
    }

    @Provides
    @Singleton
    protected OkHttpClient provideOkHttpClient(Context context) {

        // BASIC logs request and response lines with body sizes, but not headers or bodies.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);

        final OkHttpClient.Builder builder = getUnsafeOkHttpClientBuilder();

        builder.addInterceptor(httpLoggingInterceptor);

        // 100 × 1024 × 1024 = 104,857,600 bytes, a 100 MiB response cache kept in the app's cache
        // directory.
        long cacheSizeInBytes = 100L * 1024L * 1024L;

        builder.cache(new Cache(context.getCacheDir(), cacheSizeInBytes));

        // A one-minute connect limit. In OkHttp a zero read or write timeout means no timeout, so
        // a stalled transfer waits without limit.
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(0, TimeUnit.MINUTES);
        builder.writeTimeout(0, TimeUnit.MINUTES);

        return builder.build();
    }

    private static OkHttpClient.Builder getUnsafeOkHttpClientBuilder() {
        try {
            // The same trust manager object goes into both the SSL context and sslSocketFactory,
            // so OkHttp's certificate checks match the manager the socket factory was built with.
            DefaultTrustManager trustManager = new DefaultTrustManager();
            TrustManager[] tmarray = {trustManager};

            // Install the custom trust manager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // An empty key manager array means no client certificate is offered; a fresh
            // SecureRandom seeds the context.
            sslContext.init(new KeyManager[0], tmarray, new SecureRandom());

            // Create an ssl socket factory with our trust manager
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // Keeps at most 5 idle connections and evicts each one after 10 idle minutes.
            ConnectionPool connectionPool = new ConnectionPool(
                5,
                10,
                TimeUnit.MINUTES);

            builder.connectionPool(connectionPool);
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            // Passes every hostname check straight to OkHttp's standard verifier.
            builder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                    }
                });

            return builder;
        } catch (Exception e) {
            // Any setup failure, such as TLS being unavailable, is rethrown unchecked, so
            // providing the client fails at injection time.
            throw new RuntimeException(e);
        }
    }
}
