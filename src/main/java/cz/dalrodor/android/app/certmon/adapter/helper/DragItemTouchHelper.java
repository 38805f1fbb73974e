package cz.dalrodor.android.app.certmon.adapter.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback for reordering rows by dragging them up or down. Drags are started by
 * the adapter (the row's move handle calls startDrag), since a long press selects the row instead.
 * Rows cannot be swiped.
 */
public class DragItemTouchHelper extends ItemTouchHelper.Callback {

    private final MoveHelperAdapter adapter;

    public DragItemTouchHelper(MoveHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * Called for each step of a drag, when the dragged row passes over another one.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // swipe is disabled
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof SwipeItemTouchHelper.TouchViewHolder) {
            ((SwipeItemTouchHelper.TouchViewHolder) viewHolder).onItemSelected();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Called once the drag has ended and the row has settled, so the new order can be stored.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof SwipeItemTouchHelper.TouchViewHolder) {
            ((SwipeItemTouchHelper.TouchViewHolder) viewHolder).onItemClear();
        }

        adapter.onMoveFinish(viewHolder);
    }

    public interface MoveHelperAdapter {
        /**
         * Called for each step of a drag.
         *
         * @param fromPosition position the row is moved from
         * @param toPosition   position the row is moved to
         */
        void onItemMove(int fromPosition, int toPosition);

        /**
         * Called when the drag has finished.
         *
         * @param viewHolder the row that was dragged
         */
        void onMoveFinish(RecyclerView.ViewHolder viewHolder);
    }
}
