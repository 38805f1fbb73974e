/*
 * Robolectric tests of the backup screen, its list rows and the backup and restore dialogs. The
 * screen is reached as a user reaches it: MainActivity is launched, the drawer item is picked and
 * the started intent is run. Storage access is either granted on the application shadow beforehand
 * or answered later through onRequestPermissionsResult. Test backups are byte copies of the live
 * database file placed in the backup directory. Results are read from the recycler rows, the
 * snackbar text, the latest dialog, and the database file reopened directly with SQLiteDatabase.
 * Most reads come after AppLauncher.idle(), so that posted work has run first.
 */
package cz.dalrodor.android.app.certmon.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cz.dalrodor.android.app.certmon.AppLauncher;
import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.ui.activity.BackupAndRestoreActivity;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.ui.dialog.BackupCertificatesDialog;
import cz.dalrodor.android.app.certmon.ui.dialog.RestoreCertificatesDialog;
import cz.dalrodor.android.app.certmon.utils.BackupUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Backup and restore of the database, from the drawer and from a backup file opened with the app. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /**
     * A fresh directory for each test, deleted afterwards. Here it only holds the file that is
     * opened with the app.
     */
    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();

    /**
     * The order matters: assertArrayEquals compares with the request element by element, and the
     * result arrays passed back pair their values with these permissions by index.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void permissionPanelAsksThenDenialShowsSnackbarAndGrantShowsBackups() {
        ActivityController<? extends Activity> controller = openFromDrawer();
        BackupAndRestoreActivity activity = (BackupAndRestoreActivity) controller.get();
        assertTrue(activity.findViewById(R.id.layout_permissions).isShown());
        assertFalse(activity.findViewById(R.id.layout_backups).isShown());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, asked.requestedPermissions);

        // The denial goes straight into the activity callback. No system permission dialog takes
        // part.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(asked.requestCode, STORAGE, denied);
        AppLauncher.idle();
        assertEquals(activity.getString(R.string.snack_storage_read_write_disabled), snackbar(activity));

        // A callback alone does not change what later permission checks return, so the grant is
        // recorded on the application shadow first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(asked.requestCode, STORAGE, granted);
        // The panels are checked only after a pause and resume cycle.
        controller.pause().resume();
        AppLauncher.idle();
        assertFalse(activity.findViewById(R.id.layout_permissions).isShown());
        assertTrue(activity.findViewById(R.id.layout_backups).isShown());
    }

    @Test
    public void backupNowCopiesDatabaseToNewTopRowAndNamesPath() throws Exception {
        // The past date in the name makes this file sort below the backup made now.
        File older = copyOfDatabase("CM-backup-20-01-01.cmb");
        BackupAndRestoreActivity activity = openWithPermission();
        assertEquals(Arrays.asList(older.getName()), titles(activity));

        activity.findViewById(R.id.button_backup).performClick();
        AppLauncher.idle();

        // getBackupFile is called after the click and must yield the name of the file the click
        // just wrote. The content is then compared byte for byte with the database.
        File backup = BackupUtils.getBackupFile();
        assertArrayEquals(Files.readAllBytes(BackupUtils.getDatabaseFile().toPath()), Files.readAllBytes(backup.toPath()));
        assertEquals(Arrays.asList(backup.getName(), older.getName()), titles(activity));
        // The snackbar names the path relative to external storage, with Download and cm-backups
        // in front of the file name.
        assertEquals(activity.getString(R.string.snack_certificates_backup_ok, "Download/cm-backups/" + backup.getName()),
                snackbar(activity));
    }

    /**
     * The names are yy-MM-dd dates copied in a shuffled order. The expected list, 21-11-02,
     * 21-03-10, 20-06-15, 19-12-31, is newest first, so neither copy order nor plain file order
     * can produce it.
     */
    @Test
    public void listShowsNewestFirstAndHidesHeaderWhenEmpty() throws Exception {
        BackupAndRestoreActivity empty = openWithPermission();
        assertTrue(titles(empty).isEmpty());
        assertEquals(View.GONE, empty.findViewById(R.id.tv_restore_header).getVisibility());

        for (String date : new String[]{"21-03-10", "19-12-31", "21-11-02", "20-06-15"}) {
            copyOfDatabase("CM-backup-" + date + ".cmb");
        }
        // The list is read when the activity starts, so a new activity is started from the same
        // intent to see the copied files.
        BackupAndRestoreActivity listed = (BackupAndRestoreActivity) AppLauncher.start(empty.getIntent()).get();
        assertEquals(Arrays.asList("CM-backup-21-11-02.cmb", "CM-backup-21-03-10.cmb", "CM-backup-20-06-15.cmb",
                "CM-backup-19-12-31.cmb"), titles(listed));
        assertTrue(listed.findViewById(R.id.tv_restore_header).isShown());
    }

    @Test
    public void shareOffersBackupAsContentUriInChooser() throws Exception {
        File backup = copyOfDatabase("CM-backup-20-01-01.cmb");
        BackupAndRestoreActivity activity = openWithPermission();
        row(activity, 0).findViewById(R.id.button_share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The flag is tested as a bit, since other flags may also be set.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The content authority is the package name followed by ".provider".
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        // the provider serves the backup file under that URI
        try (Cursor served = activity.getContentResolver().query(uri, null, null, null, null)) {
            // Queried with a null projection, the provider answers with its default columns. The
            // test needs its display name and size columns to match the file on disk.
            assertTrue(served.moveToFirst());
            assertEquals(backup.getName(), served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(backup.length(), served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void deleteAfterConfirmationDropsRow() throws Exception {
        File backup = copyOfDatabase("CM-backup-20-01-01.cmb");
        BackupAndRestoreActivity activity = openWithPermission();
        row(activity, 0).findViewById(R.id.button_delete).performClick();
        // The file is removed only after the confirmation's positive button is pressed.
        AlertDialog confirm = latestDialog(R.string.dialog_text_delete_backup);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();

        assertFalse(backup.exists());
        assertTrue(titles(activity).isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_restore_header).getVisibility());
    }

    @Test
    public void restoreAfterConfirmationReplacesDatabaseAndAsksForRestart() {
        // "Kept" exists before the backup is made. "Added after the backup" is written after it,
        // so a restore that worked leaves only "Kept".
        AppLauncher.folder("Kept");
        BackupAndRestoreActivity activity = openWithPermission();
        activity.findViewById(R.id.button_backup).performClick();
        AppLauncher.idle();
        AppLauncher.folder("Added after the backup");

        // Row 0 is the only backup, the one just made.
        row(activity, 0).findViewById(R.id.button_restore).performClick();
        latestDialog(R.string.dialog_text_restore_backup).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();

        // the restart button ends the process (System.exit): it is left unpressed
        latestDialog(R.string.dialog_text_restart_application);
        // The database file is read directly, as a restarted process would read it, not through
        // the running repositories.
        assertEquals(Arrays.asList("Kept"), storedFolders());
    }

    @Test
    public void damagedOrOtherVersionBackupShowsErrorAndKeepsDatabase() throws Exception {
        AppLauncher.folder("Kept");
        // 20-01-02 sorts above 20-01-01. So row 0 is the copy whose version is raised by one, and
        // row 1 is the damaged copy; the pairs below expect the integrity error for row 1 and the
        // version error for row 0.
        damage(copyOfDatabase("CM-backup-20-01-01.cmb"));
        File otherVersion = copyOfDatabase("CM-backup-20-01-02.cmb");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(otherVersion.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Raises the database's user version number stored in the file header.
        db.setVersion(db.getVersion() + 1);
        db.close();
        BackupAndRestoreActivity activity = openWithPermission();

        for (int[] pair : new int[][]{{1, R.string.text_exception_db_wrong_integrity}, {0, R.string.text_exception_db_wrong_version}}) {
            row(activity, pair[0]).findViewById(R.id.button_restore).performClick();
            latestDialog(R.string.dialog_text_restore_backup).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppLauncher.idle();
            assertEquals(activity.getString(pair[1]), snackbar(activity));
            assertEquals(Arrays.asList("Kept"), storedFolders());
        }
        // Inserting after both failed restores shows the live database still accepts writes.
        AppLauncher.folder("Still writable");
    }

    @Test
    public void backupFileOpenedWithAppAsksToRestoreIt() throws Exception {
        AppLauncher.folder("Kept");
        // The shared file sits in a Download folder inside the temporary directory, not in the
        // backup directory.
        File shared = new File(downloads.newFolder("Download"), "received.cmb");
        Files.copy(BackupUtils.getDatabaseFile().toPath(), shared.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(shared));
        // Resolving the implicit view intent proves the manifest routes a file URI to the backup
        // screen. The class is then set explicitly so AppLauncher.start can run it.
        assertEquals(BackupAndRestoreActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        view.setClass(RuntimeEnvironment.getApplication(), BackupAndRestoreActivity.class);
        ActivityController<? extends Activity> controller = AppLauncher.start(view);
        AlertDialog asked = latestDialog(R.string.dialog_text_restore_backup);
        // Declining the restore prompt should not bring it back. After pause and resume, the
        // latest dialog must still be this same instance, not a new prompt.
        asked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        controller.pause().resume();
        AppLauncher.idle();
        assertSame(asked, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backupDialogCopiesDatabaseUnderDatedName() throws Exception {
        AppLauncher.folder("Kept");
        BackupAndRestoreActivity activity = openWithPermission();
        new BackupCertificatesDialog().show(activity.getSupportFragmentManager(), null);
        AppLauncher.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();
        // Backups from this dialog go to the public Downloads backup folder. Their name is the
        // prefix plus the date string, with no .cmb extension.
        File backup = new File(publicBackups(), BackupUtils.BACKUP_FILE_PREFIX + BackupUtils.getBackupDateString());
        assertArrayEquals(Files.readAllBytes(BackupUtils.getDatabaseFile().toPath()), Files.readAllBytes(backup.toPath()));
    }

    @Test
    public void restoreDialogListsBackupsOnceReadIsGrantedAndReportsDamagedOne() throws Exception {
        // The damaged file is in place before the screen opens, and no permission has been granted
        // yet.
        File damaged = new File(publicBackups(), "CM-backup-20-01-01");
        AppLauncher.folder("Kept");
        Files.copy(BackupUtils.getDatabaseFile().toPath(), damaged.toPath());
        damage(damaged);
        BackupAndRestoreActivity activity = (BackupAndRestoreActivity) openFromDrawer().get();
        new RestoreCertificatesDialog().show(activity.getSupportFragmentManager(), null);
        AppLauncher.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        AppLauncher.idle();
        // Listing the backups after the grant must not restore anything yet.
        assertEquals(Arrays.asList("Kept"), storedFolders());
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // The damaged file is the only entry, at position 0.
        assertEquals(damaged.getName(), list.getListView().getItemAtPosition(0));

        list.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();
        assertEquals(activity.getString(R.string.text_exception_db_wrong_integrity), snackbar(activity));
    }

    /** The backup folder of the public Downloads folder, which a device always has. */
    private static File publicBackups() {
        // mkdirs returns false when the folder already exists, and that result is ignored.
        File backups = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), BackupUtils.BACKUP_DIRECTORY);
        backups.mkdirs();
        return backups;
    }

    /**
     * Zeroes 8192 bytes starting at offset 8192. With 4096-byte pages that is the third and fourth
     * page, while the header page stays intact, so the file still opens and the damage shows up as
     * an integrity error. A shorter file is extended by the write.
     */
    private static void damage(File backup) throws Exception {
        try (RandomAccessFile pages = new RandomAccessFile(backup, "rw")) {
            pages.seek(2 * 4096);
            pages.write(new byte[2 * 4096]);
        }
    }

    /**
     * Asserts that the drawer item starts BackupAndRestoreActivity, then returns the controller of
     * that activity. The intent is read without idling, so the item must start the activity
     * synchronously.
     */
    private static ActivityController<? extends Activity> openFromDrawer() {
        MainActivity main = AppLauncher.launch();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_backup_and_restore, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BackupAndRestoreActivity.class.getName(), next.getComponent().getClassName());
        return AppLauncher.start(next);
    }

    /**
     * Granting before the activity starts means the backup list is available from the start.
     */
    private static BackupAndRestoreActivity openWithPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return (BackupAndRestoreActivity) openFromDrawer().get();
    }

    /** A backup as the app makes it: a copy of the database file; opens the database first. */
    private static File copyOfDatabase(String name) throws Exception {
        // Files.copy without options throws FileAlreadyExistsException if the target name exists,
        // so each name can be copied only once per test.
        AppLauncher.inBackground(() -> CertificateMonitorApplication.componentApplication().certificateFolderRepository().count().blockingGet());
        File backup = new File(BackupUtils.getBackupDirectory(), name);
        Files.copy(BackupUtils.getDatabaseFile().toPath(), backup.toPath());
        return backup;
    }

    /** Folder captions in the database file, opened anew as after the restart. */
    private static List<String> storedFolders() {
        List<String> captions = new ArrayList<>();
        // Opened read-only and closed right after. Every caller expects a single caption, so row
        // order does not matter.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(BackupUtils.getDatabaseFile().getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT caption FROM " + CertificateFolder.TABLE_NAME, null)) {
            while (cursor.moveToNext()) captions.add(cursor.getString(0));
        }
        db.close();
        return captions;
    }

    /**
     * Idles first so a dialog shown by posted work exists. It fails with ClassCastException if the
     * latest dialog is not an AlertDialog, and on null if none was shown.
     */
    private static AlertDialog latestDialog(int message) {
        AppLauncher.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private static View row(BackupAndRestoreActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which then
        // fails with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> titles(BackupAndRestoreActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        List<String> titles = new ArrayList<>();
        // Only rows currently attached to the RecyclerView are counted. The result matches the
        // adapter only while every row fits on the screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static String snackbar(Activity activity) {
        // Looks up the snackbar text view in the activity's own view tree. If no snackbar is
        // showing, the lookup returns null and the call fails with a NullPointerException.
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }
}
