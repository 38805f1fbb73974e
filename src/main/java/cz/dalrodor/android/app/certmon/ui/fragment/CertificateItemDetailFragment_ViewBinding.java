/*
 * Connects a CertificateItemDetailFragment's view fields to views in an inflated layout, and
 * disconnects them later. The constructor finds each view by resource id under the given source
 * view and assigns it to the matching field on the target. unbind sets those same fields to null
 * and drops the target. The constructor has to run first, and unbind may run only once per
 * binding: a second call finds the target already cleared and throws.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;

public class CertificateItemDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind. Null means the bindings are already cleared, and
     * unbind checks this to refuse a second call.
     */
    private CertificateItemDetailFragment target;

    @UiThread
    public CertificateItemDetailFragment_ViewBinding(CertificateItemDetailFragment target, View source) {
        this.target = target;

        // If a required id is missing under source, or its view has the wrong type, the lookup
        // fails with an exception. The description string names the field in that exception, so
        // construction stops at the first bad view.
        target.statusIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'statusIconImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
        target.hostIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_host_icon, "field 'hostIconImageView'", ImageView.class);
        target.hostTextView = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'hostTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTextView'", TextView.class);
        target.resultLayout = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'resultLayout'", LinearLayout.class);
        target.resultTextView = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultTextView'", TextView.class);
        target.resultErrorTextView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'resultErrorTextView'", TextView.class);
        target.expirationProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_expiration, "field 'expirationProgressBar'", ProgressBar.class);
        target.periodTextView = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'periodTextView'", TextView.class);
        target.pathLayout = Utils.findRequiredViewAsType(source, R.id.ll_path_layout, "field 'pathLayout'", LinearLayout.class);
        target.pathWrapper = Utils.findRequiredViewAsType(source, R.id.ll_path_wrapper, "field 'pathWrapper'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is cleared before the fields are. That way a repeated call throws at the
        // null check instead of clearing the fields again.
        CertificateItemDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigns is nulled here. A field added to one list must also
        // be added to the other, or the fragment keeps a reference to a stale view.
        target.statusIconImageView = null;
        target.titleTextView = null;
        target.hostIconImageView = null;
        target.hostTextView = null;
        target.descriptionTextView = null;
        target.resultLayout = null;
        target.resultTextView = null;
        target.resultErrorTextView = null;
        target.expirationProgressBar = null;
        target.periodTextView = null;
        target.pathLayout = null;
        target.pathWrapper = null;
    }
}
