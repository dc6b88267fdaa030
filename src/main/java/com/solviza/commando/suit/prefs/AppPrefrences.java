package com.solviza.commando.suit.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences. Reach it through PrefsSingleton.getInstances.
 */
public class AppPrefrences {
    private final SharedPreferences preferences;

    public AppPrefrences(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getIntegerPrefs(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void saveIntegerPrefs(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
