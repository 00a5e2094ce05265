/*
 * Converts between dp and pixels using the display density, and reads the screen width in pixels.
 */
package com.galrinex.shoppingguide.util.common;

import android.content.Context;

/**
 * dp / px conversion and screen measurement.
 */
public class DensityUtil {

    public static int dp2px(Context context, double dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
