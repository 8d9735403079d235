package ads2;

import adcallbacks.RewardedLoadCallback;

import android.app.Activity;
import android.content.Context;

import com.fenvaro.promotion.ads.helper.AdsHelper;

/**
 * Rewarded ad contract: load with a callback, show with a reward callback, and query loaded or
 * ready state.
 */
public interface RewardedAdAdapter extends AdAdapter {
    void loadRewarded(Context context, int tag, RewardedLoadCallback callback);
    boolean showRewarded(Activity activity, String adUnitId, AdsHelper.RewardCallback callback);
    boolean isRewardLoaded();
    boolean isRewardReady();
}
