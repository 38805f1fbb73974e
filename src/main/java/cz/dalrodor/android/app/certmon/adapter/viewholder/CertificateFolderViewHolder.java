/*
 * Renders one certificate folder as a RecyclerView row and wires every interaction on it. When the
 * folder id is in the adapter's selectedItemIds, bind marks the row activated and shows a check
 * mark in place of the drag handle. Clicks, long clicks and drag starts go to listeners held by
 * CertificateFolderListAdapter. The row also observes a live certificate count for the folder,
 * scoped to the fragment's view lifecycle, and recolours its status icon whenever the counts
 * change. The overflow menu edits, re-checks, deletes or adds a certificate to the folder, running
 * repository and checker work on the io scheduler through RxJava.
 */
package cz.dalrodor.android.app.certmon.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import cz.dalrodor.android.app.certmon.adapter.CertificateFolderListAdapter;
import cz.dalrodor.android.app.certmon.adapter.helper.SwipeItemTouchHelper;
import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.bus.CertificateFolderSelected;
import cz.dalrodor.android.app.certmon.db.embed.UrlData;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.rx.ObserverAdapter;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.ui.fragment.HomeFragmentDirections;
import cz.dalrodor.android.app.certmon.utils.ColorUtils;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;
import cz.dalrodor.android.app.certmon.utils.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;

public class CertificateFolderViewHolder extends RecyclerView.ViewHolder implements SwipeItemTouchHelper.TouchViewHolder {

    /**
     * Supplies the lifecycle owners for LiveData observation and the activity used for navigation.
     */
    Fragment fragment;

    Context context;

    CertificateFolderListAdapter adapter;

    @BindView(R.id.ll_parent)
    LinearLayout parentView;

    @BindView(R.id.tv_caption)
    TextView captionTextView;

    @BindView(R.id.tv_description)
    TextView descriptionTextView;

    @BindView(R.id.tv_certificates_count)
    TextView certificatesCountTextView;

    @BindView(R.id.bt_move)
    ImageView moveImageView;

    @BindView(R.id.iv_status_icon)
    ImageView statusIconImageView;

    @BindView(R.id.button_more)
    ImageButton buttonMore;

    /**
     * Kept across binds of this recycled holder. It is null until the first bind.
     */
    LiveData<CertificateCount> countLive;

    public CertificateFolderViewHolder(Fragment fragment, CertificateFolderListAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
        context = itemView.getContext();
        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
    }

    /**
     * item is final and position is captured by the listeners, so each handler acts on the folder
     * and position of this bind.
     */
    public void bind(final CertificateFolder item, int position) {
        boolean activeItem = false;

        // Selection is tracked by folder id in the adapter, so the checked look follows the folder
        // and not the recycled holder.
        if ( adapter.selectedItemIds.contains(item.id) ) {
            activeItem = true;

            moveImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle_black_24dp));
            moveImageView.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimaryDark, null)));
        } else {
            moveImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_drag_handle_black_24dp));
            moveImageView.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.colorIconReorder, null)));
        }

        // The activated state mirrors selection, so state-based backgrounds can show it.
        parentView.setActivated(activeItem);
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // select item for quick selection in other fragments - EventBus
                if ( adapter.selectedItemIds.isEmpty() ) {
                    CertificateMonitorApplication.getEventBus().post(new CertificateFolderSelected(item));
                }

                // The click listener is optional. Without one, the EventBus post above is the only
                // effect of a click.
                if ( adapter.getClickListener() != null ) {
                    adapter.getClickListener().onItemClick(view, item, position);
                }
            }
        });

        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if ( adapter.getClickListener() != null ) {
                    adapter.getClickListener().onItemLongClick(view, item, position);
                }
                // Returning true consumes the long press, so no click follows it, even when no
                // listener is set.
                return true;
            }
        });

        moveImageView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging starts as soon as the handle is touched, with no long press needed.
                if ( event.getAction() == MotionEvent.ACTION_DOWN && adapter.getDragListener() != null ) {
                    adapter.getDragListener().onStartDrag(CertificateFolderViewHolder.this);
                }
                // Returning false leaves the touch event for other handlers.
                return false;
            }
        });

        captionTextView.setText(item.caption);

        descriptionTextView.setText(item.description);
        // With no text, the description is removed from the layout instead of just hidden, so the
        // row shrinks.
        descriptionTextView.setVisibility(TextUtils.hasText(item.description) ? View.VISIBLE : View.GONE);

        // get certificate count by folder id for current item - live data return items summary, when observe detect change, run update
        // The observer lives with the fragment's view; the previous bind's is removed first, so only this folder's count fills the row.
        if ( countLive != null ) countLive.removeObservers(fragment.getViewLifecycleOwner());
        countLive = CertificateMonitorApplication.componentApplication()
                .certificateItemRepository()
                .getCount(item.id);
        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed.
        countLive.observe(fragment.getViewLifecycleOwner(), certificateCountResult -> {

            String textCertificatesCount = context.getResources().getText(R.string.text_total_folder_certificates).toString();
            // MessageFormat fills the argument placeholder in the resource text with the total
            // count.
            certificatesCountTextView.setText(MessageFormat.format(textCertificatesCount, certificateCountResult.total));

            Drawable icon;
            ColorStateList colorIcon;

            // Default case: a folder in which every certificate is valid keeps the OK icon in the
            // VALID colour.
            icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_folder_ok_black_24dp, null);
            colorIcon = ColorStateList.valueOf(ColorUtils.getColorByStatus(CertificateStatus.VALID));

            // An empty folder gets the open-folder icon in the empty-folder colour. When valid is
            // also 0, the block below leaves this choice in place.
            if ( certificateCountResult.total == 0 ) {

                colorIcon = ColorStateList.valueOf(ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_folder_empty));
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_folder_open_black_24dp, null);

            }

            // Only folders with some non-valid certificate enter here. Each branch matches when a
            // single other status accounts for all of them. For example, total 5, valid 3 and
            // expiring 2 gives 5 == 3 + 2, so the row shows the warning icon in the EXPIRING
            // colour.
            if ( ! certificateCountResult.total.equals(certificateCountResult.valid) ) {

                ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_security_black_24dp, null);

                if ( certificateCountResult.total == certificateCountResult.valid + certificateCountResult.expiring )  {

                    colorIcon = ColorStateList.valueOf(ColorUtils.getColorByStatus(CertificateStatus.EXPIRING));
                    icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_folder_warning_black_24dp, null);

                } else if ( certificateCountResult.total == certificateCountResult.valid + certificateCountResult.expired ) {

                    colorIcon = ColorStateList.valueOf(ColorUtils.getColorByStatus(CertificateStatus.EXPIRED));
                    icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_folder_cancel_black_24dp, null);

                } else if ( certificateCountResult.total == certificateCountResult.valid + certificateCountResult.invalid ) {

                    colorIcon = ColorStateList.valueOf(ColorUtils.getColorByStatus(CertificateStatus.INVALID));
                    icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_folder_cancel_black_24dp, null);

                } else if ( certificateCountResult.total == certificateCountResult.valid + certificateCountResult.unresolved ) {

                    colorIcon = ColorStateList.valueOf(ColorUtils.getColorByStatus(CertificateStatus.UNRESOLVED));
                    icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_folder_question_black_24dp, null);

                } else {

                    // Mixed statuses match no branch and fall through to here. For example, total
                    // 5, valid 3, expiring 1 and expired 1 gets the error colour.
                    colorIcon = ColorStateList.valueOf(ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_folder_error));
                    icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_folder_cancel_black_24dp, null);

                }
            }

            // Icon and tint are written on every emission, so a rebound row drops the previous
            // folder's look once its own count arrives.
            statusIconImageView.setImageDrawable(icon);
            statusIconImageView.setImageTintList(colorIcon);
        });

        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each press of the more button.
                PopupMenu popup = new PopupMenu(context, view);
                popup.getMenuInflater().inflate(R.menu.menu_more_certificate_folder, popup.getMenu());

                MenuItem reloadItem = popup.getMenu().findItem(R.id.action_reload_certificates);
                // The reload entry stays disabled while a certificate check is running. The
                // observer is removed when the popup closes.
                Observer<Boolean> reloadObserver = reloadInProgress -> {
                    reloadItem.setEnabled( ! reloadInProgress);
                };
                // Uses the fragment as owner, so observation also stops if the fragment is
                // destroyed before the popup closes.
                CertificateMonitorApplication.componentApplication().certificateChecker().checkerInProgressLive.observe(fragment, reloadObserver);
                popup.setOnDismissListener(menu -> CertificateMonitorApplication.componentApplication().certificateChecker().checkerInProgressLive.removeObserver(reloadObserver));

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch ( menuItem.getItemId() ) {
                            case R.id.action_edit_certificate_folder:

                                // Passes the whole folder to the edit screen as a navigation
                                // argument.
                                HomeFragmentDirections.NavCertificateFolderEditFragment action = HomeFragmentDirections.navCertificateFolderEditFragment();
                                action.setFolder(item);
                                Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).navigate(action);
                                return true;
                            case R.id.action_reload_certificates:

                                // With no current activity, no check starts, but the click still
                                // counts as handled.
                                Activity activity = CertificateMonitorApplication.getCurrentActivity();
                                if ( activity != null ) {

                                    // When offline, the check is not started and false is
                                    // returned, so the menu treats the click as unhandled.
                                    if ( ! NetworkUtils.isConnected() ) {
                                        NetworkUtils.showNetworkUnavailableSnackbar(CertificateMonitorApplication.getCurrentActivity());
                                        return false;
                                    }

                                    Snackbar.make(activity.findViewById(android.R.id.content), R.string.snack_certificate_validation_started, Snackbar.LENGTH_LONG).show();
                                    // checkFolder runs on the io scheduler and emits an Integer,
                                    // which is passed to showValidationResultSnackbar.
                                    CertificateMonitorApplication.componentApplication().certificateChecker()
                                            .checkFolder(item)
                                            .subscribeOn(Schedulers.io())
                                            .subscribe(new SingleObserverAdapter<Integer>(){
                                                @Override
                                                public void onSuccess(Integer certificateCount) {
                                                    CertificateMonitorApplication.componentApplication().certificateChecker().showValidationResultSnackbar(fragment.getActivity(), certificateCount);
                                                }
                                                @Override
                                                public void onError(Throwable error) {
                                                    super.onError(error);
                                                }
                                            });
                                }
                                return true;
                            case R.id.action_add_certificate_item:
                                // The folder's current item count sets the new item's place in the
                                // order.
                                CertificateMonitorApplication.componentApplication().certificateItemRepository()
                                        .countForFolder(item.id)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new DisposableSingleObserver<Long>() {
                                            @Override
                                            public void onSuccess(Long count) {
                                                // Disposing at once releases this one-shot
                                                // subscription, which has nothing more to deliver.
                                                dispose();

                                                CertificateItem newItem = new CertificateItem();
                                                newItem.status = CertificateStatus.UNRESOLVED;
                                                // The new item goes after the existing ones: a
                                                // folder with 4 items gives sequence 5.
                                                newItem.sequence = count.intValue() + 1;
                                                newItem.folderId = item.id;
                                                // Gives the new-item screen an empty URL object to
                                                // fill in.
                                                newItem.urlData = new UrlData();

                                                HomeFragmentDirections.NavCertificateItemNewFragment action = HomeFragmentDirections.navCertificateItemNewFragment();
                                                action.setItem(newItem);

                                                Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).navigate(action);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                dispose();
                                            }
                                        });
                                return true;
                            case R.id.action_delete:
                                new AlertDialog.Builder(context)
                                        .setTitle(R.string.dialog_title_confirmation)
                                        .setMessage(R.string.dialog_text_delete_folder)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                                // fromCallable runs the repository delete only on
                                                // subscription. subscribeOn moves that work to the
                                                // io scheduler wherever it sits in the chain, and
                                                // observeOn delivers the Integer result on the main
                                                // thread.
                                                Observable
                                                        .fromCallable(() ->
                                                                CertificateMonitorApplication.componentApplication().certificateFolderRepository().delete(item)
                                                        )
                                                        // deliver result on main thread
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        // run deletion
                                                        .subscribeOn(Schedulers.io())
                                                        // call deletion
                                                        .safeSubscribe( new ObserverAdapter<Integer>() {
                                                            @Override
                                                            public void onNext(Integer result) {
                                                                super.onNext(result);
                                                            }
                                                        });
                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, null).show();

                                return true;
                            // Menu ids not handled above are reported as unhandled.
                            default:
                                return false;
                        }
                    }
                });

                popup.show();
            }
        });

    }

    /**
     * Both touch helper callbacks leave the row unchanged.
     */
    @Override
    public void onItemSelected() {
    }

    @Override
    public void onItemClear() {
    }

}
