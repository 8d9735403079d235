/*
 * Adapts a loaded native ad to the AdResult contract: getTask returns the ad itself, and cancel
 * destroys it.
 */
package app.ads2;

import ads.AdResult;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdResultWrapper extends AdResult {
    public final NativeAd adTask;

    public AdResultWrapper(NativeAd task) {
        this.adTask = task;
    }

    @Override
    public Object getTask() {
        return adTask;
    }

    @Override
    public void cancel() {
        adTask.destroy();
    }
}
