package cz.dalrodor.android.app.certmon.ui.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import java.util.Calendar;

/**
 * Preference holding a time of day, persisted as an int of minutes after midnight (450 is 07:30).
 * The summary shows the time in the device's time format. Its dialog is
 * TimePreferenceDialogFragmentCompat, shown by the hosting fragment.
 */
public class TimePreference extends DialogPreference {

    private int time;

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return minutes after midnight
     */
    public int getTime() {
        return time;
    }

    /**
     * Stores the time and shows it as the summary.
     *
     * @param minutesAfterMidnight minutes after midnight
     */
    public void setTime(int minutesAfterMidnight) {
        time = minutesAfterMidnight;
        persistInt(minutesAfterMidnight);
        setSummary(formatTime(minutesAfterMidnight));
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // android:defaultValue may be a literal or an @integer reference
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // defaultValue is null when a value is already persisted
        if (defaultValue == null) {
            defaultValue = 0;
        }
        setTime(getPersistedInt((Integer) defaultValue));
    }

    private String formatTime(int minutesAfterMidnight) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, minutesAfterMidnight / 60);
        calendar.set(Calendar.MINUTE, minutesAfterMidnight % 60);
        return DateFormat.getTimeFormat(getContext()).format(calendar.getTime());
    }
}
