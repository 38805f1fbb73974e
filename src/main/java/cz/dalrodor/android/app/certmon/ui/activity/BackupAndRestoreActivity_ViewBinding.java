/*
 * Binds the views of BackupAndRestoreActivity by id and clears them again. The constructor lets
 * the parent bind its own views first, then looks up each field's view in the given root, by
 * default the window's decor view. unbind clears this class's fields before the parent's.
 */
package cz.dalrodor.android.app.certmon.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.di.GeneralActivity_ViewBinding;

public class BackupAndRestoreActivity_ViewBinding extends GeneralActivity_ViewBinding {
  private BackupAndRestoreActivity target;

  public BackupAndRestoreActivity_ViewBinding(BackupAndRestoreActivity target) {
    // Uses the whole window as search root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BackupAndRestoreActivity_ViewBinding(BackupAndRestoreActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails with an error naming the field given in the string when the id is
    // missing; the typed variant used below also checks the view's class.
    target.layoutPermissions = Utils.findRequiredView(source, R.id.layout_permissions, "field 'layoutPermissions'");
    target.layoutBackups = Utils.findRequiredView(source, R.id.layout_backups, "field 'layoutBackups'");
    target.restoreHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tv_restore_header, "field 'restoreHeaderTextView'", TextView.class);
    target.enablePermissionButton = Utils.findRequiredViewAsType(source, R.id.button_enable_permissions, "field 'enablePermissionButton'", Button.class);
    target.backupButton = Utils.findRequiredViewAsType(source, R.id.button_backup, "field 'backupButton'", Button.class);
    target.recyclerViewBackups = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerViewBackups'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BackupAndRestoreActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPermissions = null;
    target.layoutBackups = null;
    target.restoreHeaderTextView = null;
    target.enablePermissionButton = null;
    target.backupButton = null;
    target.recyclerViewBackups = null;

    super.unbind();
  }
}
