/*
 * Converts CertificateProtocol values to and from their enum constant names so Room can store them
 * as text. Null passes through as null in both directions.
 */
package cz.dalrodor.android.app.certmon.db.converter;

import androidx.room.TypeConverter;

import cz.dalrodor.android.app.certmon.db.enums.CertificateProtocol;

public class CertificateProtocolConverter {

    @TypeConverter
    public static CertificateProtocol toEnum(String id) {
        CertificateProtocol result = null;
        if (id != null) {
            // valueOf needs the exact constant name and throws IllegalArgumentException for any
            // other text.
            result = CertificateProtocol.valueOf(id);
        }
        return result;
    }

    @TypeConverter
    public static String toString(CertificateProtocol protocol) {
        String result = null;
        if (protocol != null) {
            result = protocol.name();
        }
        return result;
    }
}
