/*
 * Shows one backup, identified by its name string, in a RecyclerView row with share, restore and
 * delete buttons. bind stores the name in actualItem and sets click listeners that read that field
 * when they fire. Share resolves the name to a file through BackupUtils and hands its content URI
 * to a chooser. Restore and delete each ask for confirmation in an AlertDialog first. A confirmed
 * delete that succeeds also tells BackupListAdapter to drop the row.
 */
package cz.dalrodor.android.app.certmon.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.BackupListAdapter;
import cz.dalrodor.android.app.certmon.utils.BackupUtils;

import java.io.File;
import java.net.URLConnection;

public class BackupViewHolder extends RecyclerView.ViewHolder {

    public static final String TAG = BackupViewHolder.class.getSimpleName();

    View itemView;
    Context context;
    Activity activity;
    BackupListAdapter adapter;

    @BindView(R.id.tv_title)
    TextView titleTextView;

    @BindView(R.id.button_share)
    ImageButton buttonShare;

    @BindView(R.id.button_delete)
    ImageButton buttonDelete;

    @BindView(R.id.button_restore)
    ImageButton buttonRestore;

    /**
     * Backup name shown by this row. The listeners read it when clicked, so after a rebind they
     * act on the new name.
     */
    String actualItem;

    /**
     * activity starts the share chooser and adapter receives deletions. ButterKnife.bind fills the
     * annotated view fields, so it must run before bind uses them.
     */
    public BackupViewHolder(Activity activity, BackupListAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
        this.adapter = adapter;

        context = itemView.getContext();
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Called on every bind of this recycled holder, and each call replaces the previous listeners.
     * position is captured as it was at bind time and later passed to removeItem.
     */
    public void bind(String item, int position) {

        actualItem = item;

        titleTextView.setText(actualItem);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File backupFile = BackupUtils.getBackupFile(actualItem);
                shareFile(backupFile);
            }
        });

        buttonRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setCancelable(true);
                builder.setTitle(R.string.dialog_title_confirmation);
                builder.setMessage(R.string.dialog_text_restore_backup);
                builder.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    // An empty handler still closes the dialog, because AlertDialog dismisses
                    // itself on any button press.
                    public void onClick(DialogInterface dialog, int which) { }
                });
                builder.setPositiveButton(R.string.button_restore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BackupUtils.restoreCertificates(actualItem);
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setCancelable(true);
                builder.setTitle(R.string.dialog_title_confirmation);
                builder.setMessage(R.string.dialog_text_delete_backup);
                builder.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { }
                });
                builder.setPositiveButton(R.string.button_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File backupFile = BackupUtils.getBackupFile(actualItem);
                        // The row is removed only when the file was really deleted. If delete
                        // returns false, the list stays unchanged.
                        if ( backupFile.delete() ) {
                            adapter.removeItem(actualItem, position);
                        }
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    private void shareFile(File file) {
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared for the app, and the file must lie under that provider's configured paths, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(
                context,
                context.getApplicationContext().getPackageName() + ".provider",
                file);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType(URLConnection.guessContentTypeFromName(file.getName()));
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app picked in the chooser read the content URI, which it could not open without
        // this grant.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setType("*/*");

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.text_sharing_subject));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.text_sharing_text));

        // The chooser always asks the user to pick a target app and shows the sharing title as its
        // header.
        activity.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.text_sharing_title)));
    }

}
