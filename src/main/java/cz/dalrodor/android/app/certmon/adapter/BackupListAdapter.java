/*
 * Shows backup names in a RecyclerView. Each emission of the view model's liveItems replaces the
 * whole list and redraws it, and removeItem drops one row with an animated removal, hiding the
 * activity's restore header once none remain.
 */
package cz.dalrodor.android.app.certmon.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.viewholder.BackupViewHolder;
import cz.dalrodor.android.app.certmon.ui.activity.BackupAndRestoreActivity;
import cz.dalrodor.android.app.certmon.viewmodel.BackupVM;

import java.util.ArrayList;
import java.util.List;

public class BackupListAdapter extends RecyclerView.Adapter<BackupViewHolder> {

    private final List<String> items = new ArrayList<>();
    public Activity activity;
    public BackupVM model;

    /**
     * The activity must be a BackupAndRestoreActivity, because removeItem casts it to reach the
     * restore header.
     */
    public BackupListAdapter(Activity activity, RecyclerView recyclerView, LifecycleOwner lifecycleOwner, BackupVM model) {
        super();
        this.activity = activity;
        this.model = model;

        model.liveItems.observe(lifecycleOwner, strings -> {
            items.clear();
            items.addAll(strings);
            notifyDataSetChanged();
        });

        // Backup names have no numeric id, so stable ids stay off.
        setHasStableIds(false);
    }

    @NonNull
    @Override
    public BackupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_backup, parent, false);
        return new BackupViewHolder(activity, this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackupViewHolder holder, int position) {
        final String item = items.get(position);
        holder.bind(item, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the adapter's own list, so changes made through it skip the change notifications.
     */
    public List<String> getItems() {
        return items;
    }

    /**
     * Remove item at the given position
     *
     * @param item  item to be removed
     * @param index position of the item to be removed
     */
    public void removeItem(String item, int index) {
        // Removal is by value and drops the first equal name, while the animation uses index, so
        // the caller must pass the item's current position; with names a, b, c, removeItem(b, 1)
        // removes b and animates row 1.
        items.remove(item);
        notifyItemRemoved(index);

        if (items.isEmpty()) {
            ((BackupAndRestoreActivity) activity).restoreHeaderTextView.setVisibility(View.GONE);
        }

    }

}
