/*
 * Schedules a daily repeating wake-up alarm that broadcasts the action "validate-SCM" to
 * ValidationReceiver, and records in the app preferences that this has happened. CalendarUtils
 * supplies the first trigger time. Both scheduling methods build the same intent with request code
 * 0 and FLAG_UPDATE_CURRENT, so they refer to the same pending intent. AlarmManager cancels an
 * earlier alarm for that same pending intent, so repeated calls move the one alarm instead of
 * adding another.
 */
package cz.dalrodor.android.app.certmon.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.receiver.ValidationReceiver;

public class AlarmUtils {

    public static final String PREF_ALARM_SCHEDULED = "alarm_scheduled";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day between firings.
     */
    public static final int EVERY_DAY_PERIOD = 86400000;

    public static void scheduleValidation(Context context, boolean firstScheduling) {
        // The stored flag is written only by this class and is never checked against AlarmManager,
        // so firstScheduling is the way to force a reschedule once the flag is already true.
        if (firstScheduling || !isAlarmScheduled()) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent validationIntent = new Intent(context, ValidationReceiver.class);
            validationIntent.setAction("validate-SCM");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, validationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, CalendarUtils.getNextValidationDateTime().getTime(), EVERY_DAY_PERIOD, pendingIntent);
            CertificateMonitorApplication.getAppPreferences().edit().putBoolean(PREF_ALARM_SCHEDULED, true).apply();
        }
    }

    /**
     * Always schedules, and uses the given time of day instead of the stored preference. For
     * example, 90 gives a first run at 01:30.
     */
    public static void scheduleValidation(Context context, int minutesAfterMidnight) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent validationIntent = new Intent(context, ValidationReceiver.class);
        validationIntent.setAction("validate-SCM");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, validationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, CalendarUtils.getNextValidationDateTime(minutesAfterMidnight).getTime(), EVERY_DAY_PERIOD, pendingIntent);
        CertificateMonitorApplication.getAppPreferences().edit().putBoolean(PREF_ALARM_SCHEDULED, true).apply();
    }

    /**
     * Returns false until one of the scheduling methods has run and written the flag.
     */
    public static boolean isAlarmScheduled() {
        return CertificateMonitorApplication.getAppPreferences().getBoolean(PREF_ALARM_SCHEDULED, false);
    }
}
