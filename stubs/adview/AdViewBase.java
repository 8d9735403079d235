package adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the vendor ad library's native ad container (not the real library): it keeps the
 * state of its one load and the ad view that a load would put in it. Ads never fill in this build,
 * so adView stays null.
 */
public class AdViewBase extends FrameLayout {
    public boolean loading;
    public boolean loaded;
    public View adView;
    /** Which of the two native templates the view asks for. */
    public boolean useApplicationBranch;
    /** Whether the view shows the native ad in the guide's ad mode. */
    public boolean isNativeAdsModel;

    public AdViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** Drops the ad and the load state, so that the next attach may load again. */
    public void clearAds() {
        removeAllViews();
        adView = null;
        loading = false;
        loaded = false;
    }
}
