/*
 * Runs a check of every stored certificate as a foreground service. startCheckAll sends an intent
 * carrying the check-all action. onCreate injects the checker and shows an ongoing progress
 * notification. onHandleIntent then runs on the IntentService worker thread and dispatches to
 * handleActionCheckAll. That method subscribes the checker's Single on the IO scheduler, hands a
 * successful result to onValidationResult, and blocks on a latch until the Single ends.
 */
package cz.dalrodor.android.app.certmon.work;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.utils.NotificationUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

public class CertificateCheckerBackgroundService extends IntentService {

    private static final String TAG = CertificateCheckerBackgroundService.class.getSimpleName();
    private static final String ACTION_CHECK_ALL = "cz.dalrodor.android.app.certmon.work.action.CHECK_ALL";

    @Inject
    CertificateChecker certificateChecker;

    public CertificateCheckerBackgroundService() {
        super("CertificateCheckerBackgroundService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection happens here because onCreate runs before any onHandleIntent call, so
        // certificateChecker is set before it is used.
        CertificateMonitorApplication.componentApplication().inject(this);

        final Context context = getApplicationContext();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
            context, NotificationUtils.getChannelMessagingId());

        builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);

        builder.setContentTitle(getString(R.string.notification_validating_certificates_title))
            .setOngoing(true)
            .setColorized(true)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentText(getString(R.string.notification_validating_certificates_text))
            .setSmallIcon(R.drawable.ic_security_question_black_24dp)
            .setProgress(0, 0, true);

        // A service started through startForegroundService must call startForeground promptly, and
        // doing it in onCreate covers every start. The indeterminate progress bar (0, 0, true)
        // shows activity without a percentage.
        startForeground(1, builder.build());
    }

    /**
     * Starts this service to check validity of all certificates. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startCheckAll(final Context context) {
        Intent intent = new Intent(context, CertificateCheckerBackgroundService.class);
        intent.setAction(ACTION_CHECK_ALL);
        // On Android 8 and later this requires the service to enter the foreground, which onCreate
        // does.
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent may be null, and any action other than the check-all action is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CHECK_ALL.equals(action)) {
                handleActionCheckAll();
            }
        }
    }

    /**
     * Checks all certificates on the IO scheduler and passes the result
     * to the certificate checker. Returns when the check has ended, so the service stays in the
     * foreground until then.
     */
    private void handleActionCheckAll() {
        final Context context = getApplicationContext();
        final CountDownLatch finished = new CountDownLatch(1);
        certificateChecker
            .checkAll()
            .subscribeOn(Schedulers.io())
            .doFinally(finished::countDown)
            .subscribe(new SingleObserverAdapter<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    Log.d(TAG, "CHECK SERVICE finished with success");
                    certificateChecker.onValidationResult(context, result);
                }
            });
        try {
            // IntentService stops itself once onHandleIntent returns. Waiting here keeps the
            // service and its notification alive until the asynchronous check completes.
            finished.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the worker thread can still see the interruption; the
            // check may still be running at this point.
            Thread.currentThread().interrupt();
        }
    }
}
