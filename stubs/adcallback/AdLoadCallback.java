package adcallback;

import adview.AdViewBase;

/**
 * Stand-in for the vendor ad library's load callback of its ad views (not the real library): kind
 * names the view that waits. A failure ends the view's load; a loaded ad is shown in it.
 */
public final class AdLoadCallback implements callback.AdLoadCallback {
    public final int kind;
    public final AdViewBase view;

    public AdLoadCallback(int kind, AdViewBase view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onLoaded(Object loadedAd) {
        view.loading = false;
        view.loaded = true;
        if (loadedAd instanceof android.view.View) {
            view.adView = (android.view.View) loadedAd;
            view.removeAllViews();
            view.addView(view.adView);
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        view.loading = false;
    }
}
