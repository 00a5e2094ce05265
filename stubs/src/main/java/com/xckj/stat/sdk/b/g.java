/*
 * Stand-in for the analytics SDK's entry class, under the name its shipped form has. It records
 * each event and page start/end in the device log (tag "StatSdk"); nothing leaves the device.
 */
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class g {

    public static final String TAG = "StatSdk";

    private static String page;

    /** An event: its id and label. */
    public static void a(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " " + label);
    }

    /** A page starts being viewed. */
    public static void b(String pageName) {
        page = pageName;
        Log.i(TAG, "page start " + pageName);
    }

    /** The page last started stops being viewed. */
    public static void d() {
        Log.i(TAG, "page end " + page);
    }
}
