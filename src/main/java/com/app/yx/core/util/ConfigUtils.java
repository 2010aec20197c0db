/*
 * Every call looks up the private preferences file named "config" again through the given context,
 * so any context of the app reads and writes the same values. Writes use apply, which updates the
 * in-memory values at once and saves to disk later; a missing key reads as 0, false or an empty
 * string.
 */
package com.app.yx.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags and values the app keeps between starts, in one SharedPreferences file.
 */
public class ConfigUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Only contains can tell an unset key from one stored as 0, false or an empty string.
     */
    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void put(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static boolean readFlag(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void saveValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int readInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void saveValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
