/*
 * Connects the Play Billing client, loads the subscription SKU details and the device's
 * subscription purchases, checks each purchase with the Android Publisher API, and posts the
 * results to two view models. observableInitAndLoad wraps the flow in a Single that emits one of
 * the integer status codes declared at the bottom. It connects when the client is not ready, then
 * querySkuDetailsAsync posts the SKU details, queries purchases and validates them one after
 * another, collecting accepted ones in the shared acknowledgedPurchases list. onPurchasesUpdated
 * acknowledges new signed purchases and reruns that query, either directly or through
 * onAcknowledgePurchaseResponse. On failure a Single either gets an error code or a retry dialog
 * is shown, and the retry reruns the failed step with the same emitter.
 */
package cz.dalrodor.android.app.certmon.utils.support;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.androidpublisher.AndroidPublisher;
import com.google.api.services.androidpublisher.model.SubscriptionPurchase;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bean.PurchaseInfoWrapper;
import cz.dalrodor.android.app.certmon.rx.ObserverAdapter;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.utils.BillingUtils;
import cz.dalrodor.android.app.certmon.viewmodel.PurchaseInfoWrapperVM;
import cz.dalrodor.android.app.certmon.viewmodel.SkuVM;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Registered on the billing client as both the purchase-update listener and the acknowledgement
 * listener, so both callbacks come back into querySkuDetailsAsync on this same instance.
 */
public class BillingManager implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    public static final String TAG = BillingManager.class.getSimpleName();
    /**
     * Built once in the constructor with this instance as its listener; every query path checks
     * isReady before using it and does not reconnect by itself.
     */
    BillingClient client;
    @Inject
    SkuVM skuViewModel;
    /**
     * Taken from the application component's holder rather than injected; the purchases that pass
     * validation are posted to its liveItems.
     */
    PurchaseInfoWrapperVM purchaseInfoWrapperViewModel;
    /**
     * Shared by the validation observer and isValidationEnabled. It is cleared at the start of
     * each purchase query and filled as validations emit, and this same list object is what gets
     * posted to the view model.
     */
    List<PurchaseInfoWrapper> acknowledgedPurchases = new ArrayList<>();
    Context context;
    JacksonFactory jacksonJsonFactory;
    HttpTransport httpTransport;
    /**
     * Stays null if setup in the constructor throws; validatePurchase then fails inside its try
     * block and reports the failure through onError.
     */
    AndroidPublisher publisher;

    @Inject
    public BillingManager(Context context) {
        this.context = context;
        // Member injection is requested from the application component inside the constructor,
        // before the billing client and the view model lookup below.
        CertificateMonitorApplication.componentApplication().inject(this);
        client = BillingClient
                .newBuilder(context)
                .enablePendingPurchases()
                .setListener(this).build();
        purchaseInfoWrapperViewModel = CertificateMonitorApplication.componentApplication().purchaseInfoVmHolder().purchaseInfoWrapperVM;
        // Any failure while building the credential or the publisher is only printed, so the
        // manager still gets constructed, with the publisher missing.
        try {
            httpTransport = new NetHttpTransport();
            jacksonJsonFactory = JacksonFactory.getDefaultInstance();
            // authorizeWithServiceAccount reads httpTransport and jacksonJsonFactory, so both must
            // be assigned before this call.
            publisher = new AndroidPublisher.Builder(httpTransport, jacksonJsonFactory, authorizeWithServiceAccount()).setApplicationName(context.getPackageName()).build();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Nothing runs until the Single is subscribed; each subscription either goes straight to
     * loading on a ready client or starts a connection first. Failures in the paths below come out
     * as error codes passed to onSuccess, not through onError.
     */
    public Single<Integer> observableInitAndLoad() {
        return Single.create((SingleEmitter<Integer> emitter) -> {
            if (client.isReady()) {
                onConnected(emitter);
            } else {
                connect(emitter);
            }
        });
    }

    /**
     * On an OK setup result it goes on to load data; any other result shows the retry dialog, or
     * only logs when no activity is in front. A disconnect calls connect again with the same
     * emitter.
     */
    public void connect(SingleEmitter<Integer> emitter) {
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    onConnected(emitter);
                } else {
                    showBillingConnectionErrorCancelDialog(emitter, ERROR_CONNECT_BILLING_CLIENT);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connect(emitter);
            }
        });
    }

    /**
     * Always interactive, so later failures show a dialog whenever an activity is present.
     */
    public void onConnected(SingleEmitter<Integer> emitter) {
        querySkuDetailsAsync(emitter, true);
    }

    /**
     * Interactive only when an activity is in front, so background callers such as the
     * purchase-update callbacks get codes instead of dialogs.
     */
    public void querySkuDetailsAsync(SingleEmitter<Integer> singleEmitter) {
        querySkuDetailsAsync(singleEmitter, CertificateMonitorApplication.getCurrentActivity() != null);
    }

    /**
     * emitter may be null, as in the purchase-update paths; then results only reach the view
     * models. If the client is not ready this returns ERROR_CONNECT_BILLING_CLIENT at once without
     * trying to connect.
     */
    public void querySkuDetailsAsync(SingleEmitter<Integer> emitter, boolean interactive) {
        if (!client.isReady()) {
            if (emitter != null) {
                emitter.onSuccess(ERROR_CONNECT_BILLING_CLIENT);
            }
            return;
        }
        // get available sku items from application resources configuration
        List<String> skuList = Arrays.asList(context.getResources().getStringArray(R.array.sku_list));
        // Only subscription-type SKUs are requested, which matches the SUBS purchase query below.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS).build();

        client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // add items to SkuVM LiveData
                    skuViewModel.liveItems.postValue(skuDetailsList);
                    // query subscription purchases
                    Purchase.PurchasesResult purchasesResult = client.queryPurchases(BillingClient.SkuType.SUBS);
                    // The purchases are read only when the SKU details call returned OK, and they
                    // are processed only when this query also returns OK.
                    if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // collect acknowledged purchases anew
                        acknowledgedPurchases.clear();
                        // prepare concat observable with all found purchases validation
                        if (!purchasesResult.getPurchasesList().isEmpty()) {
                            // One validation observable per purchase. concat subscribes to them
                            // one after another, so the Publisher API calls run in sequence and
                            // the first error ends the whole chain.
                            List<Observable<PurchaseInfoWrapper>> validationObservables = new ArrayList<>();
                            for (Purchase purchase : purchasesResult.getPurchasesList()) {
                                logPurchase(purchase, "PURCHASE ---------------------");
                                validationObservables.add(validatePurchase(purchase));
                            }
                            // concat and execute validation observables with result
                            Observable.concat(validationObservables)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new ObserverAdapter<PurchaseInfoWrapper>() {
                                        boolean validationErrorExists = false;

                                        @Override
                                        public void onNext(PurchaseInfoWrapper purchaseInfoWrapper) {
                                            // A validation that finds an expired or cancelled
                                            // subscription emits nothing. This check further keeps
                                            // only acknowledged purchases in PURCHASED state, so a
                                            // pending purchase is left out.
                                            if (purchaseInfoWrapper != null && purchaseInfoWrapper.purchase.isAcknowledged() && purchaseInfoWrapper.purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                                acknowledgedPurchases.add(purchaseInfoWrapper);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            // On this path the list is not posted to the view
                                            // model. In interactive mode the dialog replaces the
                                            // emission, and its retry reruns the whole query with
                                            // the same emitter.
                                            Log.d(TAG, "billing API validation failed", t);
                                            validationErrorExists = true;
                                            if (interactive) {
                                                showBillingConnectionErrorCancelDialog(emitter, ERROR_PURCHASE_DETAIL_VALIDATION);
                                            } else if (emitter != null) {
                                                emitter.onSuccess(ERROR_PURCHASE_DETAIL_VALIDATION);
                                            }
                                        }

                                        @Override
                                        public void onComplete() {
                                            Log.d(TAG, "billing API validation finished with result: " + !validationErrorExists);
                                            // Posted even when empty, so an earlier set of
                                            // purchases in the view model is replaced.
                                            purchaseInfoWrapperViewModel.liveItems.postValue(acknowledgedPurchases);
                                            if (emitter != null) {
                                                Log.d(TAG, "resolved purchases: " + purchaseInfoWrapperViewModel.getItems().size() + " >> " + acknowledgedPurchases.size());
                                                // Emits BILLING_COMMUNICATION_SUCCESS unless the
                                                // flag was set, and ERROR_PURCHASE_DETAIL_VALIDATION
                                                // if it was.
                                                emitter.onSuccess(validationErrorExists ? ERROR_PURCHASE_DETAIL_VALIDATION : BILLING_COMMUNICATION_SUCCESS);
                                            }
                                        }
                                    });
                        } else {
                            // With no purchases, the freshly cleared empty list is posted so the
                            // view model shows no subscriptions, and the result counts as success.
                            purchaseInfoWrapperViewModel.liveItems.postValue(acknowledgedPurchases);
                            if (emitter != null) {
                                emitter.onSuccess(BILLING_COMMUNICATION_SUCCESS);
                            }
                        }
                    } else {
                        // The purchase query failed. An interactive caller gets the dialog;
                        // otherwise the code is emitted, and with a null emitter nothing further
                        // happens.
                        if (interactive) {
                            showBillingConnectionErrorCancelDialog(emitter, ERROR_GET_PURCHASES);
                        } else if (emitter != null) {
                            emitter.onSuccess(ERROR_GET_PURCHASES);
                        }
                    }
                } else {
                    // The SKU details query failed and is handled the same way, but with
                    // ERROR_GET_SKU_DETAILS.
                    if (interactive) {
                        showBillingConnectionErrorCancelDialog(emitter, ERROR_GET_SKU_DETAILS);
                    } else if (emitter != null) {
                        emitter.onSuccess(ERROR_GET_SKU_DETAILS);
                    }
                }
            }
        });
    }

    public BillingClient getClient() {
        return client;
    }

    public SkuVM getSkuViewModel() {
        return skuViewModel;
    }

    public PurchaseInfoWrapperVM getPurchaseInfoWrapperViewModel() {
        return purchaseInfoWrapperViewModel;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only an OK result with a non-null list is handled, so cancellations and errors are
        // ignored. Purchases with a bad signature are skipped and neither acknowledged nor
        // counted. If any purchase needs acknowledging, the refresh waits for the acknowledgement
        // callback. For example, with two purchases where one is unacknowledged, one acknowledge
        // call is made and the refresh comes later; with two unacknowledged, each response
        // triggers its own refresh.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            boolean recallRequired = false;
            for (Purchase purchase : purchases) {
                logPurchase(purchase, "PURCHASE UPDATED ---------------------");
                if (BillingUtils.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    if (!purchase.isAcknowledged()) {
                        recallRequired = true;
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        client.acknowledgePurchase(acknowledgePurchaseParams, this);
                    }
                }
            }
            if (!recallRequired) {
                // Refreshes without an emitter, so only the view models are updated.
                querySkuDetailsAsync(null);
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Refreshes whatever the response code is, so the view models show the purchase state
        // after the acknowledgement attempt.
        querySkuDetailsAsync(null);
    }

    /**
     * Linear search of the view model's items, comparing SKU strings; returns the first match, or
     * null when no purchase matches the given SKU.
     */
    public PurchaseInfoWrapper getPurchaseInfoWrapperBySku(SkuDetails skuDetails) {
        List<PurchaseInfoWrapper> purchaseInfoWrapperList = purchaseInfoWrapperViewModel.getItems();
        for (PurchaseInfoWrapper item : purchaseInfoWrapperList) {
            if (item.purchase.getSku().equals(skuDetails.getSku())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Resolves true right away when the "free_usage" preference is set or the stored certificate
     * count is at or below the configured free count. For example, with a limit of 3, three
     * certificates give true, while four trigger a full billing load. After that load the result
     * code is only logged, and the answer is just whether acknowledgedPurchases is non-empty, so a
     * failed load that left it empty yields false.
     */
    public Single<Boolean> isValidationEnabled() {
        final int freeCertificatesCount = CertificateMonitorApplication.getInstance().getResources().getInteger(R.integer.free_certificates_count);
        // The certificate count is read on an io thread, and the Single resolves from inside that
        // callback.
        return Single.create((SingleEmitter<Boolean> singleEmitter) ->
                CertificateMonitorApplication.componentApplication().certificateItemRepository().count()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SingleObserverAdapter<Long>() {
                            @Override
                            public void onSuccess(Long certificatesCount) {
                                if (CertificateMonitorApplication.getAppPreferences().getBoolean("free_usage", false) || certificatesCount <= freeCertificatesCount) {
                                    singleEmitter.onSuccess(true);
                                } else {
                                    CertificateMonitorApplication.componentApplication().billingManager().observableInitAndLoad()
                                            .subscribeOn(Schedulers.io())
                                            .subscribe(new SingleObserverAdapter<Integer>() {
                                                @Override
                                                public void onSuccess(Integer resultCode) {
                                                    super.onSuccess(resultCode);
                                                    Log.d(TAG, "request billing manager data on validation with result code: " + resultCode);
                                                    Log.d(TAG, "resolved purchases: " + purchaseInfoWrapperViewModel.getItems().size() + " >> " + acknowledgedPurchases.size());
                                                    singleEmitter.onSuccess(!acknowledgedPurchases.isEmpty());
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // A repository failure is passed on as an error of the returned
                                // Single.
                                singleEmitter.onError(throwable);
                            }
                        }));
    }

    /**
     * Writes the purchase's fields, including signature and token, to standard output; called for
     * each queried purchase and each updated purchase.
     */
    private void logPurchase(Purchase purchase, String headerText) {
        System.out.println(headerText);
        System.out.println(new Date(purchase.getPurchaseTime()));
        System.out.println(purchase.getOrderId());
        System.out.println("state:          " + purchase.getPurchaseState());
        System.out.println("isAcknowledged: " + purchase.isAcknowledged());
        System.out.println("isAutoRenewing: " + purchase.isAutoRenewing());
        System.out.println("signature:      " + purchase.getSignature());
        System.out.println("package:        " + purchase.getPackageName());
        System.out.println("sku:            " + purchase.getSku());
        System.out.println("token:          " + purchase.getPurchaseToken());

    }

    /**
     * Builds a service-account credential limited to the androidpublisher scope from a P12 key
     * read from the app's assets. A missing asset or a bad key throws, and the constructor catches
     * it.
     */
    private Credential authorizeWithServiceAccount() throws GeneralSecurityException, IOException {
        Log.i("BILLING", String.format("Authorizing using Service Account: %s", "YOUR_SERVICE_ACCOUNT_ID"));
        // the asset holds the service account P12 private key
        InputStream keyFile = context.getAssets().open("font.ttf");
        return new GoogleCredential.Builder()
                .setTransport(httpTransport)
                .setJsonFactory(jacksonJsonFactory)
                .setServiceAccountId("YOUR_SERVICE_ACCOUNT_ID")
                .setServiceAccountScopes(Collections.singleton("https://www.googleapis.com/auth/androidpublisher"))
                .setServiceAccountPrivateKeyFromP12File(keyFile).build();
    }

    /**
     * A cold observable, so the blocking HTTP call runs only when it is subscribed, on the io
     * scheduler the caller sets. It emits a wrapper and completes for a live subscription,
     * completes empty otherwise, and sends any exception (network, auth or a missing publisher) to
     * onError, which stops the concat chain.
     */
    private Observable<PurchaseInfoWrapper> validatePurchase(Purchase purchase) {
        return Observable.create((ObservableEmitter<PurchaseInfoWrapper> emitter) -> {
            try {
                String packageName = context.getPackageName();
                String productId = purchase.getSku();
                String token = purchase.getPurchaseToken();
                AndroidPublisher.Purchases purchases = publisher.purchases();
                AndroidPublisher.Purchases.Subscriptions purchasesSubscriptions = purchases.subscriptions();
                AndroidPublisher.Purchases.Subscriptions.Get purchasesSubsGet = purchasesSubscriptions.get(packageName, productId, token);
                SubscriptionPurchase subscriptionPurchase = purchasesSubsGet.execute();
                Log.d(TAG, subscriptionPurchase.toPrettyString());
                Log.d(TAG, "expiration timestamp: " + new Date(subscriptionPurchase.getExpiryTimeMillis()));
                if (subscriptionPurchase.getUserCancellationTimeMillis() != null) {
                    Log.d(TAG, "cancellation timestamp: " + new Date(subscriptionPurchase.getUserCancellationTimeMillis()));
                }
                Date now = new Date();
                // For example, expiry one hour ahead with no cancellation time gives an emission;
                // a set cancellation time drops the purchase even when expiry is still in the
                // future.
                if (subscriptionPurchase.getUserCancellationTimeMillis() == null && now.before(new Date(subscriptionPurchase.getExpiryTimeMillis()))) {
                    emitter.onNext(new PurchaseInfoWrapper(purchase, subscriptionPurchase));
                    emitter.onComplete();
                } else {
                    emitter.onComplete();
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }
    //region dialogs

    public void showBillingConnectionErrorCancelDialog(SingleEmitter<Integer> emitter, Integer errorType) {
        // With no activity in front it only logs, and the emitter is not signalled at all.
        if (CertificateMonitorApplication.getCurrentActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(CertificateMonitorApplication.getCurrentActivity(), R.style.AppTheme_Dialog));
            // Not cancelable, so it closes only through a button; the cancel button does nothing
            // more, leaving the emitter without a result.
            builder.setCancelable(false);
            builder.setTitle(R.string.dialog_title_billing_service_error);
            builder.setMessage(R.string.dialog_text_billing_service_error_cancel);
            builder.setNegativeButton(R.string.button_cancel, (DialogInterface dialogInterface, int i) -> {
            });

            // A connection error retries connect; all other error types rerun the full SKU and
            // purchase query in interactive mode with the same emitter.
            builder.setPositiveButton(R.string.button_retry, (DialogInterface dialogInterface, int i) -> {
                if (errorType == ERROR_CONNECT_BILLING_CLIENT) {
                    connect(emitter);
                } else if (errorType == ERROR_GET_SKU_DETAILS) {
                    querySkuDetailsAsync(emitter, true);
                } else if (errorType == ERROR_GET_PURCHASES) {
                    querySkuDetailsAsync(emitter, true);
                } else if (errorType == ERROR_PURCHASE_DETAIL_VALIDATION) {
                    querySkuDetailsAsync(emitter, true);
                }
            });
            final AlertDialog dialog = builder.create();
            // Callers such as the validation observer run on io threads, so the dialog is shown
            // from onComplete on the main-thread scheduler after a one-second delay.
            Observable.just(1).delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ObserverAdapter<Integer>() {
                        @Override
                        public void onComplete() {
                            dialog.show();
                        }
                    });
        } else {
            Log.e(TAG, "Show error dialog for " + errorType);
        }
    }

    /**
     * Works like the cancel dialog, but it always uses the current activity, and its negative
     * button closes the app instead of only dismissing.
     */
    public void showBillingConnectionErrorExitDialog(SingleEmitter<Integer> emitter, Integer errorType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(CertificateMonitorApplication.getCurrentActivity(), R.style.AppTheme_Dialog));
        builder.setCancelable(false);
        builder.setTitle(R.string.dialog_title_billing_service_error);
        builder.setMessage(R.string.dialog_text_billing_service_error_exit);
        builder.setNegativeButton(R.string.button_exit_application, (DialogInterface dialogInterface, int i) -> {
            try {
                // Waits 250 ms on the click thread before finishing every activity in the task.
                Thread.sleep(250);
                CertificateMonitorApplication.getCurrentActivity().finishAffinity();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
        builder.setPositiveButton(R.string.button_retry, (DialogInterface dialogInterface, int i) -> {
            if (errorType == ERROR_CONNECT_BILLING_CLIENT) {
                connect(emitter);
            } else if (errorType == ERROR_GET_SKU_DETAILS) {
                querySkuDetailsAsync(emitter, true);
            } else if (errorType == ERROR_GET_PURCHASES) {
                querySkuDetailsAsync(emitter, true);
            } else if (errorType == ERROR_PURCHASE_DETAIL_VALIDATION) {
                querySkuDetailsAsync(emitter, true);
            }
        });
        final AlertDialog dialog = builder.create();
        Observable.just(1).delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverAdapter<Integer>() {
                    @Override
                    public void onComplete() {
                        dialog.show();
                    }
                });
    }
    // endregion

    public static final int BILLING_COMMUNICATION_SUCCESS = 0;
    /**
     * The codes run from 0 to 4. 0 means success, and each of the others names the step that
     * failed, which the retry dialogs use to pick the step to rerun.
     */
    public static final int ERROR_CONNECT_BILLING_CLIENT = 1;
    public static final int ERROR_GET_SKU_DETAILS = 2;
    public static final int ERROR_GET_PURCHASES = 3;
    public static final int ERROR_PURCHASE_DETAIL_VALIDATION = 4;
}
