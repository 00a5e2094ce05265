package com.galrinex.shoppingguide.data.local;

import android.content.Context;

/**
 * The category id a push asked Today to show; "-1" when there is none.
 */
public class LocalClassifyStore {

    public static String getCid(Context context) {
        // Gives "-1" until a cid has been saved.
        return context.getSharedPreferences("local_classify", Context.MODE_PRIVATE).getString("cid", "-1");
    }

    public static void saveCid(Context context, String cid) {
        // apply writes in the background, but getCid sees the new value at once.
        context.getSharedPreferences("local_classify", Context.MODE_PRIVATE).edit().putString("cid", cid).apply();
    }
}
