package admob.value;

import ads.appopen.AppOpenAdItem;
import ads.formats.RewardedAd;
import ads.interstitial.InterstitialAdItem;
import ads.rewarded.RewardedAdItem;

import runtime.Unit;

import functiontypes.Function1;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/**
 * Static callback lists, one per ad format, shared across the whole process. Every list starts
 * empty.
 */
public final class AdCollectors {
    public static final AdCollectors.CollectorList<RewardedAdItem> rewardedCollectors = new AdCollectors.CollectorList();
    public static final AdCollectors.CollectorList<RewardedAd> bannerCollectors = new AdCollectors.CollectorList();
    public static final AdCollectors.CollectorList<AppOpenAdItem> appOpenCollectors = new AdCollectors.CollectorList();
    public static final AdCollectors.CollectorList<InterstitialAdItem> interstitialCollectors = new AdCollectors.CollectorList();
    public static final AdCollectors.CollectorList<NativeAd> nativeCollectors = new AdCollectors.CollectorList();

    /**
     * Callbacks keep their registration order. ArrayList keeps duplicates, so registering the same
     * callback twice makes it fire twice.
     */
    public static final class CollectorList<T> {
        public final ArrayList<Function1<T, Unit>> callbacks = new ArrayList();
    }
}
