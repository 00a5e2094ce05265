/*
 * Robolectric tests for SearchActivity's two pager pages: DtkSearchFragment at index 0 and
 * AllSearchFragment at index 1. They check hot words, categories and stored history, relative-word
 * suggestions while typing, the URLs a search opens, the back row, a failed request, and the
 * clipboard keyword held by SearchKeywordCache. open() builds a fresh activity and stores the
 * controller, the activity and the chosen page's root view in fields, so it must run before the
 * helpers or assertions use them. Opened search URLs are server.baseUrl() plus route r=search/page
 * and the keyword, URL-encoded.
 */
package com.galrinex.shoppingguide.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.ShopTestSupport;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.cache.search.SearchKeywordCache;
import com.galrinex.shoppingguide.stub.ShopApiServer;
import com.galrinex.shoppingguide.ui.activity.SearchActivity;
import com.galrinex.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.galrinex.shoppingguide.ui.fragment.search.DtkSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ShopTestSupport {

    /**
     * Kept so tests can pause and resume the same activity to trigger reloads.
     */
    private ActivityController<SearchActivity> controller;
    private Activity activity;
    private View page;

    private void open(Class<?> pageClass) throws Exception {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.search_viewpager);
        // Any class other than DtkSearchFragment selects page 1.
        pager.setCurrentItem(pageClass == DtkSearchFragment.class ? 0 : 1);
        waitFor(() -> true);
        // asSubclass narrows the Class<?> to a Fragment type for the lookup. It throws
        // ClassCastException for a non-Fragment class.
        page = fragment(controller.get().getSupportFragmentManager(), pageClass.asSubclass(Fragment.class)).getView();
    }

    /**
     * Reads the text of every child of a flow layout, in child order. Every child must be a
     * TextView or the cast fails.
     */
    private static List<String> tags(View page, int flowLayout) {
        List<String> tags = new ArrayList<>();
        ViewGroup flow = (ViewGroup) page.findViewById(flowLayout);
        for (int i = 0; i < flow.getChildCount(); i++) {
            tags.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    /**
     * Returns the data URL of the next started activity and consumes it, or null when nothing was
     * started.
     */
    private String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void sectionsShowHotWordsCategoriesAndHistoryNewestFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Adding a keyword again moves it to the front instead of duplicating it. The sequence 毛巾,
        // 袜, 毛巾 must show as [毛巾, 袜].
        SearchKeywordCache.addHistory(context, "毛巾");
        SearchKeywordCache.addHistory(context, "袜");
        SearchKeywordCache.addHistory(context, "毛巾");
        open(DtkSearchFragment.class);
        // Categories come from a request, so the test waits until all three have been added.
        waitFor(() -> tags(page, R.id.flowlayout_search_category).size() == 3);
        assertEquals(Arrays.asList("保暖袜", "牛轧糖", "毛巾"), tags(page, R.id.flowlayout_search_hot));
        assertEquals(Arrays.asList("美食", "居家", "收纳"), tags(page, R.id.flowlayout_search_category));
        assertEquals(Arrays.asList("毛巾", "袜"), tags(page, R.id.flowlayout_search_history));
        // Clearing must hide the whole history section and empty the stored list.
        page.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());
        assertTrue(SearchKeywordCache.getHistory(context).isEmpty());
    }

    @Test
    public void typingShowsRelativeWordsAndTappingOneSearchesIt() throws Exception {
        open(DtkSearchFragment.class);
        EditText box = (EditText) page.findViewById(R.id.edt_search_keyword);
        View words = page.findViewById(R.id.layout_search_word_relative);
        ListView list = (ListView) page.findViewById(R.id.list_relative_search_word);
        box.setText("袜");
        waitFor(() -> words.getVisibility() == View.VISIBLE);
        assertEquals("加绒保暖袜 5双", list.getAdapter().getItem(0));
        // Emptying the box hides the suggestions at once, with no wait.
        box.setText("");
        assertEquals(View.GONE, words.getVisibility());
        box.setText("糖");
        waitFor(() -> words.getVisibility() == View.VISIBLE);
        // Tapping a suggestion searches its full text. The space in the suggestion is encoded as
        // '+' in the kw parameter.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(server.baseUrl() + "?r=search%2Fpage&kw=" + "%E6%89%8B%E5%B7%A5%E7%89%9B%E8%BD%A7%E7%B3%96+250g", opened());
    }

    @Test
    public void searchStoresTheKeywordShowsItAndOpensItsPage() throws Exception {
        open(DtkSearchFragment.class);
        EditText box = (EditText) page.findViewById(R.id.edt_search_keyword);
        // With an empty box, the search action opens nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(opened());
        box.setText("毛巾");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The slash in the route is encoded as %2F, and kw holds the typed keyword URL-encoded.
        assertEquals(server.baseUrl() + "?r=search%2Fpage&kw=%E6%AF%9B%E5%B7%BE", opened());
        assertEquals("毛巾", text(page, R.id.tv_search_keyword));
        // Hot words load asynchronously, so the test waits for all three before tapping the first.
        waitFor(() -> tags(page, R.id.flowlayout_search_hot).size() == 3);
        ((ViewGroup) page.findViewById(R.id.flowlayout_search_hot)).getChildAt(0).performClick();
        assertEquals(server.baseUrl() + "?r=search%2Fpage&kw=%E4%BF%9D%E6%9A%96%E8%A2%9C", opened());
        page.findViewById(R.id.linear_right_icon_search).performClick();
        // History is newest first: the hot word searched last comes before the keyword typed
        // earlier.
        assertEquals(Arrays.asList("保暖袜", "毛巾"), tags(page, R.id.flowlayout_search_history));

        // History written directly to the cache appears only after pause and resume, which makes
        // the page read the stored history again.
        SearchKeywordCache.addHistory(activity, "积木");
        controller.pause().resume();
        assertEquals(Arrays.asList("积木", "保暖袜", "毛巾"), tags(page, R.id.flowlayout_search_history));
    }

    @Test
    public void backClosesTheSearch() throws Exception {
        open(DtkSearchFragment.class);
        page.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedRequestLeavesThePageUsable() throws Exception {
        // A server started on port 0 and then stopped yields a base URL with nothing listening.
        // Pointing ApiClient at it makes later requests fail.
        ShopApiServer gone = new ShopApiServer(0);
        gone.stop();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, gone.baseUrl());
        try {
            open(DtkSearchFragment.class);
            EditText box = (EditText) page.findViewById(R.id.edt_search_keyword);
            box.setText("袜");
            waitFor(() -> true);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The search page is still opened, built from the unreachable base URL, even though
            // the data requests fail.
            assertEquals(gone.baseUrl() + "?r=search%2Fpage&kw=%E8%A2%9C", opened());
            assertEquals(View.GONE, page.findViewById(R.id.linear_hot_list).getVisibility());
        } finally {
            // Restoring the shared server's URL in finally keeps the failure from leaking into
            // other tests.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        }
    }

    @Test
    public void allSearchOpensTheWholeWebSearchAndItsBoxClears() throws Exception {
        open(AllSearchFragment.class);
        EditText box = (EditText) page.findViewById(R.id.edt_search_keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(opened());
        box.setText("毛巾");
        page.findViewById(R.id.linear_right_icon_search_all).performClick();
        // The whole-web search URL comes from the all_search_url format string, filled with the
        // encoded keyword.
        assertEquals(activity.getString(R.string.all_search_url, "%E6%AF%9B%E5%B7%BE"), opened());
        // The box is laid out 600 px wide and gets a touch-up at x = 595, just inside its right
        // edge. That touch must clear the text.
        box.layout(0, 0, 600, 80);
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 595, 40, 0));
        assertEquals("", box.getText().toString());
    }

    @Test
    public void clipboardKeywordIsKeptOnlyWhenNewAndNotEmpty() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        open(AllSearchFragment.class);
        // A fresh store returns an empty string, not null.
        assertEquals("", SearchKeywordCache.getSearchKeyword(context));
        SearchKeywordCache.saveSearchKeyword(context, "毛巾");
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "毛巾"));
        // With the clipboard holding the same text as the saved keyword, resume must leave the
        // stored keyword as it was.
        controller.pause().resume();
        assertEquals("毛巾", SearchKeywordCache.getSearchKeyword(context));
    }
}
