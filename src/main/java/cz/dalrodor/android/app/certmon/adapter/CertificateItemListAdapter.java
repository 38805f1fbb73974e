/*
 * Lists certificate items from the view model's liveItems, with drag reordering, id-based
 * multi-selection and deletion of the selected items. ItemTouchHelper with the DragItemTouchHelper
 * callback reports moves to onItemMove, which swaps rows in memory. onMoveFinish numbers the items
 * from 1 in list order and writes them back to the item repository. After deleteSelected removes
 * items from the repository and from the list, renumbering is left to the repository's
 * resequenceAll instead of being done here. Every repository call runs on the io scheduler and
 * reports on the main thread.
 */
package cz.dalrodor.android.app.certmon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.callback.DeleteCertificateItemActionModeCallback;
import cz.dalrodor.android.app.certmon.adapter.helper.DragItemTouchHelper;
import cz.dalrodor.android.app.certmon.adapter.viewholder.CertificateItemViewHolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.rx.ObserverAdapter;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateItemVM;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CertificateItemListAdapter extends RecyclerView.Adapter<CertificateItemViewHolder> implements DragItemTouchHelper.MoveHelperAdapter {

    private final List<CertificateItem> items = new ArrayList<>();
    public CertificateItemVM model;
    /**
     * Selected item ids; getSelectedItems returns this same list, so callers share it.
     */
    public List<Long> selectedItemIds = new ArrayList<>();

    public Fragment fragment;
    private ItemTouchHelper mItemTouchHelper = null;
    private OnDragListener dragListener = null;
    private ClickListener clickListener = null;

    /**
     * The delete action-mode callback at the end receives only this adapter; the fragment is
     * passed on to the view holders.
     */
    public CertificateItemListAdapter(Fragment fragment, RecyclerView recyclerView, LifecycleOwner lifecycleOwner, CertificateItemVM model) {
        super();
        this.fragment = fragment;
        this.model = model;

        model.liveItems.observe(lifecycleOwner, certificateItems -> {
            items.clear();
            items.addAll(certificateItems);
            notifyDataSetChanged();
        });

        // getItemId supplies item ids as stable ids, so they must be unique within the list.
        setHasStableIds(true);

        // mItemTouchHelper is read only when a drag starts, which is after the assignment two
        // lines below.
        setDragListener(vh -> mItemTouchHelper.startDrag(vh));
        DragItemTouchHelper callback = new DragItemTouchHelper(this);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        new DeleteCertificateItemActionModeCallback(this);
    }

    @NonNull
    @Override
    public CertificateItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_certificateitem, parent, false);
        return new CertificateItemViewHolder(fragment, this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull CertificateItemViewHolder holder, int position) {
        final CertificateItem item = items.get(position);
        holder.bind(item, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the item's id as its stable id; toggleSelection also stores this value.
        return items.get(position).id;
    }

    /**
     * Reorder items caused by move
     */
    public void resequenceOnMoveItems() {
        // With items X, Y, Z in that order after a drag, their sequences become 1, 2 and 3,
        // whatever they were before.
        int i = 1;
        for (CertificateItem item : items) {
            item.sequence = i;
            i++;
        }

        // The update runs on the io scheduler on a copy of the list, since the list observer or a
        // new drag may change items before the update reads them.
        List<CertificateItem> sequenced = new ArrayList<>(items);
        Observable
                .fromCallable(() -> {
                    return CertificateMonitorApplication.componentApplication().certificateItemRepository().update(sequenced);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .safeSubscribe(new ObserverAdapter<Integer>() {

                });
    }

    /**
     * Reorder items caused by delete
     */
    public void resequenceOnDeleteItems() {
        // Leaves renumbering to the repository's resequenceAll, which takes nothing from the
        // in-memory list.
        Observable
                .fromCallable(() -> {
                    return CertificateMonitorApplication.componentApplication().certificateItemRepository().resequenceAll();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .safeSubscribe(new ObserverAdapter<Integer>() {

                });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps only the two given positions; the new order is saved once the drag finishes.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onMoveFinish(RecyclerView.ViewHolder viewHolder) {
        // Called when the drag ends, so the repository is written once per drag rather than once
        // per swap.
        resequenceOnMoveItems();
    }

    /**
     * Toggle selection
     *
     * @param position position to be toggled
     */
    public void toggleSelection(int position) {
        long id = getItemId(position);
        // The boxed value makes remove match by value, not by index; contains compares the boxed
        // values with equals.
        if (selectedItemIds.contains(id)) selectedItemIds.remove(Long.valueOf(id));
        else selectedItemIds.add(id);
        notifyItemChanged(position);
    }

    /**
     * Clear selection
     */
    public void clearSelections() {
        selectedItemIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Get number of selected items
     *
     * @return number of selected items
     */
    public int getSelectedItemCount() {
        return selectedItemIds.size();
    }

    /**
     * Get list of selected items
     *
     * @return list of selected items
     */
    public List<Long> getSelectedItems() {
        return selectedItemIds;
    }

    /**
     * Delete items currently selected
     */
    public void deleteSelected() {
        // Gathers the selected entities by id from the current list; selectedItemIds is left as it
        // is.
        final List<CertificateItem> selectedItems = new ArrayList<>();
        for (CertificateItem item : items) {
            if (selectedItemIds.contains(item.id)) selectedItems.add(item);
        }

        Observable
                .fromCallable(() -> {
                    return CertificateMonitorApplication.componentApplication().certificateItemRepository().delete(selectedItems);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .safeSubscribe(new ObserverAdapter<Integer>() {

                    // Reached on the main thread only when the repository delete completed without
                    // error; then the list drops the items and the repository renumbers the rest.
                    @Override
                    public void onComplete() {
                        items.removeAll(selectedItems);
                        notifyDataSetChanged();
                        resequenceOnDeleteItems();
                    }
                });

    }

    public void setDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public OnDragListener getDragListener() {
        return dragListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public interface ClickListener {
        void onItemClick(View v, CertificateItem certificateItem, int position);

        void onItemLongClick(View v, CertificateItem certificateItem, int position);
    }

    public interface OnDragListener {
        void onStartDrag(CertificateItemViewHolder certificateItemViewHolder);
    }

}
