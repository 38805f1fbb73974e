/*
 * Edits a TimePreference's minutes-after-midnight value with a TimePicker: the picker is created
 * in onCreateDialogView, set from the preference in onBindDialogView, and read back in
 * onDialogClosed. The preference is found through the key that newInstance stores under ARG_KEY,
 * so a dialog created without that argument cannot reach its preference. On platforms before API
 * 23, older picker methods are used.
 */
package cz.dalrodor.android.app.certmon.ui.preference;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;

import androidx.preference.PreferenceDialogFragmentCompat;

/**
 * Dialog of a TimePreference: a TimePicker built in code. On the positive button the picked time
 * (minutes after midnight) goes through the preference's change listener and is then stored.
 */
public class TimePreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat {

    /**
     * Created in onCreateDialogView and used by the two later callbacks; it is null before the
     * dialog view exists.
     */
    private TimePicker timePicker;

    public static TimePreferenceDialogFragmentCompat newInstance(String key) {
        final TimePreferenceDialogFragmentCompat fragment = new TimePreferenceDialogFragmentCompat();
        // Capacity 1 for the single key argument.
        final Bundle bundle = new Bundle(1);
        bundle.putString(ARG_KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateDialogView(Context context) {
        timePicker = new TimePicker(context);
        return timePicker;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        // Splits the stored value; for example, 450 gives hour 450 / 60 = 7 and minute 450 % 60 =
        // 30.
        int minutesAfterMidnight = ((TimePreference) getPreference()).getTime();
        int hour = minutesAfterMidnight / 60;
        int minute = minutesAfterMidnight % 60;

        // Follows the device's 12/24-hour setting, like the summary that TimePreference formats.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        // setHour and setMinute exist only from API 23 (M); older devices use setCurrentHour and
        // setCurrentMinute instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(hour);
            timePicker.setMinute(minute);
        } else {
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // On cancel or dismiss the preference is left unchanged.
        if (positiveResult) {
            int hour;
            int minute;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hour = timePicker.getHour();
                minute = timePicker.getMinute();
            } else {
                hour = timePicker.getCurrentHour();
                minute = timePicker.getCurrentMinute();
            }
            // Back to minutes after midnight: 7:30 gives 7 * 60 + 30 = 450. With hours 0 to 23 and
            // minutes 0 to 59, the result lies between 0 and 1439.
            int minutesAfterMidnight = hour * 60 + minute;

            TimePreference preference = (TimePreference) getPreference();
            // A change listener returning false vetoes the value, and then nothing is persisted
            // and the summary stays as it was.
            if (preference.callChangeListener(minutesAfterMidnight)) {
                preference.setTime(minutesAfterMidnight);
            }
        }
    }
}
