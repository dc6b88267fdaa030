/*
 * Lazily creates one AppPrefrences on the first request and hands that same object to every later
 * caller.
 */
package com.solviza.commando.suit.prefs;

import android.content.Context;

public class PrefsSingleton {
    public static AppPrefrences appPrefs;

    public static AppPrefrences getInstances(Context context) {
        if (appPrefs == null) {
            appPrefs = new AppPrefrences(context);
        }
        return appPrefs;

    }
}
