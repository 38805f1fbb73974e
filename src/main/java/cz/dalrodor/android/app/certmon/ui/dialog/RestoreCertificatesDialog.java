package cz.dalrodor.android.app.certmon.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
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
import cz.dalrodor.android.app.certmon.db.AppDatabase;
import cz.dalrodor.android.app.certmon.utils.BackupUtils;
import cz.dalrodor.android.app.certmon.utils.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog that lists backup files from the public Downloads backup directory and copies the chosen
 * one over the app database. It is registered on the event bus from onCreate to onDestroy, so it
 * receives the permission answer forwarded as RequestPermissionResult.
 */
public class RestoreCertificatesDialog extends DialogFragment {

    /**
     * Request code matched in onRequestPermissionResult; results carrying any other code are
     * ignored.
     */
    final int REQUEST_EXTERNAL_STORAGE = 112;
    AlertDialog dialog;
    /**
     * Name of the selected file relative to the backup directory; it stays null when no file is
     * listed.
     */
    String backupFileName = null;

    public RestoreCertificatesDialog() {
    }

    /**************************************************************
     * DIALOG LIFE
     *
     **************************************************************/

    /**
     * Lifecycle method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register this class to EventBus
        CertificateMonitorApplication.getEventBus().register(this);
    }

    /**
     * Lifecycle method
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister this class from EventBus
        CertificateMonitorApplication.getEventBus().unregister(this);
    }

    /**
     * Displays the restore certificates dialog with a list of backup files
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.setCancelable(true);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(R.string.dialog_title_restore_certificates);

        // Without read permission no file list is built; only the message is shown, and the
        // restore button asks for the permission.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            dialogBuilder.setMessage(R.string.dialog_text_restore_certificates);

        } else {
            // Загоняем список файлов с бэкап данными в лист
            File backupDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), BackupUtils.BACKUP_DIRECTORY);
            if (!backupDir.exists()) {
                // The result of mkdir is not checked; if the directory still does not exist,
                // list() returns null and the empty message is shown.
                backupDir.mkdir();
            }
            String[] backupFiles = backupDir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Only names starting with the backup prefix are offered, so other files in
                    // the directory never appear.
                    return name.startsWith(BackupUtils.BACKUP_FILE_PREFIX);
                }
            });

            // list() gives null when the directory cannot be read and an empty array when nothing
            // matches; both cases show the directory path.
            if (backupFiles == null || backupFiles.length < 1) {
                dialogBuilder.setMessage(getString(R.string.dialog_text_restore_certificates_empty, Environment.DIRECTORY_DOWNLOADS + File.separator + BackupUtils.BACKUP_DIRECTORY));

            } else {
                // Reverse the file order and preselect the first one
                List<String> fileNames = Arrays.asList(backupFiles);
                // Arrays.asList is backed by backupFiles, so this reverses the array itself; the
                // shown list and backupFiles[n] below both use the reversed order.
                Collections.reverse(fileNames);

                // Matches the preselected index 0, so pressing restore without touching the list
                // uses the first shown entry.
                backupFileName = backupFiles[0];

                // Configure dialog to display select-file option list
                dialogBuilder.setSingleChoiceItems(backupFiles, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int n) {
                        // n indexes the same reversed array that was passed to
                        // setSingleChoiceItems.
                        backupFileName = backupFiles[n];
                    }
                });
            }
        }

        // Placeholder; the real handler is set in onShow so that a click does not dismiss the
        // dialog automatically while permission is requested.
        dialogBuilder.setPositiveButton(R.string.button_restore, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Will be overriden
            }
        });
        dialogBuilder.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing to do
            }
        });
        dialog = dialogBuilder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                // getButton returns the button only after the dialog is shown, hence the show
                // listener. Replacing its click listener skips the automatic dismiss; the dialog
                // closes through dismiss() after a restore or on denial.
                Button buttonSubmit = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                buttonSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        verifyStoragePermissions(getActivity());
                    }
                });
            }
        });
        return dialog;
    }

    /**************************************************************
     *
     * RUNTIME PERMISSIONS
     *
     **************************************************************/

    /**
     * Ask for storage reading permission
     * @param activity
     */
    private void verifyStoragePermissions(Activity activity) {

        // Check Android version first
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Check for necessary permissions.
            String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

            // Both paths end in restoreCertificates, either directly or through
            // onRequestPermissionResult once the user answers.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // If permission not granted show request dialog
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);

            } else {
                // We've got permission, continue restore
                restoreCertificates();
            }
        } else {
            // Old version, no runtime permission request
            restoreCertificates();
        }
    }

    /**
     * Catch the Greenrobot EventBus event and react on the requested permissions response
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermissionResult(RequestPermissionResult result) {

        int requestCode = result.requestCode;
        String[] permissions = result.permissions;
        int[] grantResults = result.grantResults;

        // Only the first result is checked because a single permission is requested; an empty
        // array counts as denial.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {

            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Permission granted, restore certificates from db file
                restoreCertificates();

            } else {
                // Close dialog and inform about error
                dismiss();
                // R.id.snackbar_text is the Material snackbar's text view, recolored here for the
                // error style.
                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.snack_storage_read_disabled, Snackbar.LENGTH_LONG);
                View sbv = snackbar.getView();
                sbv.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snack_bg_error));
                TextView tv = sbv.findViewById(R.id.snackbar_text);
                tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                snackbar.show();
            }
        }
    }

    /**************************************************************
     * DIALOG METHODS
     *
     **************************************************************/

    /**
     * Restores certificate data from the selected backup file
     */
    private void restoreCertificates() {

        // With no file listed (built without read permission, or no backup yet), the dialog is
        // built anew, now with the list, and nothing is copied.
        if (backupFileName == null) {
            dismiss();
            new RestoreCertificatesDialog().show(getParentFragmentManager(), getTag());
            return;
        }

        AppDatabase appDatabase = CertificateMonitorApplication.componentApplication().appDatabase();
        // The database is closed before its file is overwritten, so no open connection keeps using
        // the replaced file.
        if (appDatabase.isOpen()) {
            appDatabase.close();
        }

        // The name must match the file AppDatabase opens, or the restore writes a file the app
        // never reads.
        File dbFile = getActivity().getDatabasePath(CertificateMonitorApplication.APP_DATABASE_NAME);

        File backupDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), BackupUtils.BACKUP_DIRECTORY);
        if (!backupDir.exists()) {
            backupDir.mkdir();
        }
        String backupFilePath = backupDir.getPath() + File.separator + backupFileName;
        File backupFile = new File(backupFilePath);

        // Overwrite the database file with the backup
        FileUtils.copyFile(backupFile, dbFile);

        // Test that the restored database can be opened, is sound and has a version (a failed copy
        // leaves an empty file)
        boolean restored;
        try {
            SQLiteDatabase restoredDatabase = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE, new DatabaseErrorHandler() {
                // A custom handler replaces the default one, which deletes a corrupt file; here
                // corruption is only printed, and the checks below report it.
                @Override
                public void onCorruption(SQLiteDatabase dbObj) {
                    System.out.println("CORRUPTED DATABASE");
                }
            });
            restored = restoredDatabase.isDatabaseIntegrityOk() && restoredDatabase.getVersion() != 0;
            restoredDatabase.close();
        } catch (SQLiteException e) {
            restored = false;
        }

        // Inform about successful restore, or that the file is no sound backup
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), restored ? getString(R.string.snack_certificates_restore_ok, Environment.DIRECTORY_DOWNLOADS + File.separator + BackupUtils.BACKUP_DIRECTORY + File.separator + backupFile.getName()) : getString(R.string.text_exception_db_wrong_integrity), Snackbar.LENGTH_INDEFINITE);
        // An indefinite snackbar stays until OK is tapped; the action only dismisses it.
        snackbar.setAction(R.string.button_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to do
            }
        });
        snackbar.show();

        // And close the dialog
        dismiss();
    }
}
