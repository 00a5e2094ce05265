package com.galrinex.shoppingguide.util.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galrinex.shoppingguide.util.log.LogUtil;

/**
 * Opens a page in the device's browser.
 */
public class WebLauncher {

    /**
     * @param code the page's code: 2000x the personal pages, 3000x the order and goods pages
     */
    public static void open(Context context, String url, int code) {
        LogUtil.log("web-open-" + code + "->" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // code is used only in the log line. The page opens in whatever app handles the URL.
        context.startActivity(intent);
    }
}
