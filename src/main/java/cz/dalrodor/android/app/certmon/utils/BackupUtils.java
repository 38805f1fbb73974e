/*
 * Finds and names backup files in a Downloads subfolder, copies streams into files, and restores
 * the app database from a chosen backup. A restore first opens the backup read-only and checks its
 * integrity and its version against the live database. If a check fails, it shows an error
 * snackbar on the current activity. If the checks pass, it closes the app database, overwrites the
 * database file with the backup, and shows a dialog that restarts the whole process.
 */
package cz.dalrodor.android.app.certmon.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.AppDatabase;
import cz.dalrodor.android.app.certmon.db.exception.SQLiteDatabaseIntegrityException;
import cz.dalrodor.android.app.certmon.db.exception.SQLiteDatabaseVersionException;
import cz.dalrodor.android.app.certmon.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BackupUtils {

    /**
     * Holds a two-digit year, then month, then day, so two backups made on the same day get the
     * same file name.
     */
    public static final String DATE_PATTERN = "yy-MM-dd";
    public static SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
    public static String BACKUP_DIRECTORY = "cm-backups";
    /**
     * These are the suffixes SQLite gives the shared-memory, write-ahead-log and rollback-journal
     * files that sit next to a database file.
     */
    public static String DB_SHM_POSTFIX = "-shm";
    public static String DB_WAL_POSTFIX = "-wal";
    public static String DB_JOURNAL_POSTFIX = "-journal";
    public static String BACKUP_FILE_PREFIX = "CM-backup-";
    public static String BACKUP_FILE_POSTFIX = ".cmb";


    /**
     * On Android 10 and later the folder sits in the app-specific external Downloads directory; on
     * older versions it sits in the public Downloads directory. mkdir creates only the last folder
     * level, so the parent must already exist.
     */
    public static File getBackupDirectory() {
        File backupDirectory;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10
            backupDirectory = new File(CertificateMonitorApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), BACKUP_DIRECTORY);
        } else {
            backupDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), BACKUP_DIRECTORY);
        }
        if(!backupDirectory.exists()) { backupDirectory.mkdir(); }
        return backupDirectory;
    }

    public static String getBackupDateString() {
        return sdf.format(new Date());
    }

    /**
     * The name is the prefix, then the formatted date, then ".cmb", so a second backup on the same
     * day points at the same file.
     */
    public static File getBackupFile() {
        return new File(BackupUtils.getBackupDirectory().getPath() + File.separator + BACKUP_FILE_PREFIX + getBackupDateString() + BACKUP_FILE_POSTFIX);
    }

    /**
     * The name is appended as given, with no prefix, date or extension added.
     */
    public static File getBackupFile(String filename) {
        return new File(BackupUtils.getBackupDirectory().getPath() + File.separator + filename);
    }

    public static File getDatabaseFile() {
        return CertificateMonitorApplication.getInstance().getDatabasePath(CertificateMonitorApplication.APP_DATABASE_NAME);
    }

    /**
     * Gives the same relative form, Downloads name/cm-backups/file name, whichever base directory
     * getBackupDirectory picked. It is meant for display and not for opening the file.
     */
    public static String getSimpleBackupPath(File backupFile) {
        return Environment.DIRECTORY_DOWNLOADS + File.separator + BACKUP_DIRECTORY + File.separator + backupFile.getName();
    }

    /**
     * Copies the stream into fileName in 1024-byte chunks until read returns 0 or -1. It then
     * closes the input and returns the new file. On IOException it prints the trace and returns
     * null. setWritable(true, false) asks for write permission for all users, not just the owner.
     */
    public static File createFileFromInputStream(InputStream inputStream, String fileName) {
        File f = null;
        try {
            f = new File(fileName);
            f.setWritable(true, false);
            try (OutputStream outputStream = new FileOutputStream(f)) {
                byte[] buffer = new byte[1024];
                int length = 0;

                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            }
            inputStream.close();
            return f;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void restoreCertificates(String backupFileName) {
        // A bare file name is resolved inside the backup directory.
        BackupUtils.restoreCertificates(BackupUtils.getBackupFile(backupFileName));
    }

    public static void restoreCertificates(File backupFile) {
        final AppDatabase appDatabase = CertificateMonitorApplication.componentApplication().appDatabase();
        final File appDBFile = getDatabaseFile();
        final Context context = CertificateMonitorApplication.getInstance();
        SQLiteException backupException = null;
        // The checks below open backupFile itself, read-only, and never touch the live
        // database. The empty error handler leaves a damaged file as it is, for the integrity
        // check to reject.
        try (SQLiteDatabase backupDbInstance = SQLiteDatabase.openDatabase(backupFile.getPath(), null,
                    SQLiteDatabase.OPEN_READONLY, dbObj -> { })) {
            // A user_version of 0 means the file's version was never set, so it is rejected as not
            // being an app database.
            if(!backupDbInstance.isDatabaseIntegrityOk()  || backupDbInstance.getVersion() == 0)
                throw new SQLiteDatabaseIntegrityException(context.getString(R.string.text_exception_db_wrong_integrity));
            // The versions must match exactly; for example, a backup at version 3 is refused while
            // the app is at version 4. Getting the writable database here opens the live database
            // if it is not open yet.
            if(appDatabase.getOpenHelper().getWritableDatabase().getVersion() != backupDbInstance.getVersion())
                throw new SQLiteDatabaseVersionException(context.getString(R.string.text_exception_db_wrong_version));
        } catch (SQLiteException e) {
            // The exception is kept so that the branch below can show its message instead of going
            // on to the copy.
            backupException = e;
        }
        if(backupException != null) {
            // Falls back to a fixed text when the exception has no message.
            Snackbar snackbar = Snackbar.make(CertificateMonitorApplication.getCurrentActivity().findViewById(android.R.id.content), ((backupException.getMessage() != null) ? backupException.getMessage() : "Unexpected error detected"), Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.snack_bg_error));
            TextView snackbarTextView = snackbarView.findViewById(R.id.snackbar_text);
            snackbarTextView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            snackbar.show();
        } else {
            // The live database is closed before its file is overwritten, so no open connection
            // keeps using the old file. After this the database object is closed, which is why the
            // only way out is the restart dialog.
            appDatabase.close();
            FileUtils.copyFile(backupFile, appDBFile);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(CertificateMonitorApplication.getCurrentActivity(), R.style.AppTheme_Dialog));
            // The dialog cannot be cancelled, because the app cannot go on with its database
            // closed.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle(R.string.dialog_title_restart_application);
            dialogBuilder.setMessage(R.string.dialog_text_restart_application);
            dialogBuilder.setPositiveButton(R.string.button_restart_application, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Finishes every activity in the task, then schedules SplashActivity to start
                    // 100 ms later through a one-time RTC alarm. System.exit then ends the
                    // process, so the restarted app opens the copied database from scratch.
                    CertificateMonitorApplication.getCurrentActivity().finishAffinity();
                    Intent mStartActivity = new Intent(context, SplashActivity.class);
                    mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Truncating the current millis to an int gives a fresh request code for each
                    // press. FLAG_CANCEL_CURRENT drops any earlier pending intent that has the
                    // same code.
                    int mPendingIntentId = Long.valueOf(System.currentTimeMillis()).intValue();
                    PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId,    mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                    System.exit(0);
                }
            });
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        }
    }


}
