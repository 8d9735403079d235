package ads2;

import adcallbacks.BannerLoadCallback;

import android.content.Context;
import android.view.ViewGroup;

public interface BannerAdAdapter extends AdAdapter {
    /**
     * Loads a banner into rootView at the requested size, and bindBanner attaches it later.
     */
    void loadBanner(int requestedW, int requestedH, int adChoicesGravity, int flags, Context context, ViewGroup rootView, BannerLoadCallback callback);
    void bindBanner(ViewGroup rootView, int position);
}
