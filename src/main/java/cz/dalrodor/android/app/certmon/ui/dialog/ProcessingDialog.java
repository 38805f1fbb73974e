/*
 * Shows a non-cancelable progress dialog, with an optional message, while a piece of work runs.
 * startProcess hides the keyboard and shows the fragment in the current activity. After a delay,
 * it asks the callable for an Observable, subscribes to it on the IO scheduler and observes it on
 * the main thread. Completion, an error, or an exception thrown while obtaining the stream all end
 * in dismissAllowingStateLoss, which also works after the activity has saved its state.
 */
package cz.dalrodor.android.app.certmon.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.rx.ObserverAdapter;
import cz.dalrodor.android.app.certmon.utils.DialogUtils;
import cz.dalrodor.android.app.certmon.utils.KeyboardUtils;
import cz.dalrodor.android.app.certmon.utils.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * A non-cancelable progress dialog, a new one for each process. After a delay it runs the
 * Observable returned by a callable and dismisses itself when that stream completes or fails.
 */
public class ProcessingDialog extends DialogFragment {

    public static final String TAG = ProcessingDialog.class.getSimpleName();

    /**
     * Public, as the framework restores the fragment with it. The fragment is kept when its
     * activity is recreated, so the work it runs still ends it.
     */
    public ProcessingDialog() {
        setRetainInstance(true);
    }

    /**
     * A new fragment for each process: a shown one cannot be shown again, and none is kept after
     * its process.
     */
    public static ProcessingDialog getInstance() {
        return new ProcessingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored in a new process, the dialog has no work left that would end it.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Set before show, so the show listener can put it into the view. Without text, the layout's
     * own text stays.
     */
    String message;
    Dialog dialog;
    TextView messageTextView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        View bodyView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_body_processing, null);
        messageTextView = bodyView.findViewById(R.id.tv_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(bodyView);
        builder.setCancelable(false);
        dialog = builder.create();
        // Only the body layout is visible; the dialog frame is made transparent.
        DialogUtils.setTransparentBackground(dialog, getContext().getResources());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (TextUtils.hasText(message)) {
                    messageTextView.setText(message);
                }
            }
        });
        return dialog;
    }

    public void startProcess(final Callable callable, final String message) {
        // Uses a default delay of 2000 ms.
        startProcess(2000L, callable, message);
    }

    public void startProcess(final long delay, final Callable callable, final String message) {
        KeyboardUtils.hideKeyboard();
        // The current activity must be a FragmentActivity for the cast to succeed.
        final FragmentActivity activity = (FragmentActivity) CertificateMonitorApplication.getCurrentActivity();
        this.message = message;
        show(activity.getSupportFragmentManager(), TAG);
        // new Handler() binds to the calling thread's looper, so startProcess must run on a thread
        // that has one, normally the main thread. The work starts delay milliseconds after the
        // call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The callable must return an Observable. Its items are ignored; only how the
                    // stream terminates matters.
                    Observable observable = (Observable) callable.call();
                    observable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ObserverAdapter<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                }

                                @Override
                                public void onNext(Boolean o) {
                                    super.onNext(o);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dismissAllowingStateLoss();
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    dismissAllowingStateLoss();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissAllowingStateLoss();
                }
            }
        }, delay);
    }

}
