/*
 * Keeps search words in one private preferences file: a single clipboard keyword and a history
 * held as one newline-joined string. Nothing is cached in memory; each call reads or writes the
 * file.
 */
package com.galrinex.shoppingguide.cache.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stored search words: the last clipboard keyword, and the search history (newest first, no
 * repeats).
 */
public class SearchKeywordCache {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("search_keyword", Context.MODE_PRIVATE);
    }

    public static String getSearchKeyword(Context context) {
        return preferences(context).getString("clipboard_keyword", "");
    }

    public static void saveSearchKeyword(Context context, String keyword) {
        preferences(context).edit().putString("clipboard_keyword", keyword).apply();
    }

    public static List<String> getHistory(Context context) {
        String history = preferences(context).getString("history", "");
        // The empty check is needed because splitting an empty string gives one empty entry; the
        // copy makes the list mutable for addHistory.
        return history.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(history.split("\n")));
    }

    public static void addHistory(Context context, String keyword) {
        List<String> history = getHistory(context);
        // Removing first moves a repeat to the front: history a, b, c plus b gives b, a, c.
        history.remove(keyword);
        history.add(0, keyword);
        preferences(context).edit().putString("history", TextUtils.join("\n", history)).apply();
    }

    public static void clearHistory(Context context) {
        preferences(context).edit().remove("history").apply();
    }
}
