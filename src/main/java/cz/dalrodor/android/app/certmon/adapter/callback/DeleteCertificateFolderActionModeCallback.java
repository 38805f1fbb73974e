package cz.dalrodor.android.app.certmon.adapter.callback;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.CertificateFolderListAdapter;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;

/**
 * Multi-selection of folders for deletion. A long press starts the action mode and selects the
 * row, further clicks toggle rows, the title shows the number of selected rows and the delete
 * action removes them all. Registers itself as the adapter's click listener.
 */
public class DeleteCertificateFolderActionModeCallback implements CertificateFolderListAdapter.ClickListener, ActionMode.Callback {

    private final CertificateFolderListAdapter adapter;
    private final AppCompatActivity activity;
    private ActionMode actionMode;

    public DeleteCertificateFolderActionModeCallback(CertificateFolderListAdapter adapter, AppCompatActivity activity) {
        this.adapter = adapter;
        this.activity = activity;

        adapter.setClickListener(this);
    }

    @Override
    public void onItemClick(View v, CertificateFolder certificateFolder, int position) {
        // Outside the action mode a click opens the folder; the row itself takes care of that.
        if (actionMode != null) {
            toggleSelection(position);
        }
    }

    @Override
    public void onItemLongClick(View v, CertificateFolder certificateFolder, int position) {
        if (actionMode == null) {
            actionMode = activity.startSupportActionMode(this);
        }
        toggleSelection(position);
    }

    /**
     * Toggles the row and updates the title; the action mode ends when nothing stays selected.
     */
    private void toggleSelection(int position) {
        adapter.toggleSelection(position);

        int count = adapter.getSelectedItemCount();
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_action_mode_delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // The selected folders are deleted only after confirmation. The null negative listener
            // just closes the dialog and keeps the selection.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.dialog_title_confirmation)
                    .setMessage(R.string.dialog_text_delete_folder)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            adapter.deleteSelected();
                            mode.finish();
                        }
                    })
                    .setNegativeButton(android.R.string.no, null).show();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Finishing by the back button, the done button or after the delete: every row is
        // deselected.
        adapter.clearSelections();
        actionMode = null;
    }
}
