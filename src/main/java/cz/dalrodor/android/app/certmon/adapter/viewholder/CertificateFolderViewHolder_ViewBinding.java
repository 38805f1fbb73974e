/*
 * Fills and clears the @BindView fields of CertificateFolderViewHolder. The constructor looks up
 * each of the seven views in the row by id through Utils.findRequiredViewAsType. That call throws
 * when an id is missing from the layout or the view has another type, so the row layout must
 * provide every one of them. unbind nulls the target reference and every bound field, releasing
 * the holder's references to the views.
 */
package cz.dalrodor.android.app.certmon.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;

public class CertificateFolderViewHolder_ViewBinding implements Unbinder {
  private CertificateFolderViewHolder target;

  @UiThread
  public CertificateFolderViewHolder_ViewBinding(CertificateFolderViewHolder target, View source) {
    this.target = target;

    // Each field is assigned independently from the same source view, so the lookup order has no
    // effect.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parentView'", LinearLayout.class);
    target.moveImageView = Utils.findRequiredViewAsType(source, R.id.bt_move, "field 'moveImageView'", ImageView.class);
    target.statusIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'statusIconImageView'", ImageView.class);
    target.captionTextView = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'captionTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTextView'", TextView.class);
    target.certificatesCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_certificates_count, "field 'certificatesCountTextView'", TextView.class);
    target.buttonMore = Utils.findRequiredViewAsType(source, R.id.button_more, "field 'buttonMore'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateFolderViewHolder target = this.target;
    // The first unbind nulls target, so calling it again fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.moveImageView = null;
    target.statusIconImageView = null;
    target.captionTextView = null;
    target.descriptionTextView = null;
    target.certificatesCountTextView = null;
    target.buttonMore = null;
  }
}
