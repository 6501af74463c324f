// Stand-in for the com.nmd.utility library, which no registry serves: SharedPreference reads and
// writes the app's default SharedPreferences file, either of the given Context or of UtilityMain.mContext.
package com.nmd.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    private static SharedPreferences prefs(Context context) {
        if (context == null) {
            context = UtilityMain.mContext;
        }
        if (context == null) {
            return null;
        }
        // The same file as the app's default preferences.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String get(String key, String defaultValue) {
        return get(UtilityMain.mContext, key, defaultValue);
    }

    public static String get(Context context, String key, String defaultValue) {
        SharedPreferences preferences = prefs(context);
        if (preferences == null) {
            return defaultValue;
        }
        try {
            return preferences.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void set(String key, String value) {
        set(UtilityMain.mContext, key, value);
    }

    public static void set(Context context, String key, String value) {
        SharedPreferences preferences = prefs(context);
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = prefs(context);
        if (preferences == null) {
            return defaultValue;
        }
        try {
            return preferences.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences preferences = prefs(context);
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences preferences = prefs(context);
        if (preferences == null) {
            return defaultValue;
        }
        try {
            return preferences.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences preferences = prefs(context);
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }
}
