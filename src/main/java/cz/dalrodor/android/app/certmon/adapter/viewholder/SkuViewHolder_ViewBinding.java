/*
 * Connects each view field of a SkuViewHolder to the view with the matching id inside the row, and
 * clears those fields again on unbind. The two steps are paired: a second unbind is rejected.
 */
package cz.dalrodor.android.app.certmon.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;

/**
 * View binding for SkuViewHolder
 */
public class SkuViewHolder_ViewBinding implements Unbinder
{
    /**
     * Null after unbind, and the check in unbind relies on that.
     */
    private SkuViewHolder target;

    public SkuViewHolder_ViewBinding(SkuViewHolder target, View source)
    {
        this.target = target;

        // Each lookup requires the view to exist in source with the stated type, and the quoted
        // field name only labels the error when it does not.
        target.statusIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'statusIconImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
        target.purchaseWrapper = Utils.findRequiredViewAsType(source, R.id.ll_purchase_wrapper, "field 'purchaseWrapper'", LinearLayout.class);
        target.autorenewingTextView = Utils.findRequiredViewAsType(source, R.id.tv_autorenewing, "field 'autorenewingTextView'", TextView.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'actionButton'", AppCompatButton.class);
    }

    @Override
    public void unbind()
    {
        // Copied to a local so the fields can still be cleared after the member is nulled.
        SkuViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared first so a repeated unbind fails on the check above instead of silently running
        // again.
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.statusIconImageView = null;
        target.titleTextView = null;
        target.descriptionTextView = null;
        target.priceTextView = null;
        target.purchaseWrapper = null;
        target.autorenewingTextView = null;
        target.actionButton = null;
    }
}
