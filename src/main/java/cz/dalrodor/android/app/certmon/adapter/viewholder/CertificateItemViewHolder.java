/*
 * Binds one certificate row in a list. The constructor wires the row's views through ButterKnife.
 * Each bind call fills them from a CertificateItem and from the adapter's shared selectedItemIds
 * set, and installs click, long-click and drag-handle listeners that report to the adapter's
 * listeners. Bind also starts observing the item's stored certificate data from the repository;
 * that observer turns the validity window into days for the progress bar, the period text and a
 * status-specific plural message. The overflow menu offers confirmed delete on an IO thread,
 * navigation to the edit screen, and a network-gated reload whose menu entry is enabled only while
 * the checker's in-progress flag is false.
 */
package cz.dalrodor.android.app.certmon.adapter.viewholder;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.CertificateItemListAdapter;
import cz.dalrodor.android.app.certmon.adapter.helper.SwipeItemTouchHelper;
import cz.dalrodor.android.app.certmon.bus.CertificateItemSelected;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.rx.ObserverAdapter;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFilterStatusFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFolderDetailFragmentDirections;
import cz.dalrodor.android.app.certmon.utils.ColorUtils;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;
import cz.dalrodor.android.app.certmon.utils.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Also implements SwipeItemTouchHelper.TouchViewHolder, so the drag-handle touch listener can pass
 * this holder to the adapter's drag listener.
 */
public class CertificateItemViewHolder extends RecyclerView.ViewHolder implements SwipeItemTouchHelper.TouchViewHolder {
    /**
     * ButterKnife.bind in the constructor fills these fields from the row layout by id; the
     * matching binder requires every id to exist with the declared view type.
     */
    @BindView(R.id.ll_parent) LinearLayout parentView;
    @BindView(R.id.bt_move) ImageView moveImageView;
    @BindView(R.id.iv_status_icon) ImageView statusIconImageView;
    @BindView(R.id.tv_title) TextView titleTextView;
    @BindView(R.id.tv_data_host) TextView dataHostTextView;
    @BindView(R.id.tv_description) TextView descriptionTextView;
    @BindView(R.id.tv_checked_on) TextView checkedOnTextView;
    @BindView(R.id.ll_result) LinearLayout resultLayout;
    @BindView(R.id.tv_result) TextView resultTextView;
    @BindView(R.id.tv_error) TextView resultErrorTextView;
    @BindView(R.id.pb_expiration) ProgressBar expirationProgressBar;
    @BindView(R.id.tv_period) TextView periodTextView;
    @BindView(R.id.button_more) ImageButton buttonMore;

    /**
     * Its type decides whether reordering controls appear, its view lifecycle owns the data
     * observer, and its activity is used for navigation and snackbars.
     */
    Fragment fragment;
    Context context;
    CertificateItemListAdapter adapter;
    /**
     * Holds the same view passed to super and hides the base class field of the same name.
     */
    View itemView;
    /**
     * Kept between binds so the next bind can remove its observers before it switches to another
     * item id.
     */
    LiveData<List<CertificateItemData>> itemDataLive;

    public CertificateItemViewHolder(Fragment fragment, CertificateItemListAdapter adapter, View itemView) {
        super(itemView);

        this.fragment = fragment;

        // Supplies resources, drawables, the popup menu and the delete dialog.
        this.context = itemView.getContext();

        this.adapter = adapter;
        this.itemView = itemView;

        // Runs after the fields are assigned, so every view field is set before any bind call.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Runs each time the holder is reused; every listener set here captures this call's item and
     * position and replaces the listener from the previous bind.
     */
    public void bind(final CertificateItem item, final int position) {
        // Selection comes from the adapter's shared id set, so every row reads the same
        // multi-select state.
        boolean isItemSelected = adapter.selectedItemIds.contains(item.id);

        // On the status-filter screen the handle is hidden, and this call installs no long-click
        // or drag listener.
        if (fragment instanceof CertificateFilterStatusFragment) {
            moveImageView.setVisibility(GONE);
        } else {
            moveImageView.setVisibility(VISIBLE);

            // A selected row swaps the drag handle for a check icon in the darker primary colour.
            if (isItemSelected) {
                moveImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle_black_24dp));
                moveImageView.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimaryDark, null)));
            } else {
                moveImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_drag_handle_black_24dp));
                moveImageView.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.colorIconReorder, null)));
            }

            parentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (adapter.getClickListener() != null) {
                        adapter.getClickListener().onItemLongClick(view, item, position);
                    }

                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });

            moveImageView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Dragging starts as soon as the handle is touched; returning false lets the
                    // touch event continue to other handlers.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (adapter.getDragListener() != null) {
                            adapter.getDragListener().onStartDrag(CertificateItemViewHolder.this);
                        }
                    }

                    return false;
                }
            });
        }

        // Setting the activated state lets state-based drawables show the selection.
        parentView.setActivated(isItemSelected);
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item-selected event goes on the event bus only while the selection set is
                // empty, but the adapter's click listener is told in both cases.
                if (adapter.selectedItemIds.isEmpty()) {
                    CertificateMonitorApplication.getEventBus().post(new CertificateItemSelected(item));
                }

                if (adapter.getClickListener() != null) {
                    adapter.getClickListener().onItemClick(view, item, position);
                }
            }
        });

        titleTextView.setText(item.urlData.title);

        descriptionTextView.setText(item.urlData.description);
        // The description line collapses when TextUtils.hasText finds no text.
        descriptionTextView.setVisibility(TextUtils.hasText(item.urlData.description) ? VISIBLE : GONE);

        // The checked-on line appears only when checkedOn is set, and is formatted as a date-time
        // in the default locale.
        checkedOnTextView.setVisibility(null != item.checkedOn ? VISIBLE : GONE);
        if (null != item.checkedOn) {
            checkedOnTextView.setText(context.getString(R.string.text_validated_on, DateFormat.getDateTimeInstance().format(item.checkedOn)));
        }

        dataHostTextView.setText(item.urlData.host);

        // One status colour tints the icon and every layer of the progress bar.
        ColorStateList color = ColorStateList.valueOf(ColorUtils.getColorByStatus(item.status));

        statusIconImageView.setImageTintList(color);
        expirationProgressBar.setBackgroundTintList(color);
        expirationProgressBar.setIndeterminateTintList(color);
        expirationProgressBar.setProgressTintList(color);
        expirationProgressBar.setProgressBackgroundTintList(color);

        // EXPIRED and INVALID share the cancel icon.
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
                break;
        }

        // The result block stays hidden until the observer delivers data, so a recycled row does
        // not keep showing the previous item's result until then.
        resultLayout.setVisibility(GONE);

        // The observer is tied to the lifecycle of the fragment's view. Each bind replaces the
        // previous item's observer, so only this item's data fills the row.
        if (null != itemDataLive) itemDataLive.removeObservers(fragment.getViewLifecycleOwner());
        // A new LiveData for this item id; the observer below captures item, so the previous
        // item's observer must be removed first.
        itemDataLive = CertificateMonitorApplication.componentApplication().certificateItemDataRepository().getForItem(item.id);
        itemDataLive.observe(fragment.getViewLifecycleOwner(), new Observer<List<CertificateItemData>>() {
            @Override
            public void onChanged(List<CertificateItemData> dataList) {
                // quantity both picks the plural form and fills its format argument; it stays 0
                // for statuses other than VALID, EXPIRING and EXPIRED, and when there is no data.
                int quantity = 0;
                long now = new Date().getTime();

                if (item.status.equals(CertificateStatus.VALID) || item.status.equals(CertificateStatus.EXPIRING) || item.status.equals(CertificateStatus.EXPIRED)) {
                    // Only the first entry of the list is used.
                    if (null != dataList && !dataList.isEmpty()) {
                        CertificateItemData data = dataList.get(0);

                        Date from = data.validFrom;
                        Date till = data.validTill;

                        // TimeUnit.convert truncates toward zero. For a 90-day certificate 30 days
                        // after validFrom this gives period 90, remaining 60 and overflown -60; 5
                        // days after validTill it gives remaining -5 and overflown 5.
                        long period = TimeUnit.DAYS.convert(till.getTime() - from.getTime(), TimeUnit.MILLISECONDS);
                        long passed = TimeUnit.DAYS.convert(now - from.getTime(), TimeUnit.MILLISECONDS);
                        long remaining = TimeUnit.DAYS.convert(till.getTime() - now, TimeUnit.MILLISECONDS);
                        long overflown = TimeUnit.DAYS.convert(now - till.getTime(), TimeUnit.MILLISECONDS);

                        expirationProgressBar.setIndeterminate(false);
                        // The bar's maximum is the whole validity window and its value is the
                        // remaining days, so the bar shrinks toward expiry (60 of 90 in that
                        // example); ProgressBar clamps the value into its range. An expired
                        // certificate shows a full bar instead.
                        expirationProgressBar.setMax((int) period);
                        expirationProgressBar.setProgress(
                                !item.status.equals(CertificateStatus.EXPIRED)
                                        ? (int) remaining
                                        : (int) period
                        );
                        expirationProgressBar.setVisibility(VISIBLE);

                        // VALID and EXPIRING both count the days left, and EXPIRED counts the days
                        // past validTill.
                        if (item.status.equals(CertificateStatus.VALID)) {
                            quantity = (int) remaining;
                        }

                        if (item.status.equals(CertificateStatus.EXPIRING)) {
                            quantity = (int) remaining;
                        }

                        if (item.status.equals(CertificateStatus.EXPIRED)) {
                            quantity = (int) overflown;
                        }

                        // The period text is the range from validFrom to validTill, shown with
                        // date and year.
                        String dateRangeString = DateUtils.formatDateRange(context, from.getTime(), till.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);

                        periodTextView.setText(dateRangeString);
                        periodTextView.setVisibility(VISIBLE);
                    } else {
                        // With no stored data for a dated status, both the period and the bar are
                        // hidden.
                        periodTextView.setVisibility(GONE);
                        expirationProgressBar.setVisibility(GONE);
                    }
                } else {
                    // Other statuses show no period and a full 10-of-10 bar in the status colour.
                    periodTextView.setVisibility(GONE);

                    expirationProgressBar.setIndeterminate(false);
                    expirationProgressBar.setMax(10);
                    expirationProgressBar.setProgress(10);
                    expirationProgressBar.setVisibility(VISIBLE);
                }

                // Plurals resource is looked up by the status name
                int pluralsId = context.getResources().getIdentifier("text_result_status_" + item.status.name().toLowerCase(Locale.ROOT), "plurals", context.getPackageName());
                // For example, EXPIRING with 60 days remaining resolves
                // text_result_status_expiring, and 60 both selects the plural form and fills the
                // number in the text.
                String resultTextContent = context.getResources().getQuantityString(pluralsId, quantity, quantity);

                resultTextView.setText(resultTextContent);

                // The error line appears only when the item has error text.
                resultErrorTextView.setText(item.errorMessage);
                resultErrorTextView.setVisibility(TextUtils.hasText(item.errorMessage) ? VISIBLE : GONE);

                // Revealed only here, after the text and bar are set for the current data.
                resultLayout.setVisibility(VISIBLE);
            }
        });

        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap, anchored to the button.
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_more_certificate_item, popupMenu.getMenu());

                // Captured so the observer below can enable or disable the reload entry.
                MenuItem reloadItem = popupMenu.getMenu().findItem(R.id.action_reload_certificate_item);

                // Reload is disabled while any check is in progress. The observer is removed when
                // the menu closes.
                Observer<Boolean> reloadObserver = new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean checkerInProgress) {
                        reloadItem.setEnabled(!checkerInProgress);
                    }
                };
                // The fragment is the owner, so LiveData also drops the observer if the fragment
                // is destroyed before the menu closes, and it delivers the current flag right away
                // if one has been set.
                CertificateMonitorApplication.componentApplication().certificateChecker().checkerInProgressLive.observe(fragment, reloadObserver);
                popupMenu.setOnDismissListener(menu -> CertificateMonitorApplication.componentApplication().certificateChecker().checkerInProgressLive.removeObserver(reloadObserver));

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.action_delete:
                                // Deletion runs only after the user confirms in the dialog.
                                new AlertDialog.Builder(context)
                                        .setTitle(R.string.dialog_title_confirmation)
                                        .setMessage(R.string.dialog_text_delete_item)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // deleteAndResequence runs on an IO thread and its
                                                // result is delivered on the main thread, where
                                                // ObserverAdapter handles it with no further action
                                                // here.
                                                Observable.fromCallable(() -> {
                                                    return CertificateMonitorApplication.componentApplication().certificateItemRepository().deleteAndResequence(item);
                                                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).safeSubscribe(new ObserverAdapter<Integer>() {
                                                    @Override
                                                    public void onNext(Integer integer) {
                                                        super.onNext(integer);
                                                    }
                                                });
                                            }
                                        }).setNegativeButton(android.R.string.no, null).show();

                                // Returns true to mark the menu click as handled; the delete
                                // itself finishes asynchronously.
                                return true;

                            case R.id.action_edit_certificate_item:
                                // Navigates through the activity's nav host to the edit screen,
                                // passing the item as an argument.
                                CertificateFolderDetailFragmentDirections.NavCertificateItemEditFragment direction = CertificateFolderDetailFragmentDirections.navCertificateItemEditFragment();
                                direction.setItem(item);
                                Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).navigate(direction);

                                return true;

                            case R.id.action_reload_certificate_item:
                                // Without a connection, the user sees the network snackbar and the
                                // click is reported as unhandled.
                                if (!NetworkUtils.isConnected()) {
                                    NetworkUtils.showNetworkUnavailableSnackbar(fragment.getActivity());

                                    return false;
                                }

                                // The "started" snackbar appears before the check is subscribed.
                                Snackbar.make(fragment.getActivity().findViewById(android.R.id.content), R.string.snack_certificate_validation_started, Snackbar.LENGTH_LONG).show();

                                // The check is subscribed on an IO thread; on success its
                                // certificate count goes to the checker's result snackbar helper,
                                // and errors go to SingleObserverAdapter.onError.
                                CertificateMonitorApplication.componentApplication().certificateChecker().checkCertificate(item).subscribeOn(Schedulers.io()).subscribe(new SingleObserverAdapter<Integer>() {
                                    @Override
                                    public void onSuccess(Integer certificateCount) {
                                        CertificateMonitorApplication.componentApplication().certificateChecker().showValidationResultSnackbar(fragment.getActivity(), certificateCount);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });

                                return true;
                        }

                        // Any other menu id is reported as unhandled.
                        return false;
                    }
                });

                popupMenu.show();
            }
        });
    }

    /**
     * Both TouchViewHolder callbacks leave the row's appearance unchanged during and after a drag.
     */
    @Override
    public void onItemSelected() {}

    @Override
    public void onItemClear() {}
}
