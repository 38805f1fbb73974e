/*
 * Maps CertificateStatus to its constant name for storage and back again, and keeps null as null.
 * The status queries in CertificateItemDao compare against these stored names.
 */
package cz.dalrodor.android.app.certmon.db.converter;

import androidx.room.TypeConverter;

import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;

public class CertificateStatusConverter {

    @TypeConverter
    public static CertificateStatus toEnum(String id) {
        CertificateStatus result = null;
        try {
            if (id != null) {
                result = CertificateStatus.valueOf(id);
            }
        } catch (Exception e) {
            // Stored text that matches no constant reads back as UNRESOLVED instead of throwing
            // out of the row mapping.
            result = CertificateStatus.UNRESOLVED;
        }
        return result;
    }

    @TypeConverter
    public static String toString(CertificateStatus status) {
        String result = null;
        if (status != null) {
            result = status.name();
        }
        return result;
    }
}
