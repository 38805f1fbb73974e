/*
 * Reads and copies SharedPreferences files addressed by name or by int id, where an int id is
 * turned into its decimal string as the file name. The name "default", in any letter case, maps to
 * the app's default preferences instead of a named file. Every copy overload resolves both files,
 * then hands off to copySharedPreferences, which replaces the destination's contents.
 */
package cz.dalrodor.android.app.certmon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;

import java.util.Map;
import java.util.Set;

public class PreferenceUtils {

    /**
     * Example: copyPreferences(3, "default") copies the file named "3" over the default
     * preferences.
     */
    public static void copyPreferences(String source, String dest) {
        copySharedPreferences(getPreferences(source), getPreferences(dest));
    }

    public static void copyPreferences(int source, String dest) {
        copySharedPreferences(getPreferences(source), getPreferences(dest));
    }

    public static void copyPreferences(String source, int dest) {
        copySharedPreferences(getPreferences(source), getPreferences(dest));
    }


    public static void copyPreferences(int source, int dest) {
        copySharedPreferences(getPreferences(source), getPreferences(dest));
    }

    public static SharedPreferences getPreferences(int id) {
        return getPreferences(String.valueOf(id));
    }

    public static SharedPreferences getPreferences() {
        return getPreferences("default");
    }

    public static SharedPreferences getPreferences(String id) {
        SharedPreferences result;
        // Case-insensitive, so "DEFAULT" and "Default" also select the default preferences.
        if (id.equalsIgnoreCase("default")) {
            result = PreferenceManager.getDefaultSharedPreferences(CertificateMonitorApplication.getInstance());
        } else {
            result = CertificateMonitorApplication.getInstance().getSharedPreferences(id, Context.MODE_PRIVATE);
        }
        return result;
    }

    /**
     * Also true for a name that was never written, since that opens an empty file.
     */
    public static boolean isEmpty(String id) {
        return getPreferences(id).getAll().isEmpty();
    }

    public static boolean isEmpty(int id) {
        return getPreferences(id).getAll().isEmpty();
    }

    public static void copySharedPreferences(SharedPreferences source, SharedPreferences destination) {
        // Clearing first makes the destination an exact copy: keys missing from the source are
        // removed, even though clear() is chained before the puts.
        SharedPreferences.Editor prefEditor = destination.edit().clear();
        Map<String, ?> keys = source.getAll();

        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();

            // Values of any other type are skipped. Set values are the string sets
            // SharedPreferences stores.
            if (value instanceof String) prefEditor.putString(key, ((String) value));
            else if (value instanceof Set<?>) prefEditor.putStringSet(key, (Set<String>) value);
            else if (value instanceof Integer) prefEditor.putInt(key, ((Integer) value));
            else if (value instanceof Long) prefEditor.putLong(key, ((Long) value));
            else if (value instanceof Float) prefEditor.putFloat(key, ((Float) value));
            else if (value instanceof Boolean) prefEditor.putBoolean(key, ((Boolean) value));
        }
        // commit() writes synchronously on the calling thread, so the copy is on disk when this
        // returns.
        prefEditor.commit();
    }


}
