/*
 * Manages storage permission and then lists, creates and restores certificate database backups.
 * onCreate hides both panels and asks for permission. Each onResume checks permission again and
 * shows either the permission panel, whose button is rewired through showRationaleLive, or the
 * backup panel via onPermissionSuccess. onPermissionSuccess builds the list and calls loadBackups,
 * which pushes sorted file names into the shared BackupVM and then offers for restore any file
 * this activity was opened with. The backup button copies the database file and inserts the new
 * name at the top of the adapter list.
 */
package cz.dalrodor.android.app.certmon.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.BackupListAdapter;
import cz.dalrodor.android.app.certmon.di.GeneralActivity;
import cz.dalrodor.android.app.certmon.ui.decoration.BackupDividerItemDecoration;
import cz.dalrodor.android.app.certmon.ui.manager.SnappingLinearLayoutManager;
import cz.dalrodor.android.app.certmon.utils.BackupUtils;
import cz.dalrodor.android.app.certmon.utils.FileUtils;
import cz.dalrodor.android.app.certmon.viewmodel.BackupVM;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;

public class BackupAndRestoreActivity extends GeneralActivity {

    public static final String TAG = BackupAndRestoreActivity.class.getSimpleName();

    /**
     * Both storage permissions are requested and checked together; the backup panel appears only
     * when every one of them is granted.
     */
    final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Used both for the permission request and for launching the settings screen;
     * onRequestPermissionsResult acts only on this code.
     */
    final int REQUEST_EXTERNAL_STORAGE = 111;
    boolean permissionDialogShowed = false;

    @Inject
    BackupVM backupVM;

    @BindView(R.id.layout_permissions)
    View layoutPermissions;

    @BindView(R.id.layout_backups)
    View layoutBackups;

    @BindView(R.id.tv_restore_header)
    public TextView restoreHeaderTextView;

    @BindView(R.id.button_enable_permissions)
    Button enablePermissionButton;

    @BindView(R.id.button_backup)
    Button backupButton;

    @BindView(R.id.rv_list)
    RecyclerView recyclerViewBackups;

    /**
     * Null until onPermissionSuccess, but the backup button gets its listener in that same method,
     * so backupCertificates never runs before the adapter exists.
     */
    BackupListAdapter adapter;

    /**
     * Holds the result of resolveRationale; the observer in onCreate turns it into the text and
     * action of the permission button.
     */
    MutableLiveData<Boolean> showRationaleLive = new MutableLiveData<>();

    @Override
    protected int layoutRes() {
        return R.layout.activity_backup_and_restore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Observed with this activity as lifecycle owner, so values are delivered only while the
        // screen is active, and each new value replaces the button's previous listener.
        showRationaleLive.observe(this, showRationale -> {
            if (showRationale) {
                enablePermissionButton.setText(R.string.button_enable_permission);
                enablePermissionButton.setOnClickListener(v ->
                        ActivityCompat.requestPermissions(BackupAndRestoreActivity.this, PERMISSIONS, REQUEST_EXTERNAL_STORAGE));
            } else {
                // When no rationale is to be shown, as after the user asked not to be asked again,
                // a new request may not show any dialog, so the button opens this app's system
                // settings page instead; onResume checks the permissions again on return.
                enablePermissionButton.setText(R.string.button_open_application_settings);
                enablePermissionButton.setOnClickListener(v -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, REQUEST_EXTERNAL_STORAGE);
                });
            }
        });

        // Neither panel is shown until onResume has checked the permissions.
        layoutPermissions.setVisibility(View.GONE);
        layoutBackups.setVisibility(View.GONE);

        // Asks for permission once at creation; the answer reaches onRequestPermissionsResult, and
        // the panels are chosen in onResume.
        checkPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the permission dialog or the
        // settings page, so a grant made elsewhere is picked up here.
        if (hasPermissions(this, PERMISSIONS))
            onPermissionSuccess();
        else {
            resolveRationale(PERMISSIONS);
            layoutPermissions.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionDialogShowed = true;
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // Granted only if every result is PERMISSION_GRANTED. Results {GRANTED, DENIED}
                // give false and show the error snackbar, while an empty array, as when the
                // request is interrupted, leaves it true and shows nothing. The panels are not
                // changed here.
                boolean granted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
                if (!granted) {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.snack_storage_read_write_disabled, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.snack_bg_error));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                    snackbar.show();
                }
                return;
        }
    }

    /**
     * Stops at the first permission for which Android says no rationale is needed, so the posted
     * value is true only if every listed permission wants a rationale; with no permissions passed
     * it stays true.
     */
    public void resolveRationale(String... permissions) {
        boolean showRationale = true;
        for (String p : permissions) {
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, p);

            if (!showRationale)
                break;
        }
        // postValue hands the value to the main thread, so the observer runs after this method
        // returns, not during it.
        showRationaleLive.postValue(showRationale);
    }

    private void checkPermissions() {
        // Below Android 6.0 storage permissions are granted at install time and cannot be
        // requested at run time, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_EXTERNAL_STORAGE);
            }
        }
    }

    private boolean hasPermissions(Context context, String... permissions) {
        // Returns true without checking below Android 6.0 or when the context or array is null;
        // otherwise it returns false as soon as one permission is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void onPermissionSuccess() {
        layoutPermissions.setVisibility(View.GONE);
        layoutBackups.setVisibility(View.VISIBLE);

        backupButton.setOnClickListener(view -> backupCertificates());

        // Returning true lets RecyclerView run predictive animations for item changes such as the
        // insertion made in backupCertificates.
        LinearLayoutManager layoutManager = new SnappingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };

        // A new adapter and layout manager are made on every resume with permissions granted; the
        // adapter shares backupVM, whose item list loadBackups fills.
        adapter = new BackupListAdapter(this, recyclerViewBackups, this, backupVM);

        recyclerViewBackups.setLayoutManager(layoutManager);
        // This runs on each resume; one divider decoration is enough.
        if (recyclerViewBackups.getItemDecorationCount() == 0)
            recyclerViewBackups.addItemDecoration(new BackupDividerItemDecoration(ContextCompat.getDrawable(this, R.drawable._divider_line)));
        recyclerViewBackups.setAdapter(adapter);

        loadBackups();
    }

    public void loadBackups() {
        // Keeps only names starting with the backup prefix and drops any that contain the journal,
        // shm or wal postfixes, so side files stored next to a backup are not listed as backups of
        // their own.
        String[] backupFileNames = BackupUtils.getBackupDirectory().list((dir, name) ->
                name.startsWith(BackupUtils.BACKUP_FILE_PREFIX)
                        && !name.contains(BackupUtils.DB_JOURNAL_POSTFIX)
                        && !name.contains(BackupUtils.DB_SHM_POSTFIX)
                        && !name.contains(BackupUtils.DB_WAL_POSTFIX));
        // File.list returns null when the directory is missing or cannot be read; an empty array
        // keeps the steps below working and hides the header.
        if (backupFileNames == null)
            backupFileNames = new String[]{};

        // File.list gives no order: sorted by name (the date), then reversed, newest first.
        // Arrays.asList is backed by the array, so this reverses the array itself.
        Arrays.sort(backupFileNames);
        Collections.reverse(Arrays.asList(backupFileNames));
        restoreHeaderTextView.setVisibility(backupFileNames.length < 1 ? View.GONE : View.VISIBLE);
        // The list reaches the adapter through backupVM.liveItems and is posted to the main
        // thread, so it is applied after this method returns.
        backupVM.liveItems.postValue(Arrays.asList(backupFileNames));

        // Each time the list loads, a file opened with this activity and not offered yet is offered
        // for restore.
        restoreExternalFile();
    }

    private void backupCertificates() {
        // Copies the live database file to a new backup file; the adapter list is then updated
        // directly rather than reloaded from the directory.
        File db = BackupUtils.getDatabaseFile();
        File backup = BackupUtils.getBackupFile();
        FileUtils.copyFile(db, backup);

        // A name already listed, for example when getBackupFile returns the same name twice, is
        // not added again. New names go to position 0 to keep the newest-first order of
        // loadBackups.
        if (!adapter.getItems().contains(backup.getName())) {
            adapter.getItems().add(0, backup.getName());
            adapter.notifyItemInserted(0);
        }

        restoreHeaderTextView.setVisibility(View.VISIBLE);

        // LENGTH_INDEFINITE keeps the message with the backup path on screen until the user acts;
        // the empty OK action is there because pressing an action dismisses the snackbar.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                getString(R.string.snack_certificates_backup_ok, BackupUtils.getSimpleBackupPath(backup)),
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.button_ok, view -> {
        });
        snackbar.show();
    }

    private void restoreExternalFile() {
        Intent intent = getIntent();

        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            // The file is offered once; later resumes of the screen find no data.
            intent.setData(null);
            File externalBackup = new File(uri.getPath());
            try {
                // The data URI is read through the content resolver and copied to a fixed file in
                // the app's private files directory, so the restore works from a copy the app can
                // open by path.
                externalBackup = BackupUtils.createFileFromInputStream(
                        getContentResolver().openInputStream(uri),
                        getFilesDir() + File.separator + "external-backup.cmb");

                if (externalBackup.exists()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(this, R.style.AppTheme_Dialog));
                    builder.setCancelable(true);
                    builder.setTitle(R.string.dialog_title_confirmation);
                    builder.setMessage(R.string.dialog_text_restore_backup);
                    builder.setNegativeButton(R.string.button_cancel, (dialogInterface, i) -> {
                    });
                    // Lambdas need an effectively final variable and externalBackup is reassigned
                    // above, so this copy is captured instead.
                    File backupToRestore = externalBackup;
                    builder.setPositiveButton(R.string.button_restore, (dialogInterface, i) -> {
                        BackupUtils.restoreCertificates(backupToRestore);
                    });
                    builder.create().show();
                }
            } catch (FileNotFoundException e) {
                // openInputStream throws this when the URI cannot be opened; the stack trace is
                // printed and no dialog is shown.
                e.printStackTrace();
            }
        }
    }
}
