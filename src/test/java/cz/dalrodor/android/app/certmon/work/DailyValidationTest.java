/*
 * Robolectric tests of the daily background check. Launch schedules a repeating alarm.
 * fireDailyAlarm sends the alarm's PendingIntent, takes the service intent that the receiver
 * started and runs CertificateCheckerBackgroundService by hand, because Robolectric only records
 * started services. The tests then wait for the stored items to get a check time and read
 * notification id 10 through the shadow NotificationManager. Switches written through prefs decide
 * whether a notification is posted and what it says, and a boot broadcast must set the alarm
 * again.
 */
package cz.dalrodor.android.app.certmon.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cz.dalrodor.android.app.certmon.AppLauncher;
import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.TestSites;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.receiver.ValidationReceiver;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.ui.widget.StateAllWidgetProvider;

import java.util.Calendar;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class DailyValidationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    /**
     * Created by the first store call and shared by all the items one test stores.
     */
    private CertificateFolder folder;
    /**
     * When the latest alarm was fired, so that waitForCheckEnd can tell a check from this run
     * apart from an earlier one.
     */
    private long firedAt;

    @Test
    public void alarmSetAtStartRunsTheCheckOfAllItems() throws Exception {
        AppLauncher.launch();
        // The alarm set at launch must go off at 8:00 local time, which is 480 minutes past
        // midnight. It must fall within the next day, repeat daily and aim at ValidationReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(8 * 60, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() <= AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(ValidationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        String validUrl;
        try (MockWebServer valid = TestSites.valid(); MockWebServer expiring = TestSites.https("localhost", -60, 5, "<html></html>")) {
            store(validUrl = TestSites.url(valid));
            store(TestSites.url(expiring));
            // The service stops itself once the run is done. By then every item has a check time,
            // and the result notification follows.
            CertificateCheckerBackgroundService service = fireDailyAlarm();
            AppLauncher.waitFor(() -> shadowOf(service).isStoppedBySelf());
            assertTrue(items().stream().allMatch(i -> i.checkedOn != null));
            AppLauncher.waitFor(() -> notifications.getNotification(10) != null);
        }
        for (CertificateItem item : items()) {
            // The URL doubles as the item's name and address, so the VALID site is found by URL.
            // The other site's certificate ends soon, so that item is EXPIRING.
            assertEquals(item.urlData.url.equals(validUrl) ? CertificateStatus.VALID : CertificateStatus.EXPIRING, item.status);
            assertNotNull(item.checkedOn);
        }
    }

    @Test
    public void resultNotificationShowsCountsUnlessAllValidOrSwitchedOff() throws Exception {
        MainActivity main = AppLauncher.launch();
        try (MockWebServer valid = TestSites.valid()) {
            store(TestSites.url(valid));
            // With only-non-valid notifications on, a run in which every item is valid posts
            // nothing.
            prefs(R.string.pref_key_notification_only_non_valid, true);
            fireDailyAlarm();
            // The run must end before the absence is asserted, or the assert could pass before
            // anything happened.
            waitForCheckEnd();
            assertNull(notifications.getNotification(10));

            // An item on a closed port makes the next run end with one VALID and one UNRESOLVED
            // item. The collapsed and the expanded layout must both show ok 1 and unresolved 1.
            store(TestSites.closedUrl());
            fireDailyAlarm();
            AppLauncher.waitFor(() -> notifications.getNotification(10) != null);
            Notification shown = notifications.getNotification(10);
            // RemoteViews.apply needs a parent to inflate into, and this frame serves both
            // layouts.
            FrameLayout parent = new FrameLayout(main);
            for (View view : new View[]{shown.contentView.apply(main, parent), shown.bigContentView.apply(main, parent)}) {
                assertEquals("1", ((TextView) view.findViewById(R.id.tv_count_ok)).getText().toString());
                assertEquals("0", ((TextView) view.findViewById(R.id.tv_count_expiring)).getText().toString());
                assertEquals("0", ((TextView) view.findViewById(R.id.tv_count_expired)).getText().toString());
                assertEquals("0", ((TextView) view.findViewById(R.id.tv_count_invalid)).getText().toString());
                assertEquals("1", ((TextView) view.findViewById(R.id.tv_count_unresolved)).getText().toString());
            }
            // The colour and the small icon follow the unresolved result.
            assertEquals(ContextCompat.getColor(app, R.color.cert_unresolved), shown.color);
            assertEquals(R.drawable.ic_security_question_black_24dp, shown.getSmallIcon().getResId());
            shown.contentIntent.send();
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            // Removes the earlier notification, so that its absence after the next run shows
            // nothing was posted with notifications switched off.
            app.getSystemService(NotificationManager.class).cancelAll();
            prefs(R.string.pref_key_notification_enabled, false);
            fireDailyAlarm();
            waitForCheckEnd();
            assertNull(notifications.getNotification(10));
        }
    }

    @Test
    public void aboveTheFreeCountUnpaidShowsValidatingDisabledUnlessOnlySubscribed() throws Exception {
        AppLauncher.launch();
        // i runs from 0 up to the free count inclusive, so one more item is stored than the free
        // count allows.
        for (int i = 0; i <= app.getResources().getInteger(R.integer.free_certificates_count); i++) {
            store(TestSites.closedUrl());
        }
        CertificateChecker checker = CertificateMonitorApplication.componentApplication().certificateChecker();
        prefs(R.string.pref_key_notification_only_subscribed, true);
        fireDailyAlarm();
        // No item is checked in this run, so its end shows only as the checker's in-progress flag
        // turning false. Background work is then drained before asserting that nothing was posted.
        AppLauncher.waitFor(() -> Boolean.FALSE.equals(checker.checkerInProgressLive.getValue()));
        AppLauncher.waitForBackgroundWork();
        assertNull(notifications.getNotification(10));

        // With only-subscribed off, the same run posts a validating-disabled notification instead,
        // and still no item gets a check time.
        prefs(R.string.pref_key_notification_only_subscribed, false);
        fireDailyAlarm();
        AppLauncher.waitFor(() -> notifications.getNotification(10) != null);
        assertEquals(app.getString(R.string.notification_validating_disabled_title),
                notifications.getNotification(10).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(items().stream().allMatch(i -> i.checkedOn == null));
    }

    @Test
    public void afterBootTheCheckIsScheduledAgainAndWidgetsUpdated() throws Exception {
        AppLauncher.launch();
        // a reboot clears the alarms
        app.getSystemService(AlarmManager.class).cancel(alarms.peekNextScheduledAlarm().operation);
        // Once the launch alarm is cancelled, none is left. Older broadcasts are cleared so that
        // only those sent after boot are inspected.
        assertNull(alarms.peekNextScheduledAlarm());
        shadowOf(app).clearBroadcastIntents();

        // The boot broadcast must set an alarm aimed at ValidationReceiver again and send a widget
        // update to StateAllWidgetProvider.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppLauncher.idle();

        PendingIntent operation = alarms.peekNextScheduledAlarm().operation;
        assertEquals(ValidationReceiver.class.getName(), shadowOf(operation).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())
                && StateAllWidgetProvider.class.getName().equals(i.getComponent().getClassName())));
    }

    /** The alarm the app set goes off, and the service its receiver starts runs. */
    private CertificateCheckerBackgroundService fireDailyAlarm() throws Exception {
        // Recorded before the alarm is sent, so every item checked in this run has checkedOn at or
        // after firedAt.
        firedAt = System.currentTimeMillis();
        alarms.peekNextScheduledAlarm().operation.send();
        AppLauncher.idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CertificateCheckerBackgroundService.class.getName(), started.getComponent().getClassName());
        // Creates the service from the recorded intent and calls onStartCommand with flags 0 and
        // start id 1.
        return Robolectric.buildService(CertificateCheckerBackgroundService.class, started).create().startCommand(0, 1).get();
    }

    /**
     * Waits until every stored item has been checked since the alarm and the app has handled the
     * result, notification or none.
     */
    private void waitForCheckEnd() {
        AppLauncher.waitFor(() -> items().stream().allMatch(i -> i.checkedOn != null && i.checkedOn.getTime() >= firedAt));
        AppLauncher.waitForBackgroundWork();
    }

    private static List<CertificateItem> items() {
        // Reads every stored item by blocking on the repository's load inside
        // AppLauncher.inBackground.
        return AppLauncher.inBackground(() -> CertificateMonitorApplication.componentApplication().certificateItemRepository().load().blockingGet());
    }

    /**
     * The URL is stored as both the item's name and its address.
     */
    private void store(String url) {
        if (folder == null) folder = AppLauncher.folder("Sites");
        AppLauncher.certificate(folder, url, url);
    }

    /** The settings write these switches to the "app" preferences file (see ui/SettingsTest). */
    private void prefs(int key, boolean on) {
        // commit writes before returning, so the next run of the check reads the new value.
        CertificateMonitorApplication.getAppPreferences().edit().putBoolean(app.getString(key), on).commit();
    }
}
