package cz.dalrodor.android.app.certmon.adapter.callback;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.CertificateItemListAdapter;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;

/**
 * Multi-selection of certificate items for deletion. A long press starts the action mode and
 * selects the row, further clicks toggle rows, the title shows the number of selected rows and the
 * delete action removes them all. Registers itself as the adapter's click listener.
 */
public class DeleteCertificateItemActionModeCallback implements CertificateItemListAdapter.ClickListener, ActionMode.Callback {

    private final CertificateItemListAdapter adapter;
    private ActionMode actionMode;

    public DeleteCertificateItemActionModeCallback(CertificateItemListAdapter adapter) {
        this.adapter = adapter;

        adapter.setClickListener(this);
    }

    @Override
    public void onItemClick(View v, CertificateItem certificateItem, int position) {
        // Outside the action mode a click opens the item; the row itself takes care of that.
        if (actionMode != null) {
            toggleSelection(position);
        }
    }

    @Override
    public void onItemLongClick(View v, CertificateItem certificateItem, int position) {
        if (actionMode == null) {
            // The fragment's activity must be an AppCompatActivity, or this cast throws.
            actionMode = ((AppCompatActivity) adapter.fragment.getActivity()).startSupportActionMode(this);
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
            // The selected items are deleted only after confirmation. The null negative listener
            // just closes the dialog and keeps the selection.
            new AlertDialog.Builder(adapter.fragment.getActivity())
                    .setTitle(R.string.dialog_title_confirmation)
                    .setMessage(R.string.dialog_text_delete_item)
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
