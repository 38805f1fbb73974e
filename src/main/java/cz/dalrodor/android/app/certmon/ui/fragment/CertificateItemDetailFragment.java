/*
 * Shows one certificate item's details and keeps them current. The item from the navigation
 * arguments supplies only an id. The repository's live copy of that item then drives
 * drawCertificateInfo, which fills the header and status. It also swaps in a fresh observer on the
 * item's certificate data, which fills the expiration bar, period, result text and path views. The
 * menu handlers read the shared `item` field, so they act on the latest copy: reload through the
 * checker, open the edit screen, or delete after confirmation and navigate up.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LiveData;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bus.AppBarLayoutState;
import cz.dalrodor.android.app.certmon.bus.CertificateFolderView;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.di.GeneralActivity;
import cz.dalrodor.android.app.certmon.di.GeneralFragment;
import cz.dalrodor.android.app.certmon.rx.ObserverAdapter;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.ui.view.path.CertificatePath;
import cz.dalrodor.android.app.certmon.utils.ColorUtils;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;
import cz.dalrodor.android.app.certmon.utils.TextUtils;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateItemVM;
import cz.dalrodor.android.app.certmon.work.CertificateChecker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CertificateItemDetailFragment extends GeneralFragment {

    @Inject
    CertificateItemVM certificateItemVM;

    @Inject
    CertificateChecker certificateChecker;

    /**
     * Set in onCreateView from the superclass's inflation and returned from it.
     */
    View root;

    @BindView(R.id.tv_host)
    TextView hostTextView;

    @BindView(R.id.tv_title)
    TextView titleTextView;

    @BindView(R.id.tv_description)
    TextView descriptionTextView;

    @BindView(R.id.iv_status_icon)
    ImageView statusIconImageView;

    @BindView(R.id.iv_host_icon)
    ImageView hostIconImageView;

    @BindView(R.id.tv_error)
    TextView resultErrorTextView;

    @BindView(R.id.tv_result)
    TextView resultTextView;

    @BindView(R.id.ll_result)
    LinearLayout resultLayout;

    @BindView(R.id.pb_expiration)
    ProgressBar expirationProgressBar;

    @BindView(R.id.tv_period)
    TextView periodTextView;

    @BindView(R.id.ll_path_wrapper)
    LinearLayout pathWrapper;

    @BindView(R.id.ll_path_layout)
    LinearLayout pathLayout;

    /**
     * Starts as the navigation argument and is replaced by each non-null emission from the
     * repository, so redraws and menu actions always see the most recent copy.
     */
    CertificateItem item;

    /**
     * The data LiveData currently observed; kept so the next redraw can detach its observers
     * before attaching a new one.
     */
    LiveData<List<CertificateItemData>> itemData;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CertificateItemDetailFragment() {
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_certificate_item_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Assumes the host activity is an AppCompatActivity; any other host makes this cast throw.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            // Clears the action bar background each time the screen resumes.
            actionBar.setBackgroundDrawable(null);
        }

        // Posted on every resume so the app bar state is restored after returning from another
        // screen; the meaning of the three flags is defined by AppBarLayoutState.
        CertificateMonitorApplication.getEventBus().post(new AppBarLayoutState(false, true, true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The views drawCertificateInfo writes to belong to this root, so it must exist before the
        // observer below can fire.
        root = super.onCreateView(inflater, container, savedInstanceState);

        CertificateMonitorApplication.getEventBus().post(new CertificateFolderView(null));

        // Requires non-null arguments, since fromBundle calls setClassLoader on the bundle; a
        // bundle without "item" yields null here and item.id then throws.
        item = CertificateItemDetailFragmentArgs.fromBundle(getArguments()).getItem();

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // late emissions never touch released views.
        CertificateMonitorApplication
                .componentApplication()
                .certificateItemRepository()
                .get(item.id)
                .observe(getViewLifecycleOwner(), item -> {
                    // A deleted item emits null; the screen keeps what it shows until it is left.
                    if (item == null) return;
                    this.item = item;
                    drawCertificateInfo();
                });

        return root;
    }

    private void drawCertificateInfo() {
        // Used for resource lookups below and inside the data observer, which captures it.
        Context context = getContext();

        titleTextView.setText(item.urlData.title);
        hostTextView.setText(item.urlData.url);
        descriptionTextView.setText(item.urlData.description);
        descriptionTextView.setVisibility(TextUtils.hasText(item.urlData.description) ? View.VISIBLE : View.GONE);

        // One colour derived from the status tints the icon and every part of the progress bar, so
        // all of them change together when the status changes.
        ColorStateList colorStateList = ColorStateList.valueOf(ColorUtils.getColorByStatus(item.status));
        statusIconImageView.setImageTintList(colorStateList);
        expirationProgressBar.setBackgroundTintList(colorStateList);
        expirationProgressBar.setIndeterminateTintList(colorStateList);
        expirationProgressBar.setProgressTintList(colorStateList);
        expirationProgressBar.setProgressBackgroundTintList(colorStateList);

        // Reset to visible on every redraw because only the UNRESOLVED case hides it; an item
        // moving from UNRESOLVED to another status would otherwise keep it hidden.
        pathLayout.setVisibility(View.VISIBLE);

        // EXPIRED and INVALID share the cancel icon; only UNRESOLVED also hides the path layout.
        switch (item.status) {
            case VALID:
                statusIconImageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_security_ok_black_24dp, null));
                break;
            case EXPIRING:
                statusIconImageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_security_warning_black_24dp, null));
                break;
            case EXPIRED:
                statusIconImageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_security_cancel_black_24dp, null));
                break;
            case INVALID:
                statusIconImageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_security_cancel_black_24dp, null));
                break;
            case UNRESOLVED:
                statusIconImageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_security_question_black_24dp, null));
                pathLayout.setVisibility(View.GONE);
                break;
        }

        // Hidden until the data observer has filled it in and shows it again.
        resultLayout.setVisibility(View.GONE);

        // Each redraw replaces the data observer of the previous one, so only one draws.
        if (itemData != null) itemData.removeObservers(getViewLifecycleOwner());
        itemData = CertificateMonitorApplication.componentApplication()
                .certificateItemDataRepository()
                .getForItem(item.id);
        // Runs for each data emission, computing the expiration display from the current `item`
        // and the first data entry.
        itemData.observe(getViewLifecycleOwner(), certificateItemDataList -> {
                    int count = 0;
                    // Only these three statuses use certificate dates; INVALID and UNRESOLVED take
                    // the else branch. If one of these three has an empty list, the bar and period
                    // are left as they were and count stays 0.
                    if (item.status.equals(CertificateStatus.VALID)
                            || item.status.equals(CertificateStatus.EXPIRING)
                            || item.status.equals(CertificateStatus.EXPIRED)) {
                        if (certificateItemDataList != null && !certificateItemDataList.isEmpty()) {
                            // The first entry alone supplies the validity dates for the bar and
                            // period.
                            CertificateItemData certificateItemData = certificateItemDataList.get(0);

                            Date now = new Date();

                            Date validFrom = certificateItemData.validFrom;
                            Date validTill = certificateItemData.validTill;

                            // DAYS.convert truncates toward zero, so 36 hours counts as 1 day and
                            // minus 36 hours as -1. For a 90-day certificate 30 days in: total 90,
                            // passed 30, remaining 60, expired -60.
                            long totalPeriod = TimeUnit.DAYS.convert(validTill.getTime() - validFrom.getTime(), TimeUnit.MILLISECONDS);
                            long passedPeriod = TimeUnit.DAYS.convert(now.getTime() - validFrom.getTime(), TimeUnit.MILLISECONDS);
                            long remainingPeriod = TimeUnit.DAYS.convert(validTill.getTime() - now.getTime(), TimeUnit.MILLISECONDS);
                            long expiredTime = TimeUnit.DAYS.convert(now.getTime() - validTill.getTime(), TimeUnit.MILLISECONDS);

                            expirationProgressBar.setIndeterminate(false);
                            // The bar's scale is the whole validity span in days, cast to int.
                            expirationProgressBar.setMax((int) totalPeriod);
                            // The bar shows remaining days, so it shrinks as time passes. An
                            // expired certificate would give a negative remaining value, so the
                            // bar is set full instead. Example: 90-day validity, expired 5 days
                            // ago, progress 90 of 90.
                            expirationProgressBar.setProgress(
                                    item.status.equals(CertificateStatus.EXPIRED)
                                            ? (int) totalPeriod
                                            : (int) remainingPeriod);
                            expirationProgressBar.setVisibility(View.VISIBLE);

                            // Picks the number for the result text: days left for VALID and
                            // EXPIRING, days since expiry for EXPIRED. For example, 60 for a valid
                            // 90-day certificate 30 days in, or 5 for one expired 5 days ago.
                            count = item.status.equals(CertificateStatus.VALID) ? (int) remainingPeriod : count;
                            count = item.status.equals(CertificateStatus.EXPIRING) ? (int) remainingPeriod : count;
                            count = item.status.equals(CertificateStatus.EXPIRED) ? (int) expiredTime : count;

                            // Formats the range between the two validity timestamps as dates with
                            // years, using the context's locale.
                            String period = DateUtils.formatDateRange(context,
                                    validFrom.getTime(),
                                    validTill.getTime(),
                                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);

                            periodTextView.setText(period);

                            periodTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Statuses without dates get a constant full bar of 10 out of 10 and no
                        // period.
                        periodTextView.setVisibility(View.GONE);

                        expirationProgressBar.setIndeterminate(false);
                        expirationProgressBar.setMax(10);
                        expirationProgressBar.setProgress(10);
                        expirationProgressBar.setVisibility(View.VISIBLE);
                    }

                    // plural resource named after the status, e.g. text_result_status_valid
                    int textResultRes = context.getResources().getIdentifier("text_result_status_" + item.status.name().toLowerCase(), "plurals", context.getPackageName());

                    // count is both the plural quantity and the format argument, so a count of 60
                    // selects the plural form for 60 and inserts 60. If no plurals resource
                    // matches the status name, getIdentifier returns 0 and getQuantityString
                    // throws Resources.NotFoundException.
                    resultTextView.setText(context.getResources().getQuantityString(textResultRes, count, count));
                    resultErrorTextView.setText(item.errorMessage);
                    // The error line appears only when the message has text.
                    resultErrorTextView.setVisibility(TextUtils.hasText(item.errorMessage) ? View.VISIBLE : View.GONE);

                    resultLayout.setVisibility(View.VISIBLE);

                    // Clears earlier path views so repeated emissions do not stack duplicates.
                    pathWrapper.removeAllViews();

                    for (CertificateItemData data : certificateItemDataList
                            ) {
                        // Each entry is applied in onFinishInflate, so initData runs only after
                        // CertificatePath reports its inflation finished. The loop variable is
                        // captured per iteration, so each view gets its own entry.
                        CertificatePath certificatePath = new CertificatePath(getContext()) {
                            @Override
                            protected void onFinishInflate() {
                                super.onFinishInflate();
                                initData(data);
                            }
                        };
                        pathWrapper.addView(certificatePath);
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The parent call comes after inflation, and the refresh item is looked up afterwards so
        // its state can follow the checker.
        inflater.inflate(R.menu.menu_fragment_item_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem refreshItem = menu.findItem(R.id.action_reload_certificate_item);

        // While a check runs, the refresh action is disabled and its icon dimmed to alpha 64 out
        // of 255; full opacity returns when the checker reports idle.
        certificateChecker.checkerInProgressLive.observe(getViewLifecycleOwner(), inProgress -> {
            refreshItem.setEnabled(!inProgress);
            refreshItem.getIcon().setAlpha(inProgress ? 64 : 255);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_reload_certificate_item:
                // When offline, no check is started, a snackbar explains why, and false is
                // returned.
                if (NetworkUtils.isConnected()) {
                    Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.snack_certificate_validation_started, Snackbar.LENGTH_LONG).show();

                    // The check is subscribed on the io scheduler with the latest `item`, and its
                    // Integer result is handed to the checker to show a result snackbar on the
                    // current activity.
                    CertificateMonitorApplication.componentApplication()
                            .certificateChecker()
                            .checkCertificate(this.item)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new SingleObserverAdapter<Integer>() {
                                @Override
                                public void onSuccess(Integer result) {
                                    CertificateMonitorApplication.componentApplication()
                                            .certificateChecker()
                                            .showValidationResultSnackbar(getActivity(), result);
                                }

                                @Override
                                public void onError(final Throwable t) {
                                    // Errors get only the adapter's default handling; no message
                                    // is shown here.
                                    super.onError(t);
                                }
                            });
                } else {
                    NetworkUtils.showNetworkUnavailableSnackbar(getActivity());
                    return false;
                }

                return true;
            case R.id.action_edit_certificate_item:
                // The edit screen receives the current item through the navigation action.
                CertificateItemDetailFragmentDirections.NavCertificateItemEditFragment action = CertificateItemDetailFragmentDirections.navCertificateItemEditFragment();
                action.setItem(this.item);
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
                return true;
            case R.id.action_delete_certificate_item:
                // Deletion only happens on the positive button; the negative button has no
                // listener and just dismisses the dialog.
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.dialog_title_confirmation)
                        .setMessage(R.string.dialog_text_delete_item)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // deleteAndResequence runs on the io scheduler and its result is
                                // delivered on the main thread. safeSubscribe wraps the observer
                                // so that exceptions thrown from its callbacks are routed to
                                // onError instead of escaping.
                                Observable.fromCallable(() -> CertificateMonitorApplication.componentApplication().certificateItemRepository().deleteAndResequence(CertificateItemDetailFragment.this.item))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .safeSubscribe(new ObserverAdapter<Integer>() {
                                            // After the delete completes, the screen is left
                                            // through GeneralActivity.navigateUp, so the host must
                                            // be a GeneralActivity.
                                            @Override
                                            public void onNext(Integer n) {
                                                super.onNext(n);

                                                ((GeneralActivity) getActivity()).navigateUp();
                                            }
                                        });
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
                return true;
            default:
                // Other menu ids fall through to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }
}
