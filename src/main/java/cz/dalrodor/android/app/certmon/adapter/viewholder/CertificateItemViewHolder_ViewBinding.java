/*
 * Resolves each bound view field of the certificate row holder from the row view, by id and
 * expected type, and clears those fields again on unbind. The constructor must run with the
 * inflated row before bind touches any field. unbind can succeed only once: it nulls the target
 * reference, so a second call throws IllegalStateException.
 */
package cz.dalrodor.android.app.certmon.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;

public class CertificateItemViewHolder_ViewBinding implements Unbinder {
  private CertificateItemViewHolder target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is absent or the view has another
   * type, so a layout lacking any of these thirteen ids cannot be bound.
   */
  @UiThread
  public CertificateItemViewHolder_ViewBinding(CertificateItemViewHolder target, View source) {
    this.target = target;

    target.parentView = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parentView'", LinearLayout.class);
    target.moveImageView = Utils.findRequiredViewAsType(source, R.id.bt_move, "field 'moveImageView'", ImageView.class);
    target.statusIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'statusIconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.dataHostTextView = Utils.findRequiredViewAsType(source, R.id.tv_data_host, "field 'dataHostTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTextView'", TextView.class);
    target.checkedOnTextView = Utils.findRequiredViewAsType(source, R.id.tv_checked_on, "field 'checkedOnTextView'", TextView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'resultLayout'", LinearLayout.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultTextView'", TextView.class);
    target.resultErrorTextView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'resultErrorTextView'", TextView.class);
    target.expirationProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_expiration, "field 'expirationProgressBar'", ProgressBar.class);
    target.periodTextView = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'periodTextView'", TextView.class);
    target.buttonMore = Utils.findRequiredViewAsType(source, R.id.button_more, "field 'buttonMore'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateItemViewHolder target = this.target;
    // Guards against a second unbind, because the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder with no references to the row's views.
    target.parentView = null;
    target.moveImageView = null;
    target.statusIconImageView = null;
    target.titleTextView = null;
    target.dataHostTextView = null;
    target.descriptionTextView = null;
    target.checkedOnTextView = null;
    target.resultLayout = null;
    target.resultTextView = null;
    target.resultErrorTextView = null;
    target.expirationProgressBar = null;
    target.periodTextView = null;
    target.buttonMore = null;
  }
}
