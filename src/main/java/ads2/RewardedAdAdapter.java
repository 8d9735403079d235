/*
 * Rewarded ad contract: load with a tag and a unit-typed callback, check the loaded and ready
 * state, then show, which returns a boolean.
 */
package ads2;

import common.LoadCallback;

import android.app.Activity;
import android.content.Context;

import com.fenvaro.promotion.ads.helper.AdShowCallback;

public interface RewardedAdAdapter extends AdAdapter {
    void loadRewarded(Context context, int tag, LoadCallback<kotlin.Unit> callback);
    boolean showRewarded(Activity activity, String adUnitId, AdShowCallback callback);
    boolean isRewardLoaded();
    boolean isRewardReady();
}
