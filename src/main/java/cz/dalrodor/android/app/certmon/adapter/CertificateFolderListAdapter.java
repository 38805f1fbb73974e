/*
 * Lists certificate folders from the view model's liveItems and lets the user drag them into a new
 * order or select several for deletion. During a drag, ItemTouchHelper with the
 * DragItemTouchHelper callback calls onItemMove to swap rows in memory. onMoveFinish then numbers
 * every folder's sequence from 1 in list order and writes the list to the folder repository.
 * Selection is kept as folder ids, and deleteSelected deletes the matching folders through the
 * repository, drops them from the list and renumbers the rest. Repository calls run on the io
 * scheduler, with results delivered on the main thread.
 */
package cz.dalrodor.android.app.certmon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.callback.DeleteCertificateFolderActionModeCallback;
import cz.dalrodor.android.app.certmon.adapter.helper.DragItemTouchHelper;
import cz.dalrodor.android.app.certmon.adapter.viewholder.CertificateFolderViewHolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.rx.ObserverAdapter;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateFolderVM;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CertificateFolderListAdapter extends RecyclerView.Adapter<CertificateFolderViewHolder> implements DragItemTouchHelper.MoveHelperAdapter {

    private final List<CertificateFolder> items = new ArrayList<>();
    public CertificateFolderVM model;
    /**
     * Holds ids rather than positions, so a selection survives rows moving; getSelectedItems
     * returns this same list.
     */
    public List<Long> selectedItemIds = new ArrayList<>();
    Fragment fragment;
    private ItemTouchHelper mItemTouchHelper = null;
    private OnDragListener dragListener = null;
    private ClickListener clickListener = null;

    /**
     * The fragment must be attached to an AppCompatActivity, because its activity is cast for the
     * delete action-mode callback at the end.
     */
    public CertificateFolderListAdapter(Fragment fragment, RecyclerView recyclerView, LifecycleOwner lifecycleOwner, CertificateFolderVM model) {
        super();
        this.fragment = fragment;
        this.model = model;

        model.liveItems.observe(lifecycleOwner, certificateFolders -> {
            items.clear();
            items.addAll(certificateFolders);
            notifyDataSetChanged();
        });

        // Stable ids come from folder ids through getItemId, so they must be unique among the
        // listed folders.
        setHasStableIds(true);

        // The lambda reads mItemTouchHelper only when a drag starts, so assigning the helper two
        // lines later is in time.
        setDragListener(vh -> mItemTouchHelper.startDrag(vh));
        DragItemTouchHelper callback = new DragItemTouchHelper(this);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        new DeleteCertificateFolderActionModeCallback(this, (AppCompatActivity) this.fragment.getActivity());
    }

    @NonNull
    @Override
    public CertificateFolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_certificatefolder, parent, false);
        return new CertificateFolderViewHolder(fragment, this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull CertificateFolderViewHolder holder, int position) {
        final CertificateFolder item = items.get(position);
        holder.bind(item, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Each folder's id; with stable ids on, RecyclerView uses it to match rows across updates.
        return items.get(position).id;
    }

    /**
     * Reorder items
     */
    public void resequenceItems() {
        // Numbers follow the current list order: folders C, A, B after a drag get sequence 1, 2
        // and 3.
        int i = 1;
        for (CertificateFolder item : items) {
            item.sequence = i;
            i++;
        }

        // The repository result is ignored. The update runs on the io scheduler, on a copy of the
        // list, since the list observer may refill items before the update reads them.
        List<CertificateFolder> sequenced = new ArrayList<>(items);
        Observable
                .fromCallable(() -> {
                    return CertificateMonitorApplication.componentApplication().certificateFolderRepository().update(sequenced);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .safeSubscribe(new ObserverAdapter<Integer>() {

                });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Exchanges only the two given rows, leaving any rows between them in place; nothing is
        // saved until the drag finishes.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onMoveFinish(RecyclerView.ViewHolder viewHolder) {
        resequenceItems();
    }


    /**
     * Toggle selection
     *
     * @param position position to be toggled
     */
    public void toggleSelection(int position) {
        long id = getItemId(position);
        // Boxing id makes remove drop the matching value rather than the element at an index; each
        // toggle flips membership and redraws only that row.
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
        // Collects the folder objects whose id is selected; the selection list itself is not
        // cleared here.
        final List<CertificateFolder> selectedItems = new ArrayList<>();
        for (CertificateFolder item : items) {
            if (selectedItemIds.contains(item.id)) selectedItems.add(item);
        }

        Observable
                .fromCallable(() -> {
                    return CertificateMonitorApplication.componentApplication().certificateFolderRepository().delete(selectedItems);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .safeSubscribe(new ObserverAdapter<Integer>() {

                    // Runs on the main thread only after the delete finished without error; with
                    // folders 1 to 4 and the second one deleted, the remaining three are
                    // renumbered 1, 2 and 3 and saved.
                    @Override
                    public void onComplete() {
                        items.removeAll(selectedItems);
                        notifyDataSetChanged();
                        resequenceItems();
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
        void onItemClick(View v, CertificateFolder certificateFolder, int position);

        void onItemLongClick(View v, CertificateFolder certificateFolder, int position);
    }

    public interface OnDragListener {
        void onStartDrag(CertificateFolderViewHolder certificateFolderViewHolder);
    }

}
