/*
 * Looks up the folder detail fragment's list, empty-state wrapper and add-certificate button in an
 * inflated layout, and clears those references again on unbind.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;

public class CertificateFolderDetailFragment_ViewBinding implements Unbinder {
  private CertificateFolderDetailFragment target;

  @UiThread
  public CertificateFolderDetailFragment_ViewBinding(CertificateFolderDetailFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the id is absent or its view
    // has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.emptyWrapper = Utils.findRequiredViewAsType(source, R.id.rl_empty_info, "field 'emptyWrapper'", RelativeLayout.class);
    target.buttonAddCertificate = Utils.findRequiredViewAsType(source, R.id.button_add_certificate, "field 'buttonAddCertificate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateFolderDetailFragment target = this.target;
    // A repeated unbind throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views past unbind.
    target.recyclerView = null;
    target.emptyWrapper = null;
    target.buttonAddCertificate = null;
  }
}
