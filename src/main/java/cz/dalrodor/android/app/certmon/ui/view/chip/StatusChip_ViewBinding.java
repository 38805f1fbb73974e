/*
 * Binding helper for StatusChip: the constructor finds tv_title and tv_count in the source view
 * and assigns them to the chip's public fields, and unbind sets them back to null.
 */
package cz.dalrodor.android.app.certmon.ui.view.chip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;

public class StatusChip_ViewBinding implements Unbinder {
  private StatusChip target;

  public StatusChip_ViewBinding(StatusChip target) {
    // With no separate source, the views are searched among the chip's own inflated children.
    this(target, target);
  }

  public StatusChip_ViewBinding(StatusChip target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    StatusChip target = this.target;
    // Unbind may run only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.countTextView = null;
  }
}
