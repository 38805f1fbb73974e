/*
 * Draws a divider drawable under each visible list row except the last one, inset on both sides by
 * the activity padding.
 */
package cz.dalrodor.android.app.certmon.ui.decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cz.dalrodor.android.app.certmon.R;

public class BackupDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public BackupDividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getResources().getDimensionPixelSize(R.dimen.activity_padding);
        int right = parent.getWidth() - parent.getResources().getDimensionPixelSize(R.dimen.activity_padding);
        int childCount = parent.getChildCount();
        // The loop stops at childCount - 2, so no divider follows the last attached child. With 3
        // children, dividers go under children 0 and 1; with 0 or 1 child, none are drawn.
        for (int i = 0; i <= childCount - 2; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
