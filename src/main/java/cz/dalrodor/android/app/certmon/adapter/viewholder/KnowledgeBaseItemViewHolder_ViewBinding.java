/*
 * Looks up the knowledge base row's three views by id and expected type into the holder's fields,
 * and nulls them on unbind. unbind clears the target reference, so calling it a second time throws
 * IllegalStateException.
 */
package cz.dalrodor.android.app.certmon.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;

public class KnowledgeBaseItemViewHolder_ViewBinding implements Unbinder {
  private KnowledgeBaseItemViewHolder target;

  @UiThread
  public KnowledgeBaseItemViewHolder_ViewBinding(KnowledgeBaseItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of a different type makes construction fail with an exception naming
    // the field.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'linearLayout'", LinearLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeBaseItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
  }
}
