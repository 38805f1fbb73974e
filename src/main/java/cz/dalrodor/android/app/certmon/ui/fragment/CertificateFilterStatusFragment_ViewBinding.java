/*
 * Binds the status filter fragment's empty-state wrapper and list to views found in an inflated
 * layout, and clears them again on unbind.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;

public class CertificateFilterStatusFragment_ViewBinding implements Unbinder {
  private CertificateFilterStatusFragment target;

  @UiThread
  public CertificateFilterStatusFragment_ViewBinding(CertificateFilterStatusFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or holds another view
    // type.
    target.emptyWrapper = Utils.findRequiredViewAsType(source, R.id.rl_empty_info, "field 'emptyWrapper'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateFilterStatusFragment target = this.target;
    // Clearing the target first makes a second unbind fail instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyWrapper = null;
    target.recyclerView = null;
  }
}
