/*
 * Binding helper for CertificatePath: the constructor looks up the seven views by id in the source
 * view and stores them in the view's public fields, and unbind clears them again.
 */
package cz.dalrodor.android.app.certmon.ui.view.path;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;

public class CertificatePath_ViewBinding implements Unbinder {
  private CertificatePath target;

  public CertificatePath_ViewBinding(CertificatePath target) {
    // With no separate source, the views are searched among the view's own children, which init
    // has just inflated.
    this(target, target);
  }

  public CertificatePath_ViewBinding(CertificatePath target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when an id is missing from the source, naming the quoted
    // field in its message, so a layout lacking any of these seven views fails at construction.
    target.pathImageView = Utils.findRequiredViewAsType(source, R.id.iv_path_icon, "field 'pathImageView'", ImageView.class);
    target.commonNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'commonNameTextView'", TextView.class);
    target.periodTextView = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'periodTextView'", TextView.class);
    target.infoWrapper = Utils.findRequiredViewAsType(source, R.id.ll_info_wrapper, "field 'infoWrapper'", ViewGroup.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'infoTextView'", TextView.class);
    target.altDomainsWrapper = Utils.findRequiredViewAsType(source, R.id.ll_alt_domains_wrapper, "field 'altDomainsWrapper'", ViewGroup.class);
    target.altDomainsTextView = Utils.findRequiredViewAsType(source, R.id.tv_alt_domains, "field 'altDomainsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificatePath target = this.target;
    // A second unbind throws, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathImageView = null;
    target.commonNameTextView = null;
    target.periodTextView = null;
    target.infoWrapper = null;
    target.infoTextView = null;
    target.altDomainsWrapper = null;
    target.altDomainsTextView = null;
  }
}
