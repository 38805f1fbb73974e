/*
 * Asks the user to confirm a backup, then copies the app database file into a folder under the
 * public Downloads directory and shows the resulting path in a snackbar. From API 23 (M) on, the
 * write-storage permission is checked first. If it is missing, it is requested through the
 * activity, and the answer is handled as a RequestPermissionResult event from the app event bus;
 * for this reason the fragment registers in onCreate and unregisters in onDestroy. A granted
 * answer runs the backup, while a refusal closes the dialog and shows an error snackbar.
 */
package cz.dalrodor.android.app.certmon.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bus.RequestPermissionResult;
import cz.dalrodor.android.app.certmon.utils.BackupUtils;
import cz.dalrodor.android.app.certmon.utils.FileUtils;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackupCertificatesDialog extends DialogFragment {

    AlertDialog dialog;

    /**
     * Only permission results carrying this request code are acted on in
     * onRequestPermissionResult.
     */
    final int REQUEST_EXTERNAL_STORAGE = 111;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CertificateMonitorApplication.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CertificateMonitorApplication.getEventBus().unregister(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true)
                .setTitle(R.string.dialog_title_backup_certificates)
                .setMessage(R.string.dialog_text_backup_certificates);
        // The empty listener only makes the builder create the button. Its click handling is
        // replaced in onShow, so pressing it no longer closes the dialog on its own.
        builder.setPositiveButton(R.string.button_backup, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The button exists only once the dialog is shown, so its handler is attached
                // here.
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog stays open during the permission flow and closes only through
                        // dismiss, after a backup or a refusal.
                        verifyStoragePermissions(getActivity());
                    }
                });
            }
        });
        return dialog;
    }

    private void verifyStoragePermissions(Activity activity) {
        // Below API 23, storage permission is granted at install time, so the backup runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if we have write permission
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            int permission = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // requestPermissions returns immediately; the backup then waits for the result event.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            } else {
                backupCertificates();
            }
        } else {
            backupCertificates();
        }
    }

    /**
     * Delivered on the main thread, as the handler dismisses the fragment and builds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermissionResult(RequestPermissionResult event) {
        int requestCode = event.requestCode;
        String permissions[] = event.permissions;
        int[] grantResults = event.grantResults;

        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // An empty result array counts as a refusal, just like a denied permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                backupCertificates();
            } else {
                dismiss();
                // The snackbar is attached to the activity's content view, so it stays visible
                // after the dialog is dismissed.
                Snackbar snackbar = Snackbar
                        .make(getActivity().findViewById(android.R.id.content), R.string.snack_storage_write_disabled, Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snack_bg_error));
                TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                snackbar.show();

            }
        }
    }

    private void backupCertificates() {
        // The returned database object is not used here; only the file found by name below is
        // copied.
        CertificateMonitorApplication.componentApplication().appDatabase();
        File dbFile = getActivity().getDatabasePath(CertificateMonitorApplication.APP_DATABASE_NAME);
        // mkdir creates only the last folder level, below the shared Downloads directory.
        File backupDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), BackupUtils.BACKUP_DIRECTORY);
        if (!backupDirectory.exists()) {
            backupDirectory.mkdir();
        }
        // The name is the prefix plus the date as yy-MM-dd, whatever the locale's separators. A
        // second backup on the same day therefore gets the same path.
        String backupFileName = backupDirectory.getPath() + File.separator +
                BackupUtils.BACKUP_FILE_PREFIX + BackupUtils.getBackupDateString();
        File backupFile = new File(backupFileName);
        // The database file is copied byte for byte; no export format is involved.
        FileUtils.copyFile(dbFile, backupFile);
        // The message shows the path relative to shared storage: the Downloads folder name, the
        // backup folder and the file name. LENGTH_INDEFINITE keeps the message up until the user
        // taps OK.
        Snackbar snackbar = Snackbar
                .make(getActivity().findViewById(android.R.id.content), getString(R.string.snack_certificates_backup_ok,
                        Environment.DIRECTORY_DOWNLOADS + File.separator + BackupUtils.BACKUP_DIRECTORY + File.separator +
                                backupFile.getName()), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.button_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nothing to do
            }
        });
        snackbar.show();
        // Dismissed after the snackbar is shown on the activity.
        dismiss();
    }

}
