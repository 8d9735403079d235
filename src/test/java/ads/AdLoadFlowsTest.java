/*
 * Drives the ad code under Robolectric with an application whose ad units never fill, so each load
 * walks its fallback tiers and ends in one failure. AdsApp is the application for every test here.
 * Its ads and keys flags turn ads and key lookup off, and asked records each key requested, in
 * order. Loads run on the main looper, so each test idles that looper before checking the outcome.
 * The paid-impression test instead polls shared preferences until the expected sums show up there.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;

import android.app.Activity;

import ads.core.AdsApplication;
import ads.interstitial.PrimaryInterstitialRule;
import ads.nativead.style.NativeAdStyleOne;
import admob.value.AdmobAdValueCollect;
import app.ads.appopen.AppOpenAdLoader;
import app.ads.bridge.AdsLauncher;
import common.LoadCallback;

import com.fenvaro.promotion.ads.helper.AdShowCallback;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.gms.ads.AdValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** An ad never fills here: each load walks its fallback tiers, fails, and the caller goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdLoadFlowsTest.AdsApp.class)
public class AdLoadFlowsTest {

    public static class AdsApp extends Application implements AdsApplication {
        boolean ads = true;
        boolean keys = true;
        final List<Integer> asked = new ArrayList<>();

        @Override
        public boolean hasAds() {
            return ads;
        }

        @Override
        public String getAdsKey(int surfaceViewIndex, int adsKey) {
            // Records every key requested, even when keys is false, so a test can check the order
            // of the tiers and also that a disabled app asks for none.
            asked.add(adsKey);
            // The returned id carries the key it was built from, so each tier gets a different
            // unit id.
            return keys ? "unit-" + adsKey : "";
        }
    }

    /**
     * Counts successful loads and collects failure messages, so a test can check how a load ended
     * and how many times it answered.
     */
    static final class Outcome implements LoadCallback<Unit> {
        final List<String> failures = new ArrayList<>();
        int loaded;

        @Override
        public void onLoaded(Unit result) {
            loaded++;
        }

        @Override
        public void onFailure(String error) {
            failures.add(error);
        }
    }

    private final AdsApp app = (AdsApp) RuntimeEnvironment.getApplication();

    @Test
    public void interstitialBeforeNavigationShowsNothingAndTheFlowGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // No looper idling happens between showAd and the check below, so onAdFailed runs before
        // showAd returns. The false result lets the calling flow carry on.
        assertFalse(AdsLauncher.showAd(activity, new AdShowCallback() {
            @Override
            public void onAdFailed() {
                heard.add("failed");
            }
        }));
        assertEquals(List.of("failed"), heard);
    }

    @Test
    public void interstitialTriesEachTierThenReportsTheFailure() {
        PrimaryInterstitialRule rule = new PrimaryInterstitialRule();
        Outcome outcome = new Outcome();
        rule.load(app, 1, outcome);
        // The load is still running when load returns; idling the main looper then plays out each
        // tier's failed request.
        assertTrue(rule.isLoading());
        shadowOf(Looper.getMainLooper()).idle();

        // One key is asked per tier, counting down, before the single failure is reported.
        assertEquals(List.of(5320, 5319, 5318), app.asked);
        assertEquals(1, outcome.failures.size());
        assertTrue(outcome.failures.get(0).contains("No fill"));
        assertEquals(0, outcome.loaded);
        // After the last tier fails, the rule is neither loading nor holding an ad, so a later
        // load can start again.
        assertFalse(rule.isLoading());
        assertFalse(rule.isReady());

        // Without keys the chain ends at once, with no load.
        app.keys = false;
        Outcome empty = new Outcome();
        rule.load(app, 1, empty);
        // The failure arrives with no looper idle, as a single message, even though there are
        // several tiers.
        assertEquals(List.of("AdUnitId is empty"), empty.failures);

        // An application without ads (premium or ad-free) gets no load and no answer.
        app.ads = false;
        // Cleared so the next check proves that no key is looked up at all once hasAds is false.
        app.asked.clear();
        Outcome off = new Outcome();
        rule.load(app, 1, off);
        assertTrue(app.asked.isEmpty());
        // Unlike the empty-key case, no callback fires, so a caller waiting on one hears nothing.
        assertTrue(off.failures.isEmpty());
    }

    @Test
    public void nativeTemplateFallsThroughItsTiersAndLetsItsContainerGo() {
        NativeAdStyleOne style = new NativeAdStyleOne();
        FrameLayout container = new FrameLayout(app);
        List<Object> heard = new ArrayList<>();
        AdsHelper.LoadListener listener = new AdsHelper.LoadListener() {
            @Override
            public void onFailure(String error) {
                heard.add(error);
            }

            @Override
            public void deliver(Object result) {
                heard.add(result);
            }
        };
        style.populateView(app, 1, container, 0, 0, listener);
        // The style keeps the container in its pending set while the request runs.
        assertTrue(style.getPendingContainers().contains(container));
        shadowOf(Looper.getMainLooper()).idle();
        // Every tier of the native chain asks for the same key, unlike the interstitial and
        // app-open chains, so three identical lookups are expected.
        assertEquals(List.of(6328, 6328, 6328), app.asked);
        assertEquals(1, heard.size());
        assertTrue(((String) heard.get(0)).contains("No fill"));
        // A finished load removes the container from the pending set, so the style no longer holds
        // the view.
        assertFalse(style.getPendingContainers().contains(container));

        // With ads off the listener is handed no ad at once.
        app.ads = false;
        heard.clear();
        style.populateView(app, 1, container, 0, 0, listener);
        // The listener hears a single null synchronously, with no looper idle in between.
        assertEquals(java.util.Collections.singletonList(null), heard);
    }

    @Test
    public void appOpenLoadFallsThroughItsTiersAndAnOldAdExpires() {
        AppOpenAdLoader loader = new AppOpenAdLoader();
        Outcome outcome = new Outcome();
        loader.load(app, 2, outcome);
        shadowOf(Looper.getMainLooper()).idle();
        // As with the interstitial rule, each tier asks one key, counting down.
        assertEquals(List.of(8320, 8319, 8318), app.asked);
        assertEquals(1, outcome.failures.size());
        assertFalse(loader.isLoading());
        // With no ad held, isAdAvailable is false regardless of load time.
        assertFalse(loader.isAdAvailable(app));

        // An anonymous AppOpenAd with empty methods hands the loader an ad object without any
        // network load.
        loader.setAppOpenAd(new com.google.android.gms.ads.appopen.AppOpenAd() {
            public String getAdUnitId() { return "unit"; }
            public com.google.android.gms.ads.ResponseInfo getResponseInfo() { return null; }
            public void setOnPaidEventListener(com.google.android.gms.ads.OnPaidEventListener l) { }
            public com.google.android.gms.ads.FullScreenContentCallback getFullScreenContentCallback() { return null; }
            public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback c) { }
            public void show(android.app.Activity activity) { }
        });
        long hour = 3600 * 1000L;
        loader.setLoadTimeMillis(System.currentTimeMillis() - 3 * hour);
        // Three hours old, 10 800 000 ms, still counts as available.
        assertTrue(loader.isAdAvailable(app));
        loader.setLoadTimeMillis(System.currentTimeMillis() - 4 * hour - 1);
        // Four hours plus one millisecond, 14 400 001 ms, does not, so the expiry cutoff lies
        // between three hours and four hours plus one millisecond.
        assertFalse(loader.isAdAvailable(app));
        loader.setLoadTimeMillis(System.currentTimeMillis());
        app.ads = false;
        // Even a fresh ad is unavailable once hasAds is false, so the ads switch overrides age.
        assertFalse(loader.isAdAvailable(app));
    }

    @Test
    public void paidImpressionsAddUpInPreferencesAndResetAtTheirThreshold() throws Exception {
        // The collector reads its preferences through this static context, so the context must be
        // set before getPrefs.
        AdmobAdValueCollect.context = app;
        SharedPreferences prefs = AdmobAdValueCollect.INSTANCE.getPrefs();
        AdmobAdValueCollect.LocalPaidEventListener listener =
                new AdmobAdValueCollect.LocalPaidEventListener(app, "Banner", "banner-unit", () -> null);
        listener.onPaidEvent(new AdValue(3, "USD", 8000));
        waitFor(prefs, 8000);
        // After 8000 micros the running total still holds the sum, so its threshold lies above
        // 8000.
        assertEquals(8000, prefs.getLong("totalRevenueMicros", -1));
        listener.onPaidEvent(new AdValue(3, "USD", 3000));
        waitFor(prefs, 11000);
        // 8000 + 3000 = 11000 resets the running total and Per001 to 0, while Per002 holds all
        // 11000. The running total's threshold therefore lies above 8000 and at or below 11000.
        assertEquals(0, prefs.getLong("totalRevenueMicros", -1));
        assertEquals(0, prefs.getLong("Ads_Revenue_Per001", -1));
        assertEquals(11000, prefs.getLong("Ads_Revenue_Per002", -1));
        // Other currencies are logged but never added to the sums.
        listener.onPaidEvent(new AdValue(3, "EUR", 50000));
        listener.onPaidEvent(new AdValue(3, "USD", 1));
        waitFor(prefs, 11001);
        // 11000 + 1 = 11001, so the EUR event added nothing.
        assertEquals(11001, prefs.getLong("Ads_Revenue_Per002", -1));
    }

    /**
     * Polls up to 3000 times at 10 ms, about 30 s, until Ads_Revenue_Per050 holds the expected
     * total. If it never does, the assertion fails rather than the wait hanging.
     */
    private static void waitFor(SharedPreferences prefs, long total) throws InterruptedException {
        // The last of the sums is written last.
        for (int i = 0; i < 3000 && prefs.getLong("Ads_Revenue_Per050", 0) != total; i++) {
            Thread.sleep(10);
        }
        // Ads_Revenue_All must also equal the total, including after the 11000 reset, so this sum
        // is never cleared.
        assertEquals(total, prefs.getLong("Ads_Revenue_All", 0));
    }
}
