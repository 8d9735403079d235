/*
 * Builds the ad helper from the app's real application class and checks that it receives one ad
 * source. That source maps slot 4 to the app-open slots and slot 1 to the interstitial manager,
 * and returns nothing for slot 5. Once the pro preference is saved, the application reports no ad
 * sources.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ads.appopen.AppOpenAdSlots;
import app.util.AppUtils;
import app.util2.AppConfig;
import ads.interstitial.InterstitialAdManager;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.Weather;
import com.google.android.gms.ads.AdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app hands its ad slots to the ad helper at start, and none once ads are removed. */
@RunWith(RobolectricTestRunner.class)
public class AdSourcesTest {

    @After
    public void clearCache() {
        // Refreshes AppConfig after each test, so the pro flag saved below does not carry into
        // later tests.
        AppConfig.refresh();
    }

    @Test
    public void theHelperGetsTheAppsSlotsUnlessAdsAreRemoved() {
        Weather app = (Weather) RuntimeEnvironment.getApplication();
        AdsHelper helper = AdsHelper.provide(app);
        assertEquals(1, helper.adSources.size());
        AdsSource source = (AdsSource) helper.adSources.get(0);
        assertTrue(source.getAdSlot(4) instanceof AppOpenAdSlots);
        assertTrue(source.getAdSlot(1) instanceof InterstitialAdManager);
        // Slot 5 has no manager, so looking up an unmapped slot yields null.
        assertNull(source.getAdSlot(5));
        assertEquals(List.of(AdActivity.class), helper.activityClasses);

        // Saving the pro preference turns ads off. adsSources is asked afresh rather than read
        // from the helper already built.
        AppUtils.saveBooleanPref(app, "weather_pro_v", true);
        assertTrue(app.adsSources().isEmpty());
    }
}
