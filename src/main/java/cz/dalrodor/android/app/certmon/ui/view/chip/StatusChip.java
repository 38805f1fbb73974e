/*
 * Custom LinearLayout that inflates the status_count layout into itself and shows one certificate
 * status as a lower-case title with its count. The count's background is tinted with the colour
 * ColorUtils picks for that status. Every constructor runs init, which inflates the layout and
 * then binds the title and count views through ButterKnife, so initChip works on any constructed
 * chip.
 */
package cz.dalrodor.android.app.certmon.ui.view.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.utils.ColorUtils;

public class StatusChip extends LinearLayout {

    public final String TAG = "TabDescriptionView";
    @BindView(R.id.tv_title) public TextView titleTextView;
    @BindView(R.id.tv_count) public TextView countTextView;
    private Context context;

    /* Constructors */
    public StatusChip(Context context) {
        super(context);
        init(context);
    }

    public StatusChip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StatusChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.status_count, this);

        this.context = context;
        // Calls onFinishInflate directly because the framework does not call it for a view built
        // in code; without it the bound text view fields stay null and initChip throws.
        this.onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    /**
     * Both arguments are dereferenced at once, so a null status or count throws
     * NullPointerException.
     */
    public void initChip(final CertificateStatus status, final Long count) {
        this.titleTextView.setText(status.name().toLowerCase());
        this.countTextView.setText(count.toString());
        this.countTextView.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColorByStatus(status)));
    }
}
