/*
 * Banner ad contract: load with a requested size, ad-choices gravity, flags and a listener, then
 * bind the result into a view group.
 */
package ads2;

import android.content.Context;
import android.view.ViewGroup;

import com.fenvaro.promotion.ads.helper.AdsHelper;

public interface BannerAdAdapter extends AdAdapter {
    void loadBanner(int requestedW, int requestedH, int adChoicesGravity, int flags, Context context, ViewGroup rootView, AdsHelper.LoadListener callback);
    void bindBanner(ViewGroup rootView, int position);
}
