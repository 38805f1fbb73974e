/*
 * Stores a list of strings as one JSON array in a text column using Gson, and parses it back into
 * an ArrayList.
 */
package cz.dalrodor.android.app.certmon.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ListConverter {

    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        // The anonymous TypeToken keeps the String element type, which a plain ArrayList.class
        // would lose to erasure.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
