/*
 * Tests of the settings screen, opened from the main toolbar. Each test changes a preference
 * through the screen's own widgets. It then checks the stored value in the app's shared
 * preferences file and the effect of the change on the app: night mode, the grading of stored
 * certificates, the scheduled check alarm, example notifications, exiting with back, and the
 * password dialog behind the version row. Certificates are stored through store, which puts them
 * all in one folder.
 */
package cz.dalrodor.android.app.certmon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import cz.dalrodor.android.app.certmon.AppLauncher;
import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.ui.activity.SettingsActivity;
import cz.dalrodor.android.app.certmon.ui.fragment.SettingsFragment;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The running test application, cast to the app's class so initApp and its component are
     * reachable.
     */
    private final CertificateMonitorApplication app = (CertificateMonitorApplication) RuntimeEnvironment.getApplication();
    /**
     * The "app" preferences file, opened in private mode (0). The tests read values straight from
     * it to check what the settings screen wrote.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("app", 0);
    /**
     * Created on the first store call, so tests that store no certificates create no folder.
     */
    private CertificateFolder folder;

    @Test
    public void darkModeIsAppliedAtOnceAndAtTheNextStart() {
        SettingsFragment settings = openSettings(AppLauncher.launch());
        pref(settings, R.string.pref_key_appearance_darkmode).performClick();
        AppLauncher.idle();
        // The list item at index 2 is the one stored as "dark", and choosing it switches the
        // default night mode at once.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        AppLauncher.idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("dark", prefs.getString(app.getString(R.string.pref_key_appearance_darkmode), null));

        // Resetting night mode and calling initApp again shows that the stored choice is applied
        // at the next start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        app.initApp();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void expiringDaysGradeStoredCertificatesAgain() {
        MainActivity main = AppLauncher.launch();
        // Days until the end of validity: 20 and −2 with status VALID, 45 with status EXPIRING.
        store("soon.localhost", CertificateStatus.VALID, 20);
        store("gone.localhost", CertificateStatus.VALID, -2);
        store("later.localhost", CertificateStatus.EXPIRING, 45);
        SettingsFragment settings = openSettings(main);

        // drag the bar from 10 to about 30 days
        PreferenceGroup.PreferencePositionCallback adapter = (PreferenceGroup.PreferencePositionCallback) settings.getListView().getAdapter();
        SeekBar bar = settings.getListView().findViewHolderForAdapterPosition(adapter.getPreferenceAdapterPosition(
                app.getString(R.string.pref_key_validation_expiring_days))).itemView.findViewById(androidx.preference.R.id.seekbar);
        // Touch positions are fractions of the track inside the padding. 9/89 and 29/89 of the
        // track are where 10 and 30 days fall, as the comment above says.
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + width * 9 / 89, to = bar.getPaddingLeft() + width * 29 / 89;
        // All three events share one down time, with the move and the up 50 ms apart. y = 5 keeps
        // the touch on the bar.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 5, 0));
        int days = prefs.getInt(app.getString(R.string.pref_key_validation_expiring_days), 10);
        // The range is loose to allow for rounding of the drag, but it must lie above 20 so
        // soon.localhost counts as expiring and below 45 so later.localhost does not.
        assertTrue(days > 20 && days < 44);

        // Regrading happens asynchronously, so the repository is polled off the main thread. At
        // the end every certificate must be EXPIRING, including the one at −2 days, except
        // later.localhost, which falls back to VALID.
        AppLauncher.waitFor(() -> AppLauncher.inBackground(() -> CertificateMonitorApplication.componentApplication().certificateItemRepository().load().blockingGet())
                .stream().allMatch(i -> i.status == (i.urlData.url.contains("later") ? CertificateStatus.VALID : CertificateStatus.EXPIRING)));
    }

    @Test
    public void checkTimeDialogStoresMinutesShowsTimeAndSetsTheAlarm() {
        SettingsFragment settings = openSettings(AppLauncher.launch());
        Preference checkTime = pref(settings, R.string.pref_key_validation_check_time);
        checkTime.performClick();
        AppLauncher.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The time picker is the first child of the dialog's custom view container.
        TimePicker picker = (TimePicker) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        picker.setHour(6);
        picker.setMinute(45);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();

        // The time is stored as minutes since midnight: 6 × 60 + 45 = 405.
        assertEquals(6 * 60 + 45, prefs.getInt(app.getString(R.string.pref_key_validation_check_time), 0));
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 6);
        at.set(Calendar.MINUTE, 45);
        // The expected summary is formatted with the same locale time format, so the check works
        // in 12- and 24-hour locales.
        assertEquals(DateFormat.getTimeFormat(app).format(at.getTime()), checkTime.getSummary().toString());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // One alarm is scheduled, and only its hour and minute are checked, since its date depends
        // on when the test runs.
        assertEquals(1, alarms.getScheduledAlarms().size());
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(6 * 60 + 45, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
    }

    @Test
    public void notificationSwitchesAndExample() {
        MainActivity main = AppLauncher.launch();
        store("ok.localhost", CertificateStatus.VALID, 100);
        SettingsFragment settings = openSettings(main);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Preference example = pref(settings, R.string.pref_key_notification_example);

        // With only a valid certificate stored, turning on the only-non-valid switch makes the
        // example show a toast and post no notification with id 10.
        pref(settings, R.string.pref_key_notification_only_non_valid).performClick();
        example.performClick();
        AppLauncher.waitFor(() -> app.getString(R.string.toast_notification_not_invoked_all_valid).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(notifications).getNotification(10));

        // Clicking the switch again turns it off, and the example is then posted as notification
        // 10.
        pref(settings, R.string.pref_key_notification_only_non_valid).performClick();
        example.performClick();
        AppLauncher.waitFor(() -> shadowOf(notifications).getNotification(10) != null);

        // This stores as many more certificates as the free count allows, so with ok.localhost
        // there is one more than the free limit.
        for (int i = 0; i < app.getResources().getInteger(R.integer.free_certificates_count); i++) {
            store("more" + i + ".localhost", CertificateStatus.VALID, 100);
        }
        pref(settings, R.string.pref_key_notification_only_subscribed).performClick();
        // Waits for the switch to be written before clicking the example, which is then refused
        // for lack of a valid subscription.
        AppLauncher.waitFor(() -> prefs.getBoolean(app.getString(R.string.pref_key_notification_only_subscribed), false));
        example.performClick();
        AppLauncher.waitFor(() -> app.getString(R.string.toast_notification_not_invoked_invalid_subscription).equals(ShadowToast.getTextOfLatestToast()));

        pref(settings, R.string.pref_key_notification_enabled).performClick();
        assertFalse(prefs.getBoolean(app.getString(R.string.pref_key_notification_enabled), true));
        // Turning the master switch off also disables the example row.
        assertFalse(example.isEnabled());
    }

    @Test
    public void exitOnDoubleBackFollowsTheSetting() {
        MainActivity main = AppLauncher.launch();
        // The first back press only shows a snackbar asking for a second press; the activity keeps
        // running.
        main.onBackPressed();
        AppLauncher.idle();
        assertEquals(app.getString(R.string.snack_doubleclick_for_exit),
                ((TextView) main.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertFalse(main.isFinishing());
        // Letting three seconds pass ends the double-press window, so the next back counts as a
        // first press again.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        // After the exit setting is clicked, a single back press finishes the activity.
        pref(openSettings(main), R.string.pref_key_behaviors_exit_double_click).performClick();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void versionShownAndTenTapsAskForThePasswordThatAWrongOneLeavesOff() {
        Preference version = pref(openSettings(AppLauncher.launch()), R.string.pref_key_application_version);
        assertEquals("1.0.0", version.getSummary().toString());
        // Nine taps open nothing; the tenth opens the password dialog.
        for (int i = 0; i < 9; i++) version.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        version.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((TextView) dialog.findViewById(R.id.tv_password)).setText("guess");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();
        assertEquals(app.getString(R.string.toast_free_usage_disabled), ShadowToast.getTextOfLatestToast());
        // The default passed here is true, so false proves a wrong password actively wrote the
        // free-usage flag off.
        assertFalse(prefs.getBoolean(CertificateMonitorApplication.PREF_KEY_FREE, true));
    }

    /** Opens the settings from the toolbar menu of the main screen. */
    private SettingsFragment openSettings(MainActivity main) {
        // The menu click only records an intent on the shadow, so the settings activity is started
        // from that intent by hand.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = (SettingsActivity) AppLauncher.start(shadowOf(main).getNextStartedActivity()).get();
        // The settings fragment is hosted directly in the activity's content view.
        return (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private Preference pref(SettingsFragment settings, int key) {
        // Looks the preference up by its string key; findPreference returns null if no preference
        // has that key.
        return settings.findPreference(app.getString(key));
    }

    private void store(String host, CertificateStatus status, int tillDays) {
        if (folder == null) folder = AppLauncher.folder("Sites");
        AppLauncher.storeCertificate(folder, host, status, tillDays);
    }
}
