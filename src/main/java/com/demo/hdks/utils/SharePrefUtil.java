/*
 * Reads and writes named boolean and string settings in one private preferences file, the same
 * file for every method, so a value written through one call is seen by the others.
 */
package com.demo.hdks.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small settings, such as the push registration id ("jpush") and whether a push
 * notification opened the app ("is_jpush").
 */
public class SharePrefUtil {

    private static final String NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after it sees the new value, but no write failure is reported.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
