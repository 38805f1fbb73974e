/*
 * Stores dates as epoch milliseconds in a Long column and rebuilds them on read. Null passes
 * through unchanged.
 */
package cz.dalrodor.android.app.certmon.db.converter;

import androidx.room.TypeConverter;

import java.util.Calendar;
import java.util.Date;

public class DateConverter {

    @SuppressWarnings("ConstantConditions")
    @TypeConverter
    public static Date toDate(Long value) {
        Date result = null;
        if (value != null) {
            // The Calendar round trip gives the same instant as the stored millis; for example,
            // 86400000 reads back as one day after the epoch.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(value);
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
