/*
 * Robolectric tests for IndexEditorSayFragment, whose page is a WebView observed through
 * ShadowWebView. Each test shows the tab through show() and then calls, by hand, the WebViewClient
 * and WebChromeClient the fragment registered, because Robolectric loads no real page. The tests
 * cover the page URL and progress bar, pull-to-reload, back-key handling, pausing when another tab
 * is shown, and the load-error layout with its retry button.
 */
package com.galrinex.shoppingguide.ui;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.ShopTestSupport;
import com.galrinex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.galrinex.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorSayTest extends ShopTestSupport {

    private IndexEditorSayFragment editor;
    private WebView web;
    private ShadowWebView shadow;

    private void show() throws Exception {
        editor = showTab(IndexEditorSayFragment.class);
        web = (WebView) editor.getView().findViewById(R.id.swipe_target);
        shadow = shadowOf(web);
    }

    @Test
    public void loadsTheEditorsPageWithItsProgress() throws Exception {
        show();
        // The page URL is the configured server base plus the query r=editor/say, with the slash
        // percent-encoded as %2F.
        assertEquals(server.baseUrl() + "?r=editor%2Fsay", shadow.getLastLoadedUrl());
        ProgressBar progress = (ProgressBar) editor.getView().findViewById(R.id.progress_webview_editor_say);
        // The fragment's chrome client must copy the reported percentage into its progress bar.
        shadow.getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, progress.getProgress());
        // Finishing the page must hide the progress bar.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void pullReloadsAndTheSpinnerStopsWhenThePageFinishes() throws Exception {
        show();
        ViewGroup swipe = (ViewGroup) editor.getView().findViewById(R.id.swipeToLoadLayout);
        // Pulls 400 px down on the swipe layout. That must call reload exactly once and make child
        // 1, which the test treats as the spinner, visible.
        EveryRushTest.drag(swipe, 100, 50, 400);
        assertEquals(1, shadow.getReloadInvocations());
        assertEquals(View.VISIBLE, swipe.getChildAt(1).getVisibility());
        // The spinner hides again only once the page reports it has finished.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, swipe.getChildAt(1).getVisibility());
    }

    @Test
    public void backGoesBackInThePageWhileItCanThenToTheActivity() throws Exception {
        show();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the page has history, the activity's onKeyDown must consume back and call goBack
        // once, leaving the activity open.
        shadow.setCanGoBack(true);
        assertTrue(editor.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(editor.getActivity().isFinishing());
        shadow.setCanGoBack(false);
        // Without history, a full down-and-up back press must end with the activity finishing;
        // waitFor runs the looper until it does.
        editor.getActivity().dispatchKeyEvent(back);
        editor.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> editor.getActivity().isFinishing());
    }

    @Test
    public void leavingAndShowingTheTabPauseAndResumeThePage() throws Exception {
        show();
        // Showing another tab must pause the WebView, and coming back to this tab must resume it.
        tapTab(editor.getActivity(), IndexNineNineFragment.class);
        assertTrue(shadow.wasOnPauseCalled());
        tapTab(editor.getActivity(), IndexEditorSayFragment.class);
        assertTrue(shadow.wasOnResumeCalled());
    }

    @Test
    public void aLoadErrorShowsTheErrorLayoutWhoseButtonReloads() throws Exception {
        show();
        View error = editor.getView().findViewById(R.id.linear_error_reload);
        // Reports a main-frame error for the last loaded URL; the error argument itself is passed
        // as null.
        shadow.getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(shadow.getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, null);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Loading about:blank first shows that the retry button loads the saved page URL again,
        // not merely whatever was loaded last.
        String url = shadow.getLastLoadedUrl();
        web.loadUrl("about:blank");
        editor.getView().findViewById(R.id.btn_error_reload).performClick();
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
    }
}
