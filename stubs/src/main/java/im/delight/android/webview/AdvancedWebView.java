/*
 * Stand-in for the Android-AdvancedWebView library's web view (not served by a reachable
 * registry). Its callers use only what WebView itself offers.
 */
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
