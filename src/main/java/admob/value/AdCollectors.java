/*
 * Keeps one process-wide callback list for each of five ad formats: rewarded, banner, app open,
 * interstitial and native. Each callback takes the ad object of its format. The lists are plain
 * ArrayLists with no locking of their own.
 */
package admob.value;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class AdCollectors {
    public static final AdCollectors.CollectorList<RewardedAd> rewardedCollectors = new AdCollectors.CollectorList();
    public static final AdCollectors.CollectorList<AdView> bannerCollectors = new AdCollectors.CollectorList();
    public static final AdCollectors.CollectorList<AppOpenAd> appOpenCollectors = new AdCollectors.CollectorList();
    public static final AdCollectors.CollectorList<InterstitialAd> interstitialCollectors = new AdCollectors.CollectorList();
    public static final AdCollectors.CollectorList<NativeAd> nativeCollectors = new AdCollectors.CollectorList();

    /**
     * Wraps one ArrayList of Kotlin Function1 callbacks that return Unit. The field is final, but
     * callers can still add to and remove from the list.
     */
    public static final class CollectorList<T> {
        public final ArrayList<Function1<T, Unit>> callbacks = new ArrayList();
    }
}
