/*
 * Writes debug-level log lines, either under the shared app tag or under a tag the caller gives.
 */
package com.galrinex.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log lines.
 */
public class LogUtil {

    public static final String TAG = "ShoppingGuide";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, message);
    }
}
