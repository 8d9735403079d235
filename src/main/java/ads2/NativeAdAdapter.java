/*
 * Native ad contract: load with a unit id, size limits and a request count, report through a
 * listener, then bind into a view group by source.
 */
package ads2;

import android.content.Context;
import android.view.ViewGroup;

import com.fenvaro.promotion.ads.helper.AdsHelper;

public interface NativeAdAdapter extends AdAdapter {
    void loadNative(Context context, int adChoicesGravity, int adSize, ViewGroup rootView, String adUnitId, int desiredMaxW, int desiredMaxH, int requestCount, AdsHelper.LoadListener callback);
    void bindView(ViewGroup rootView, int selectedSource);
}
