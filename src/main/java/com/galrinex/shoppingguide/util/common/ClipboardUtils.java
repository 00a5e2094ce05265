/*
 * Reads the first item of the primary clip as trimmed text.
 */
package com.galrinex.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the clipboard.
 */
public class ClipboardUtils {

    /**
     * The clipboard's text, or null when it holds none.
     */
    public static String getClipboardText(Context context) {
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Null covers three cases: no clip, a clip with no items, and a first item with no text,
        // such as a URI-only item. Text made only of whitespace comes back as an empty string.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString().trim();
    }
}
