package app.moon;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.Tk;

import windowinsets.InsetsListener;
import windowinsets.WindowInsetsWrapper;

/**
 * One callback object serves three listener roles. Each method casts target to a different type,
 * so an instance must only be registered for the role matching its target, or a ClassCastException
 * follows.
 */
public final class MoonPhaseCallbacks implements InsetsListener, guard.SyncGuard.ActionCallback, NativeAd.OnNativeAdLoadedListener {

    public final Object target;

    public MoonPhaseCallbacks(Object activity) {
        this.target = activity;
    }

    @Override
    public Object execute() {
        ((transport.UploadTask) this.target).store.reset();
        return null;
    }

    @Override
    public void a(Tk ad) {
        app.ads2.AdResultWrapper wrapped = new app.ads2.AdResultWrapper(ad);
        ((adload.NativeAdLoadCallback) this.target).onAdLoaded(wrapped);
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets) {
        String key = MoonPhaseActivity.KEY_TIME;
        MoonPhaseActivity act = (MoonPhaseActivity) this.target;
        edges.InsetValues bars = insets.impl.getInsets(7);
        // Top padding stays 0 because the top inset is applied as the title bar's top margin
        // below.
        v.setPadding(bars.left, 0, bars.right, bars.bottom);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) act.binding.titleBar.getLayoutParams();
        lp.setMargins(0, bars.top, 0, 0);
        act.binding.titleBar.setLayoutParams(lp);
        // Returns the insets unchanged.
        return insets;
    }
}
