/*
 * Interstitial ad contract: load with a tag and a unit-typed callback, query the loaded, ready,
 * showing and showable state, then show over an activity.
 */
package ads2;

import common.LoadCallback;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.fenvaro.promotion.ads.helper.AdShowCallback;

public interface InterstitialAdAdapter extends AdAdapter {
    void load(Context context, int tag, LoadCallback<kotlin.Unit> callback);

    boolean canShow(Context context);

    boolean isLoaded();

    boolean isReady();

    boolean isShowing();

    void show(Activity activity, FrameLayout frameLayout, AdShowCallback callback);
}
