package com.example.chand.bankproject.Config;

import android.content.Context;

import com.example.chand.bankproject.Constant.constant;

/**
 * Reads and writes the app's stored strings. Writing null removes the key, so a later read gives
 * null again.
 */
public class Configration {

    public static String getSharedPreference(Context context, String key) {
        return context.getSharedPreferences(constant.PrefsName, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setSharedPreference(Context context, String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
