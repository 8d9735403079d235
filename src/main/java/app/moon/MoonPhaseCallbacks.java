/*
 * One class serves three callback interfaces over a single untyped target. Each callback casts
 * that target to the type it expects: an upload task, an ad load listener or the moon activity. An
 * instance therefore works only for the callback matching the object it was built with, and any
 * other callback throws ClassCastException.
 */
package app.moon;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.gms.ads.nativead.NativeAd;

public final class MoonPhaseCallbacks implements OnApplyWindowInsetsListener, guard.SyncGuard.ActionCallback, NativeAd.OnNativeAdLoadedListener {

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
    public void onNativeAdLoaded(NativeAd ad) {
        // The loaded native ad is wrapped before it is delivered to the listener.
        app.ads2.AdResultWrapper wrapped = new app.ads2.AdResultWrapper(ad);
        ((AdsHelper.LoadListener) this.target).deliver(wrapped);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        String key = MoonPhaseActivity.KEY_TIME;
        MoonPhaseActivity act = (MoonPhaseActivity) this.target;
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Side and bottom insets become padding, but the top is left at 0 and applied as the title
        // bar's top margin instead. Only the title bar moves below the status bar.
        v.setPadding(bars.left, 0, bars.right, bars.bottom);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) act.binding.titleBar.getLayoutParams();
        lp.setMargins(0, bars.top, 0, 0);
        act.binding.titleBar.setLayoutParams(lp);
        return insets;
    }
}
