/*
 * Provides date helpers that work in the device's default calendar and time zone. Their main job
 * is to turn a "minutes after midnight" setting into the next date and time when the daily
 * validation should run.
 */
package cz.dalrodor.android.app.certmon.utils;

import android.content.SharedPreferences;
import android.util.Log;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

    public static final String TAG = CalendarUtils.class.getSimpleName();

    /**
     * Returns local midnight at the start of the same day.
     */
    public static Date removeTime(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Calendar.add carries overflow into larger fields, so adding 90 MINUTE to 10:45 gives 12:15.
     * A negative amount moves the date backward.
     */
    public static Date addField(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * For example, at 10:15:20.500 the target is 10:16:00.000, which returns 39,500. Exactly on a
     * minute boundary, it returns 60,000.
     */
    public static long getMillisToNextMinute() { // in millis
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.add(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() - now.getTime();
    }

    public static Date getNextValidationDateTime() {
        SharedPreferences preferences = CertificateMonitorApplication.getAppPreferences();
        String key = CertificateMonitorApplication.getInstance().getString(R.string.pref_key_validation_check_time);
        // When nothing is stored, falls back to the default from the integer resource.
        int validationMinutesAfterMidnight = preferences.getInt(key, CertificateMonitorApplication.getInstance().getResources().getInteger(R.integer.default_validation_minutes_after_midnight));
        return getNextValidationDateTime(validationMinutesAfterMidnight);
    }

    /**
     * Splits the setting into hour and minute; for example, 450 becomes 07:30 today. If the
     * current minute is already later, the result moves to tomorrow. If the current minute is the
     * same, the result stays today and can lie up to a minute in the past. Values of 1440 or more
     * roll into the next day through the calendar's lenient fields.
     */
    public static Date getNextValidationDateTime(int validationMinutesAfterMidnight) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        int nowMinutesAfterMid = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);


        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, validationMinutesAfterMidnight / 60);
        calendar.set(Calendar.MINUTE, (validationMinutesAfterMidnight % 60));

        if(nowMinutesAfterMid > validationMinutesAfterMidnight) {
            calendar.add(Calendar.DATE, 1);
        }
        Date resultDate = calendar.getTime();
        Log.d(TAG, "Validation scheduled on " + resultDate.toString() + " with 24 hours period");

        return resultDate;
    }

}
