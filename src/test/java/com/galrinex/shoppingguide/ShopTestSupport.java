package com.galrinex.shoppingguide;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app745799.R;

import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.stub.ShopApiServer;
import com.galrinex.shoppingguide.ui.activity.IndexActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the shop API stand-in on a free loopback port and points the app at it.
 */
public abstract class ShopTestSupport {

    /**
     * Shared by every test in a class; a subclass may replace it in its own BeforeClass.
     */
    protected static ShopApiServer server;
    /** The activity that showTab started last. */
    protected static ActivityController<IndexActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        // the countdowns tick as on a device
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        // With 0 the server takes a free port, and baseUrl gives the address to use.
        server = new ShopApiServer(0);
        // Tests that change this property restore it to this server in a finally block.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    /** Frames run as the test advances the clock, so the countdowns' layout requests don't run it on. */
    @Before
    public void pauseFrames() {
        // Runs before each test, so frames are already paused when the test builds an activity.
        ShadowChoreographer.setPaused(true);
    }

    @AfterClass
    public static void stopServer() {
        // Stops whichever server is current, including one a subclass put in place.
        server.stop();
    }

    /** Runs the main looper, a frame at a time, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds: 4000 ms of app time and at least 5000 ms of real sleep before
        // failing.
        for (int i = 0; i < 250; i++) {
            // The clock moves first, so the condition is checked only after a frame has run.
            idleFor(16);
            if (condition.call()) {
                return;
            }
            // Real time lets work on other threads, such as HTTP answers, arrive before the next
            // check.
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** Advances the app's clock a frame at a time, running what falls due. */
    public static void idleFor(long millis) {
        // Steps of 16 ms with a shorter last one, so 40 runs as 16, 16 and 8. 0 runs nothing.
        for (long done = 0; done < millis; done += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - done)));
        }
    }

    /** Starts the app and taps the bottom tab whose page is the given fragment class. */
    public static <T extends Fragment> T showTab(Class<T> tabClass) throws Exception {
        // Each call builds a fresh activity; controller keeps the latest.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        return tapTab(controller.get(), tabClass);
    }

    /** Taps the bottom tab whose page is the given fragment class. */
    public static <T extends Fragment> T tapTab(Activity activity, Class<T> tabClass) throws Exception {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.index_viewpager);
        LinearLayout tabBar = (LinearLayout) activity.findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Relies on getItem returning the instance the pager shows, since the wait below
            // watches this fragment's view.
            Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            if (tabClass.isInstance(tab)) {
                // The tab bar and the adapter must list pages in the same order; the first match
                // is tapped.
                tabBar.getChildAt(i).performClick();
                waitFor(() -> tab.getView() != null);
                return tabClass.cast(tab);
            }
        }
        throw new AssertionError("no tab " + tabClass);
    }

    /**
     * Returns the first match in the manager's order, and fails instead of returning null.
     */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type);
    }

    /**
     * id must name a TextView under parent.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
