/*
 * Fills and clears the @BindView fields of BackupViewHolder. The constructor finds each of the
 * four views in the row by id and casts it to the field's type, and unbind sets them back to null.
 * Utils.findRequiredViewAsType throws when an id is missing from the layout.
 */
package cz.dalrodor.android.app.certmon.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;

public class BackupViewHolder_ViewBinding implements Unbinder {
  private BackupViewHolder target;

  @UiThread
  public BackupViewHolder_ViewBinding(BackupViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.buttonShare = Utils.findRequiredViewAsType(source, R.id.button_share, "field 'buttonShare'", ImageButton.class);
    target.buttonDelete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'buttonDelete'", ImageButton.class);
    target.buttonRestore = Utils.findRequiredViewAsType(source, R.id.button_restore, "field 'buttonRestore'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.buttonShare = null;
    target.buttonDelete = null;
    target.buttonRestore = null;
  }
}
