/*
 * Fetches certificate data for stored items with SslInfoTask, saves it, and reports the outcome.
 * Each public check method marks checkerInProgressLive true and asks the billing manager whether
 * validation is enabled. It then tests connectivity, gathers the items, and hands them to check.
 * check processes one item at a time, saves each through the repository, and ends with the number
 * of items handled. Results travel as one Integer, either a positive count or a negative ERROR_
 * code for a blocked run, and the busy flag returns to false when a run ends with a value or an
 * error. onValidationResult turns a result into a notification, and showValidationResultSnackbar
 * turns it into a snackbar.
 */
package cz.dalrodor.android.app.certmon.work;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.rx.ObserverAdapter;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.task.SslInfoTask;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;
import cz.dalrodor.android.app.certmon.utils.NotificationUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CertificateChecker {

    public static final String TAG = CertificateChecker.class.getSimpleName();

    /**
     * The error codes are negative so they can share the result Integer with item counts, which
     * check only produces as 1 or more. Callers tell the two apart by sign: onValidationResult
     * treats 4 as a finished run and -1 as a billing block.
     */
    public static final int ERROR_NOT_FREE_OR_SUBSCRIBED = -1;
    /**
     * Returned by check for a null or empty list; onValidationResult posts nothing for it.
     */
    public static final int ERROR_NO_CERTIFICATES = -2;
    /**
     * Returned when NetworkUtils reports no connection. onValidationResult ignores it, while the
     * snackbar offers the network settings.
     */
    public static final int ERROR_NO_NETWORK = -3;

    /**
     * Busy flag for observers. postValue is used because the flag is set from RxJava io threads as
     * well as the caller's thread. true is posted as soon as a check method is called, before its
     * Single is subscribed; false comes only from the callbacks of a subscribed run.
     */
    public MutableLiveData<Boolean> checkerInProgressLive = new MutableLiveData<>();

    /**
     * The result snackbar last shown. It mostly waits behind the "started" one, and the snackbar
     * manager holds a waiting snackbar only weakly, so without this reference it can be collected
     * and never shown.
     */
    private Snackbar resultSnackbar;

    /**
     * Dispatches on the result. A value of 0 or more loads totals and may post the status summary.
     * ERROR_NOT_FREE_OR_SUBSCRIBED may post the subscription notification. ERROR_NO_CERTIFICATES
     * and ERROR_NO_NETWORK post nothing. Both notifications use id 10, so a newer one replaces an
     * older one.
     */
    public void onValidationResult(final Context context, Integer summarizedResult) {
        Log.d(TAG,"VALIDATION FINISHED");
        if(summarizedResult>=0) {
            // Totals are read on an io thread. dispose() in both callbacks releases the
            // subscription once its single value or error has arrived.
            CertificateMonitorApplication.componentApplication().certificateItemRepository().getCountSingle().subscribeOn(Schedulers.io()).subscribe(new DisposableSingleObserver<CertificateCount>() {
                @Override
                public void onSuccess(CertificateCount certificateCount) {
                    dispose();
                    // With the "only non-valid" preference on (default false), an all-valid set
                    // such as total 7, valid 7 posts nothing, while total 7, valid 6 still
                    // notifies.
                    if( CertificateMonitorApplication.getAppPreferences().getBoolean(context.getString(R.string.pref_key_notification_only_non_valid),false)
                            && certificateCount.total == certificateCount.valid ) {
                        return;
                    }
                    NotificationUtils.getStatesMessageNotificationBuilder(context,certificateCount,false).subscribeOn(Schedulers.io()).subscribe(new ObserverAdapter<NotificationCompat.Builder>() {
                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull NotificationCompat.Builder builder) {
                            if(builder != null) {
                                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                // Fixed id 10, shared with the subscription notification below.
                                notificationManager.notify(10, builder.build());
                            }
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }
            });
        } else if(summarizedResult == ERROR_NOT_FREE_OR_SUBSCRIBED) {
            // With the "only subscribed" preference on (default false), a billing-blocked run
            // stays silent.
            if( CertificateMonitorApplication.getAppPreferences().getBoolean(context.getString(R.string.pref_key_notification_only_subscribed),false)) {
                return;
            }
            NotificationUtils.getUnsubscribedMessageNotificationBuilder(context,false).subscribeOn(Schedulers.io()).subscribe(new ObserverAdapter<NotificationCompat.Builder>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull NotificationCompat.Builder builder) {
                    if(builder != null) {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.notify(10, builder.build());
                    }
                }
            });
        }
    }

    /**
     * Checks every stored item. Apart from the busy flag, the returned Single is lazy: billing,
     * the network test, loading and checking start only on subscription. It succeeds with
     * ERROR_NOT_FREE_OR_SUBSCRIBED when validation is not enabled, with ERROR_NO_NETWORK when
     * offline, and otherwise with check's value. Errors from billing, loading or checking are
     * passed on as errors.
     */
    public Single<Integer> checkAll() {
        Log.d(TAG,"check all ...");
        checkerInProgressLive.postValue(true);
        return Single.create(emitter -> CertificateMonitorApplication.componentApplication().billingManager().isValidationEnabled().subscribeOn(Schedulers.io()).subscribe(new SingleObserverAdapter<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                // Billing is tested before connectivity, so an offline device without validation
                // still gets ERROR_NOT_FREE_OR_SUBSCRIBED.
                if(!enabled) {
                    emitter.onSuccess(ERROR_NOT_FREE_OR_SUBSCRIBED);
                    checkerInProgressLive.postValue(false);
                } else if(!NetworkUtils.isConnected()) {
                    emitter.onSuccess(ERROR_NO_NETWORK);
                    checkerInProgressLive.postValue(false);
                } else {
                    CertificateMonitorApplication.componentApplication().certificateItemRepository().load().subscribeOn(Schedulers.io()).subscribe(new DisposableSingleObserver<List<CertificateItem>>() {
                        @Override
                        public void onSuccess(List<CertificateItem> items) {
                            // Releases the load subscription before checking. The check's value or
                            // error is then forwarded to the outer emitter, and the busy flag is
                            // cleared.
                            dispose();
                            // An empty repository yields ERROR_NO_CERTIFICATES here, which
                            // succeeds just like a count.
                            Single<Integer> single = check(items);
                            if(single != null) {
                                single.subscribeOn(Schedulers.io()).subscribe(new SingleObserverAdapter<Integer>() {
                                    @Override
                                    public void onSuccess(Integer integer) {
                                        super.onSuccess(integer);
                                        emitter.onSuccess(integer);
                                        checkerInProgressLive.postValue(false);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        emitter.onError(e);
                                        checkerInProgressLive.postValue(false);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                            emitter.onError(e);
                            checkerInProgressLive.postValue(false);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                emitter.onError(e);
                checkerInProgressLive.postValue(false);
            }
        }));
    }

    /**
     * Same flow as checkAll, limited to the items the repository loads for folder.id. The id is
     * read only after the billing and network gates pass.
     */
    public Single<Integer> checkFolder(CertificateFolder folder) {
        Log.d(TAG,"check folder ...");
        checkerInProgressLive.postValue(true);
        return Single.create(emitter -> CertificateMonitorApplication.componentApplication().billingManager().isValidationEnabled().subscribeOn(Schedulers.io()).subscribe(new SingleObserverAdapter<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                if(!enabled) {
                    emitter.onSuccess(ERROR_NOT_FREE_OR_SUBSCRIBED);
                    checkerInProgressLive.postValue(false);
                } else if(!NetworkUtils.isConnected()) {
                    emitter.onSuccess(ERROR_NO_NETWORK);
                    checkerInProgressLive.postValue(false);
                } else {
                    CertificateMonitorApplication.componentApplication().certificateItemRepository().loadForFolder(folder.id).subscribeOn(Schedulers.io()).subscribe(new DisposableSingleObserver<List<CertificateItem>>() {
                        @Override
                        public void onSuccess(List<CertificateItem> items) {
                            dispose();
                            Single<Integer> single = check(items);
                            if(single != null) {
                                single.subscribeOn(Schedulers.io()).subscribe(new SingleObserverAdapter<Integer>() {
                                    @Override
                                    public void onSuccess(Integer integer) {
                                        super.onSuccess(integer);
                                        emitter.onSuccess(integer);
                                        checkerInProgressLive.postValue(false);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        emitter.onError(e);
                                        checkerInProgressLive.postValue(false);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                            emitter.onError(e);
                            checkerInProgressLive.postValue(false);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                emitter.onError(e);
                checkerInProgressLive.postValue(false);
            }
        }));
    }

    /**
     * Same flow as checkAll, limited to the items the repository returns for the given status.
     */
    public Single<Integer> checkStatus(CertificateStatus status) {
        Log.d(TAG,"check status ...");
        checkerInProgressLive.postValue(true);
        return Single.create(emitter -> CertificateMonitorApplication.componentApplication().billingManager().isValidationEnabled().subscribeOn(Schedulers.io()).subscribe(new SingleObserverAdapter<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                if(!enabled) {
                    emitter.onSuccess(ERROR_NOT_FREE_OR_SUBSCRIBED);
                    checkerInProgressLive.postValue(false);
                } else if(!NetworkUtils.isConnected()) {
                    emitter.onSuccess(ERROR_NO_NETWORK);
                    checkerInProgressLive.postValue(false);
                } else {
                    CertificateMonitorApplication.componentApplication().certificateItemRepository().loadForStatus(status).subscribeOn(Schedulers.io()).subscribe(new DisposableSingleObserver<List<CertificateItem>>() {
                        @Override
                        public void onSuccess(List<CertificateItem> items) {
                            dispose();
                            Single<Integer> single = check(items);
                            if(single != null) {
                                single.subscribeOn(Schedulers.io()).subscribe(new SingleObserverAdapter<Integer>() {
                                    @Override
                                    public void onSuccess(Integer integer) {
                                        super.onSuccess(integer);
                                        emitter.onSuccess(integer);
                                        checkerInProgressLive.postValue(false);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        emitter.onError(e);
                                        checkerInProgressLive.postValue(false);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                            emitter.onError(e);
                            checkerInProgressLive.postValue(false);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                emitter.onError(e);
                checkerInProgressLive.postValue(false);
            }
        }));
    }

    /**
     * Same gates as checkAll but without a repository load. The given item is wrapped in a
     * one-item list, so success is 1 or a negative code. check overwrites the item's data, and for
     * empty data its status, then saves the item.
     */
    public Single<Integer> checkCertificate(CertificateItem certificateItem) {
        Log.d(TAG,"check item ...");
        checkerInProgressLive.postValue(true);
        return Single.create(emitter -> CertificateMonitorApplication.componentApplication().billingManager().isValidationEnabled().subscribeOn(Schedulers.io()).subscribe(new SingleObserverAdapter<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                if(!enabled) {
                    emitter.onSuccess(ERROR_NOT_FREE_OR_SUBSCRIBED);
                    checkerInProgressLive.postValue(false);
                } else if(!NetworkUtils.isConnected()) {
                    emitter.onSuccess(ERROR_NO_NETWORK);
                    checkerInProgressLive.postValue(false);
                } else {
                    List<CertificateItem> items = new ArrayList<>();
                    items.add(certificateItem);
                    Single<Integer> single = check(items);
                    if(single != null) {
                        single.subscribeOn(Schedulers.io()).subscribe(new SingleObserverAdapter<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                super.onSuccess(integer);
                                emitter.onSuccess(integer);
                                checkerInProgressLive.postValue(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                emitter.onError(e);
                                checkerInProgressLive.postValue(false);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                emitter.onError(e);
                checkerInProgressLive.postValue(false);
            }
        }));
    }

    /**
     * Builds one Observable per item and runs them through concat, which subscribes to each only
     * after the previous completes. Items are therefore fetched and saved in list order, one at a
     * time. Success is the list size: 3 items give 3 whether or not each got data. The first error
     * ends the run, and later items are not checked.
     */
    private Single<Integer> check(List<CertificateItem> certificateItems) {
        if(certificateItems != null && !certificateItems.isEmpty()) {

            List<Observable<CertificateItem>> observables = new ArrayList<>();
            for(CertificateItem item: certificateItems) {
                // The task is created and executed inside the subscribe callback, so nothing is
                // fetched while the list is built; fetching starts only when concat reaches this
                // item.
                observables.add(Observable.create(emitter -> new SslInfoTask(new SslInfoTask.OnLoadURLListener() {
                    @Override
                    public void onLoadURLCompleted(List<CertificateItemData> data) {
                        // Results are written onto the item itself. An item with null or empty
                        // data is marked UNRESOLVED; otherwise its status is not changed here.
                        item.data = data;
                        if(item.data == null || item.data.isEmpty()) {
                            item.status = CertificateStatus.UNRESOLVED;
                        }
                        // The upsert runs on an io thread, and its result is delivered on the main
                        // thread. Because the item is emitted only after the save, concat moves on
                        // only once the item is stored.
                        Observable.fromCallable(() -> CertificateMonitorApplication.componentApplication().certificateItemRepository().upsertCertificateWithData(item))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .safeSubscribe(new ObserverAdapter<Boolean>() {
                                    @Override
                                    public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                                        // Forwards the item whatever Boolean the upsert returned.
                                        emitter.onNext(item);
                                    }

                                    @Override
                                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                                        emitter.onError(throwable);
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Completing this item's Observable lets concat subscribe
                                        // to the next item.
                                        emitter.onComplete();
                                    }
                                });
                    }
                }).execute(item)));
            }

            return Single.create(emitter -> {
                if(!observables.isEmpty()) {
                    // Emitted items are ignored; only completion and error decide the result.
                    Observable.concat(observables).subscribe(new ObserverAdapter<Object>() {
                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                            emitter.onError(throwable);
                        }

                        @Override
                        public void onComplete() {
                            // Counts the items in the list, not the successful fetches.
                            emitter.onSuccess(observables.size());
                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Object object) {
                        }
                    });
                } else {
                    emitter.onSuccess(ERROR_NO_CERTIFICATES);
                }
            });
        }
        return Single.just(ERROR_NO_CERTIFICATES);
    }

    /**
     * Picks the message from result. ERROR_NO_NETWORK gets a long snackbar with a network-settings
     * action. ERROR_NOT_FREE_OR_SUBSCRIBED gets an indefinite one whose action navigates to
     * nav_sku. Every other value, counts and ERROR_NO_CERTIFICATES included, gets the
     * validation-finished text. The activity needs android.R.id.content and, for that action, a
     * NavController on R.id.nav_host_fragment.
     */
    public void showValidationResultSnackbar(final Activity activity, Integer result) {

        int resId;
        if(result == ERROR_NO_NETWORK) {
            resId = R.string.snack_certificate_validation_error_no_network;
        } else if(result == ERROR_NOT_FREE_OR_SUBSCRIBED) {
            resId = R.string.snack_certificate_validation_error_not_subscribed;
        } else {
            resId = R.string.snack_certificate_validation_finished;
        }

        // For ERROR_NOT_FREE_OR_SUBSCRIBED this snackbar is replaced below with a
        // LENGTH_INDEFINITE one carrying the same text.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                resId,
                Snackbar.LENGTH_LONG);

        if(result == ERROR_NO_NETWORK) {
            snackbar.setAction(R.string.button_network_settings,new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the system wireless settings screen from the given activity.
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    activity.startActivity(intent);
                }
            });
        } else if(result == ERROR_NOT_FREE_OR_SUBSCRIBED) {
            snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                    resId,
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.button_show_subscriptions,new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                    navController.navigate(R.id.nav_sku);
                }
            });
        }

        // Both error cases get white message and action text on the error background; the finished
        // message keeps the default style.
        if(resId != R.string.snack_certificate_validation_finished) {
            // Changing message text color
            View snackView = snackbar.getView();
            TextView tvMessage = snackView
                    .findViewById(R.id.snackbar_text);

            snackbar.setActionTextColor(ContextCompat.getColor(activity,R.color.colorWhite));
            snackView.setBackgroundColor(ContextCompat.getColor(activity, R.color.snack_bg_error));
            tvMessage
                    .setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
        }

        // Stored before show(), so the reference already holds the snackbar while it waits in the
        // queue.
        resultSnackbar = snackbar;
        snackbar.show();
    }

}
