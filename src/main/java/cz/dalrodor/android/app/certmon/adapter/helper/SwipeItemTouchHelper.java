package cz.dalrodor.android.app.certmon.adapter.helper;

/**
 * Holds the contract of view holders that react to being picked up and released by an
 * ItemTouchHelper (see DragItemTouchHelper).
 */
public class SwipeItemTouchHelper {

    public interface TouchViewHolder {
        /**
         * Called when the row is picked up for a drag or swipe.
         */
        void onItemSelected();

        /**
         * Called when the interaction with the row has ended and its animation is over.
         */
        void onItemClear();
    }
}
