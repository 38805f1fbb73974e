/*
 * Runs certificate checks as WorkManager jobs and schedules those jobs. WorkManager builds the
 * worker, and the constructor has Dagger fill in the checker. createWork then subscribes to
 * CertificateChecker.checkAll, completes the work once a count or status code arrives, and passes
 * that value to onValidationResult for notifications. The static methods build periodic or
 * one-time requests that need a connected network, take their initial delay from the Data they are
 * given, and enqueue them under one unique name per kind, so at most one periodic and one one-time
 * chain exist at a time.
 */
package cz.dalrodor.android.app.certmon.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CertificateCheckWorker extends RxWorker {
    // for periodic scheduling
    private static final long DEFAULT_PERIODICITY_SECONDS = 12 * 60 * 60; // 12 hours by default
    /**
     * Unique work name and tag of the periodic chain; enqueueing again under this name is resolved
     * by KEEP or REPLACE.
     */
    public static final String TAG_SYNC_PERIODIC = "CHECK-PERIODIC";
    /**
     * Data key for the period in seconds; createPeriodicRequest reads it and falls back to 3600
     * seconds when it is absent.
     */
    public static final String DATA_SYNC_SECONDS_KEY = "seconds";
    /**
     * Data key for the initial delay in seconds; both request builders read it and fall back to 0
     * when it is absent.
     */
    public static final String DATA_SYNC_SECONDS_DELAY_KEY = "secondsDelay";
    // for one time scheduling
    public static final String TAG_SYNC_ONETIME = "CHECK-ONETIME";
    public static final String TAG = CertificateCheckWorker.class.getSimpleName();
    // progress
    public static final String DATA_PROGRESS_KEY = "progress";
    /**
     * Set by the injection call in the constructor; createWork dereferences it, so it must be
     * filled before work starts.
     */
    @Inject
    CertificateChecker certificateChecker;
    /**
     * Kept so the success callback can still pass a Context to onValidationResult after createWork
     * has returned.
     */
    public Context context;

    public CertificateCheckWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;

        // Fills certificateChecker through the application component's members injector; this must
        // happen before createWork runs.
        CertificateMonitorApplication.componentApplication().inject(this);

        Log.d(TAG,"CHECK WORKER initialized");

        setProgress(new Data.Builder().putInt(DATA_PROGRESS_KEY,0).build());
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        Log.d(TAG,"CHECK WORKER started");
        // The work's result comes only from this emitter. When checkAll succeeds, even with a
        // negative code such as ERROR_NO_NETWORK, the work ends in success. An error from checkAll
        // fails the Single that WorkManager waits on.
        return Single.create(emitter -> {
            if(certificateChecker.checkAll()!=null) {
                certificateChecker.checkAll().subscribeOn(Schedulers.io()).subscribe(new SingleObserverAdapter<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        // The work is completed before the notification step, so WorkManager
                        // already has the success when onValidationResult runs. For example, a
                        // value of 5 completes the work and may then post the status summary.
                        emitter.onSuccess(Result.success());
                        Log.d(TAG, "CHECK WORKER finished with success");
                        certificateChecker.onValidationResult(context,integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d(TAG, "CHECK WORKER failed");
                        emitter.onError(e);
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Result> startWork() {
        return super.startWork();
    }

    /**
     * Uses KEEP, so a periodic chain already enqueued under TAG_SYNC_PERIODIC keeps its own
     * timing. The returned id is always that of the request built here. No delay key is set, so a
     * new chain starts without an initial delay.
     */
    public static UUID schedulePeriodicWork() {
        Log.d(TAG,"CHECK WORKER scheduling ...");
        final Data data = new Data.Builder()
                .putLong(DATA_SYNC_SECONDS_KEY, DEFAULT_PERIODICITY_SECONDS)
                .build();
        Log.d(TAG,"CHECK WORKER scheduled every " + DEFAULT_PERIODICITY_SECONDS );
        return schedulePeriodicWork(data, ExistingPeriodicWorkPolicy.KEEP);
    }

    /**
     * Uses REPLACE, so any existing periodic chain is cancelled and a new one starts. A delay of
     * zero or less falls back to the period: 0 puts the first run 43200 seconds out, while 600
     * puts it 600 seconds out, then every 43200 seconds.
     */
    public static UUID reschedulePeriodicWork(long delaySeconds) {
        Log.d(TAG,"CHECK WORKER rescheduling ...");
        final Data data = new Data.Builder()
                .putLong(DATA_SYNC_SECONDS_KEY, DEFAULT_PERIODICITY_SECONDS)
                .putLong(DATA_SYNC_SECONDS_DELAY_KEY, delaySeconds > 0 ? delaySeconds : DEFAULT_PERIODICITY_SECONDS)
                .build();
        Log.d(TAG,"CHECK WORKER scheduled every " + DEFAULT_PERIODICITY_SECONDS + " after " + (delaySeconds <= 0 ? DEFAULT_PERIODICITY_SECONDS : delaySeconds));
        return schedulePeriodicWork(data, ExistingPeriodicWorkPolicy.REPLACE);
    }

    /**
     * Empty input data means an initial delay of 0. KEEP leaves an already pending one-time check
     * in place instead of queueing another.
     */
    public static UUID scheduleOneTimeWork() {
        Log.d(TAG,"CHECK WORKER scheduling ...");
        final Data data = new Data.Builder()
                .build();
        Log.d(TAG,"CHECK WORKER scheduled");
        return scheduleOneTimeWork(data, ExistingWorkPolicy.KEEP);
    }

    /**
     * REPLACE cancels any pending one-time check. Negative delays are clamped to 0, so -30 runs at
     * once and 120 runs after two minutes.
     */
    public static UUID rescheduleOneTimeWork(long delaySeconds) {
        Log.d(TAG,"CHECK WORKER rescheduling ...");
        final Data data = new Data.Builder()
                .putLong(DATA_SYNC_SECONDS_DELAY_KEY, delaySeconds > 0 ? delaySeconds : 0)
                .build();
        Log.d(TAG,"CHECK WORKER scheduled");
        return scheduleOneTimeWork(data, ExistingWorkPolicy.REPLACE);
    }

    private static UUID schedulePeriodicWork(Data data, ExistingPeriodicWorkPolicy existingWorkPolicy) {
        final PeriodicWorkRequest request = createPeriodicRequest(data);
        // The id is read from the built request, so it is known without waiting on WorkManager.
        final UUID id = request.getId();
        WorkManager workManager = WorkManager.getInstance(CertificateMonitorApplication.getInstance());
        workManager.enqueueUniquePeriodicWork(TAG_SYNC_PERIODIC, existingWorkPolicy, request);
        return id;
    }

    private static PeriodicWorkRequest createPeriodicRequest(Data data ) {

        // Runs only with a connected network; the battery and charging flags are false, so neither
        // condition is required.
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .setRequiresCharging(false)
                .build();

        // The period is read from the Data in seconds, and the same Data becomes the worker's
        // input.
        return new PeriodicWorkRequest.Builder(CertificateCheckWorker.class,
                data.getLong(DATA_SYNC_SECONDS_KEY,60*60), TimeUnit.SECONDS)
                .setConstraints(constraints)
                .setInitialDelay(data.getLong(DATA_SYNC_SECONDS_DELAY_KEY,0), TimeUnit.SECONDS)
                .setInputData(data)
                .addTag(TAG_SYNC_PERIODIC)
                .build();
    }

    private static UUID scheduleOneTimeWork(Data data, ExistingWorkPolicy existingWorkPolicy) {
        final OneTimeWorkRequest request = createRequest(data);
        final UUID id = request.getId();
        WorkManager workManager = WorkManager.getInstance(CertificateMonitorApplication.getInstance());
        workManager.enqueueUniqueWork(TAG_SYNC_ONETIME, existingWorkPolicy, request);
        return id;
    }

    private static OneTimeWorkRequest createRequest(Data data) {

        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .setRequiresCharging(false)
                .build();

        return new OneTimeWorkRequest.Builder(CertificateCheckWorker.class)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL,10000, TimeUnit.MILLISECONDS)
                .setInitialDelay(data.getLong(DATA_SYNC_SECONDS_DELAY_KEY,0), TimeUnit.SECONDS)
                .setInputData(data)
                .addTag(TAG_SYNC_ONETIME)
                .build();
    }
}
