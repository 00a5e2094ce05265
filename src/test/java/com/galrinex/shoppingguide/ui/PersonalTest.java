/*
 * Robolectric tests for the personal tab. They cover the version and cache-size labels and the
 * clear-cache row, the share chooser, the update check, the rows that open configured URLs, and
 * back-key handling. Each test opens the tab through showTab and works on its view tree. Started
 * activities are read from the shadow activity's queue.
 */
package com.galrinex.shoppingguide.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.ShopTestSupport;
import com.galrinex.shoppingguide.ui.fragment.index.IndexPersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends ShopTestSupport {

    @Test
    public void showsTheVersionAndCacheSizeAndClearsTheCache() throws Exception {
        // A 2048-byte file is written under the app cache directory before the tab opens. The size
        // label read at creation must then show 2048 / 1024 = "2.00KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pics/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        IndexPersonalFragment personal = showTab(IndexPersonalFragment.class);
        View root = personal.getView();
        assertEquals("1.0", text(root, R.id.tv_personal_version_name));
        assertEquals("2.00KB", text(root, R.id.tv_personal_cache_size));
        // Clearing must both delete the file and refresh the label to "0.00KB" without a wait.
        root.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertEquals("0.00KB", text(root, R.id.tv_personal_cache_size));
        assertFalse(cached.exists());
    }

    @Test
    public void shareOpensAChooserWithTheShareText() throws Exception {
        IndexPersonalFragment personal = showTab(IndexPersonalFragment.class);
        personal.getView().findViewById(R.id.linear_personal_share).performClick();
        Intent chooser = shadowOf(personal.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in EXTRA_INTENT, so the share text is checked
        // on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(personal.getString(R.string.personal_share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkUpdateShowsTheNewerVersion() throws Exception {
        IndexPersonalFragment personal = showTab(IndexPersonalFragment.class);
        View root = personal.getView();
        root.findViewById(R.id.linear_personal_update).performClick();
        // The update check completes asynchronously, so the test waits on the remind label before
        // checking the notification text.
        waitFor(() -> text(root, R.id.tv_personal_version_name_remind).equals("发现新版本 1.1.0"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_personal_version_name_notification).getVisibility());
        assertEquals("新版本 1.1.0 已发布，快去更新吧", text(root, R.id.tv_personal_version_name_notification));
    }

    @Test
    public void rowsOpenTheirPagesFromTheSettings() throws Exception {
        IndexPersonalFragment personal = showTab(IndexPersonalFragment.class);
        String[] pages = personal.getResources().getStringArray(R.array.personal_page_urls);
        String[] orders = personal.getResources().getStringArray(R.array.order_page_urls);
        // rows and urls are parallel arrays. The first four rows map to personal_page_urls 0 to 3
        // and the last four to order_page_urls 0 to 3. For example, rows[5] (linear_to_myorder)
        // must open orders[1].
        int[] rows = {R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us, R.id.linear_to_mycar, R.id.linear_to_myorder,
                R.id.linear_to_logistics, R.id.linear_to_after_sale};
        String[] urls = {pages[0], pages[1], pages[2], pages[3], orders[0], orders[1], orders[2], orders[3]};
        for (int i = 0; i < rows.length; i++) {
            personal.getView().findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent started by its own click.
            Intent intent = shadowOf(personal.getActivity()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
    }

    @Test
    public void backLeavesTheAppWhileOtherKeysStayWithTheTab() throws Exception {
        Activity activity = showTab(IndexPersonalFragment.class).getActivity();
        // The menu key must be consumed by the activity, since onKeyDown returns true, without
        // closing it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        // A full down and up pair of BACK is dispatched. Finishing may happen after the event is
        // handled, so it is awaited rather than asserted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(activity::isFinishing);
    }
}
