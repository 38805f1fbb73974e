/*
 * Looks up each required view in the fragment's inflated layout by id, checks its class and stores
 * it in the matching fragment field, and unbind later sets every one of those fields back to null.
 * The constructor must run before the fragment reads its view fields, and unbind works only once,
 * because a second call throws.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.dalrodor.android.app.certmon.R;

public class CertificateItemEditFragment_ViewBinding implements Unbinder {
  private CertificateItemEditFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view has another class, and the
   * quoted field name is carried into that error message.
   */
  public CertificateItemEditFragment_ViewBinding(CertificateItemEditFragment target, View source) {
    this.target = target;

    target.urlInputLayout = Utils.findRequiredViewAsType(source, R.id.il_url, "field 'urlInputLayout'", TextInputLayout.class);
    target.urlInputText = Utils.findRequiredViewAsType(source, R.id.it_url, "field 'urlInputText'", TextInputEditText.class);
    target.titleInputLayout = Utils.findRequiredViewAsType(source, R.id.il_title, "field 'titleInputLayout'", TextInputLayout.class);
    target.titleInputText = Utils.findRequiredViewAsType(source, R.id.it_title, "field 'titleInputText'", TextInputEditText.class);
    target.descriptionInputLayout = Utils.findRequiredViewAsType(source, R.id.il_description, "field 'descriptionInputLayout'", TextInputLayout.class);
    target.descriptionInputText = Utils.findRequiredViewAsType(source, R.id.it_description, "field 'descriptionInputText'", TextInputEditText.class);
    target.preloadButton = Utils.findRequiredViewAsType(source, R.id.button_preload, "field 'preloadButton'", Button.class);
    target.radioButtonHttps = Utils.findRequiredViewAsType(source, R.id.radio_protocol_https, "field 'radioButtonHttps'", RadioButton.class);
    target.radioButtonFtps = Utils.findRequiredViewAsType(source, R.id.radio_protocol_ftps, "field 'radioButtonFtps'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and then nulling this.target marks the binding as cleared before
    // the fields are reset, so any later unbind call reaches the IllegalStateException.
    CertificateItemEditFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the view fields drops the fragment's references to views that belonged to this
    // layout.
    target.urlInputLayout = null;
    target.urlInputText = null;
    target.titleInputLayout = null;
    target.titleInputText = null;
    target.descriptionInputLayout = null;
    target.descriptionInputText = null;
    target.preloadButton = null;
    target.radioButtonHttps = null;
    target.radioButtonFtps = null;
  }
}
