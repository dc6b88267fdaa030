/*
 * Keeps a running count in the shared preferences under the key "app_count", letting callers bump
 * it and check whether it has reached five.
 */
package com.solviza.commando.suit.utils;

import android.content.Context;
import android.util.Log;

import com.solviza.commando.suit.prefs.PrefsSingleton;

public class AddUtils {

    public static final int MAX_APP_COUNT = 5;

    /** increment ad count */
    public static void incrementAdCount(Context context) {
        int count = getAppCount(context);
        Log.e("Add", String.valueOf(count));
        // Pre-increment saves count plus one; with nothing stored yet, the read default of 0 makes
        // the first saved value 1.
        PrefsSingleton.getInstances(context).saveIntegerPrefs("app_count", ++count);
    }

    /** check count for ad*/
    public static boolean isAppCountForAdd(Context context){
        return getAppCount(context) >= MAX_APP_COUNT;
    }

    /** get current app count*/
    private static int getAppCount(Context context) {
        return PrefsSingleton.getInstances(context).getIntegerPrefs("app_count", 0);
    }
}
