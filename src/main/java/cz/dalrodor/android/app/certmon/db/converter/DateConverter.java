package cz.dalrodor.android.app.certmon.db.converter;

import androidx.room.TypeConverter;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateConverter {

    @SuppressWarnings("ConstantConditions")
    @TypeConverter
    public static Date toDate(Long value) {
        Date result = null;
        if (value != null) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(value);

            // fix time zone
            int delta = TimeZone.getTimeZone("Europe/Prague").getOffset(c.getTimeInMillis())
                    - TimeZone.getDefault().getOffset(c.getTimeInMillis());
            // Adds the Prague offset minus the device offset at that instant. For a device on UTC
            // in winter this is 3,600,000 - 0 = one hour; it is zero when the device runs on
            // Prague time.
            c.add(Calendar.MILLISECOND, delta);
            result = c.getTime();
        }
        return result;
    }

    @TypeConverter
    public static Long toTimestamp(Date value) {
        Long result = null;
        if (value != null) {
            result = value.getTime();
        }
        return result;
    }

}
