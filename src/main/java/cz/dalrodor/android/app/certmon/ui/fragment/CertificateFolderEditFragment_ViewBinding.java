/*
 * Binds the fragment's four input fields with ButterKnife. The constructor looks up each view in
 * the given source by id and assigns it to the fragment's field. unbind nulls those fields and
 * clears the stored target. A second unbind call therefore throws IllegalStateException instead of
 * running twice.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.dalrodor.android.app.certmon.R;

public class CertificateFolderEditFragment_ViewBinding implements Unbinder {
  private CertificateFolderEditFragment target;

  @UiThread
  public CertificateFolderEditFragment_ViewBinding(CertificateFolderEditFragment target,
      View source) {
    this.target = target;

    // The quoted field name goes into the exception raised when the id is missing from source or
    // the view is not the expected type.
    target.captionInputLayout = Utils.findRequiredViewAsType(source, R.id.il_caption, "field 'captionInputLayout'", TextInputLayout.class);
    target.captionInputText = Utils.findRequiredViewAsType(source, R.id.it_caption, "field 'captionInputText'", TextInputEditText.class);
    target.descriptionInputLayout = Utils.findRequiredViewAsType(source, R.id.il_description, "field 'descriptionInputLayout'", TextInputLayout.class);
    target.descriptionInputText = Utils.findRequiredViewAsType(source, R.id.it_description, "field 'descriptionInputText'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateFolderEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any repeated unbind call fails at the
    // check above.
    this.target = null;

    target.captionInputLayout = null;
    target.captionInputText = null;
    target.descriptionInputLayout = null;
    target.descriptionInputText = null;
  }
}
