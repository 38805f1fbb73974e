/*
 * Binds the fragment's feedback button from an inflated view and clears it again. unbind nulls
 * both the button and the held target, so a second unbind throws.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;

public class AboutApplicationFragment_ViewBinding implements Unbinder {
  private AboutApplicationFragment target;

  public AboutApplicationFragment_ViewBinding(AboutApplicationFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view is not a Button.
    target.buttonFeedback = Utils.findRequiredViewAsType(source, R.id.button_feedback, "field 'buttonFeedback'", Button.class);
  }

  @Override
  public void unbind() {
    AboutApplicationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonFeedback = null;
  }
}
