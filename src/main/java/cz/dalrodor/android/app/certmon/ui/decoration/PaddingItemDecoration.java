package cz.dalrodor.android.app.certmon.ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.dalrodor.android.app.certmon.R;

/**
 * Spacing around list rows: activity_padding on the left, right and below every row, and above the
 * first one, so rows are evenly spaced from each other and from the list's edges.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final int padding;

    public PaddingItemDecoration(Context context) {
        padding = context.getResources().getDimensionPixelSize(R.dimen.activity_padding);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = padding;
        outRect.right = padding;
        outRect.bottom = padding;
        // Only the first row gets the top spacing; the others sit below the previous row's bottom
        // spacing.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? padding : 0;
    }
}
