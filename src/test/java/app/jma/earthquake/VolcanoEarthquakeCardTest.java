package app.jma.earthquake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import app.globals.AppGlobals;
import app.util.ClickGuard;
import app.updates.DataTestApp;
import app.updates.WeatherDataApi;

import model.QuakeItem;

import request.RequestBuilders;

import server.WeatherStandInServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class VolcanoEarthquakeCardTest {
    WeatherStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new WeatherStandInServer(0);
        server.start();
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void cardShowsTheFirstTwoReportsOfTheJmaFeed() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);

        // Binding makes the binder create a scene, which is read back from its scenes map keyed by
        // this layout. The loop then allows up to 1500 rounds of 20 ms, about 30 seconds, for the
        // feed to fill.
        AppGlobals.volcano.bind(layout, 1);
        EarthquakeCardView card = (EarthquakeCardView) AppGlobals.volcano.scenes.get(layout);
        for (int i = 0; i < 1500 && VolcanoEarthquakeManager.instance.listState.getValue().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        QuakeItem first = VolcanoEarthquakeManager.instance.listState.getValue().get(0);
        assertEquals(3, first.type);
        // The first row shows its one-based rank before the title, so it must read "1." followed
        // by the report's title.
        assertEquals("1." + first.title, card.binding.baseViewJmaEarthquakeItem0.baseViewJmaTvTitle.getText().toString());
        String time = card.binding.baseViewJmaEarthquakeItem0.baseViewJmaTvTime.getText().toString();
        assertEquals(QuakeItem.formatTime(first.updated), time);
        // The shown time must be a four-digit year, then two-digit month and day, then hour and
        // minute.
        assertTrue(time.matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}"));
        assertEquals(View.VISIBLE, card.binding.baseViewJmaEarthquakeItem1.getRoot().getVisibility());
        assertEquals(View.GONE, card.binding.baseJmaProgressBar.getVisibility());
        assertFalse(VolcanoEarthquakeManager.instance.loading);

        // Detaching the layout must leave the card inactive.
        AppGlobals.volcano.detach(layout);
        assertFalse(card.active);
    }

    /**
     * Waits for the shared list to hold at least one report. On timeout it simply returns, and the
     * caller's later get(0) fails instead.
     */
    static void waitForFeed() throws InterruptedException {
        for (int i = 0; i < 1500 && VolcanoEarthquakeManager.instance.listState.getValue().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns once loading is false, or after about 30 seconds; it does not fail on timeout, so
     * callers assert the outcome themselves.
     */
    static void waitForLoad(VolcanoEarthquakeManager feed) throws InterruptedException {
        for (int i = 0; i < 1500 && feed.loading; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void feedReloadsOnlyWhenTwoHoursOldOrWhenTheClockWentBack() throws Exception {
        VolcanoEarthquakeManager feed = VolcanoEarthquakeManager.instance;
        // A first refresh and wait give lastUpdated a recent value, so the threshold cases below
        // start from a known state.
        feed.refresh();
        waitForLoad(feed);

        // 7,000,000 ms is about 1 h 57 min, under two hours (7,200,000 ms), so refresh must not
        // start a load.
        feed.lastUpdated = System.currentTimeMillis() - 7_000_000L;
        feed.refresh();
        assertFalse(feed.loading);

        // 7,300,000 ms is past two hours, so refresh must start a load at once. That load must
        // then set lastUpdated to within the last minute.
        feed.lastUpdated = System.currentTimeMillis() - 7_300_000L;
        feed.refresh();
        assertTrue(feed.loading);
        waitForLoad(feed);
        assertTrue(feed.lastUpdated > System.currentTimeMillis() - 60_000L);

        // A timestamp an hour ahead of now means the clock went back, and refresh must reload
        // rather than treat the data as fresh.
        feed.lastUpdated = System.currentTimeMillis() + 3_600_000L;
        feed.refresh();
        assertTrue(feed.loading);
        waitForLoad(feed);
        assertFalse(feed.loading);
    }

    @Test
    public void pageSlidesInTheTappedReportAndBackSlidesItOut() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        // The feed is read again, so that its links lead to this test's server.
        VolcanoEarthquakeManager.instance.listState.setValue(new ArrayList<>());
        // The list was emptied, so waitForFeed below waits for this new load rather than returning
        // on reports from an earlier test; a zero timestamp counts as stale.
        VolcanoEarthquakeManager.instance.lastUpdated = 0;
        AppGlobals.viewBinder.bind(layout, 1);
        EarthquakePage page = (EarthquakePage) AppGlobals.viewBinder.scenes.get(layout);
        waitForFeed();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.binding.baseJmaRecyclerView;
        QuakeItem first = VolcanoEarthquakeManager.instance.listState.getValue().get(0);
        // Placing the guard's last click a full interval before zero keeps this tap from being
        // dropped as a repeat of an earlier test's click.
        ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Ending the slide jumps it to its final state, so the checks see the details view rather
        // than a frame midway.
        page.slideAnimator.animator.end();

        assertTrue(page.detailsShown);
        assertEquals(first.title, page.binding.baseViewJmaTvTitle.getText().toString());
        // The report behind the entry replaces the summary with the quake's place and magnitude.
        for (int i = 0; i < 500 && !page.binding.baseViewJmaTvDes.getText().toString().contains("Mj: M"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The description must begin with ll_ and end with the magnitude taken from the entry's
        // content minus its first character.
        assertTrue(page.binding.baseViewJmaTvDes.getText().toString().startsWith("ll_"));
        assertTrue(page.binding.baseViewJmaTvDes.getText().toString().endsWith("Mj: M" + first.content.substring(1)));
        assertEquals(View.VISIBLE, page.binding.baseJmaDivDetails.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // Back goes through the activity's dispatcher, and the page must slide the list back in.
        activity.getOnBackPressedDispatcher().onBackPressed();
        page.slideAnimator.animator.end();
        assertFalse(page.detailsShown);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void reportPageOpensTheTappedReportInItsWebView() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        AppGlobals.reportTracker.attach(layout);
        AppGlobals.jmaReport.bind(layout, 1);
        JmaReportPage page = (JmaReportPage) AppGlobals.jmaReport.scenes.get(layout);
        waitForFeed();
        shadowOf(Looper.getMainLooper()).idle();

        QuakeItem second = VolcanoEarthquakeManager.instance.listState.getValue().get(1);
        ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
        page.binding.baseJmaRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Ending the animation settles the page, so the web view's URL and the list's GONE state
        // can be read at once.
        page.animationController.animator.end();

        assertTrue(page.showingDetails);
        // Tapping the second entry shows that the tapped position, not just the first item,
        // decides which link is loaded.
        assertEquals(second.link, page.binding.baseJmaDivDetails.getCurrentUrl());
        assertEquals(View.GONE, page.binding.baseJmaRecyclerView.getVisibility());
    }
}
