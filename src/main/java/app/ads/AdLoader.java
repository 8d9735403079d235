/*
 * Starts an ad load for one ad unit after checking that the context and ad unit are non-null and
 * that the call is on the main thread. When two flags are both true, the load is posted to a
 * background executor as a LoadRunnable of kind 0. Otherwise it runs at once on the calling
 * thread.
 */
package app.ads;

import com.google.android.gms.common.internal.Preconditions;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.Am;
import com.google.android.gms.internal.ads.Ke;
import com.google.android.gms.internal.ads.wB;
import com.google.android.gms.internal.ads.ze;
import com.google.android.gms.internal.ads.zf;

import adapi.AdCallback;
import adapi.AdLoadRequest;

import executors.AdExecutors;

import settings.ClientSettings;

public abstract class AdLoader {
    public abstract void show(Activity activity);

    public abstract AdCallback getCallback();

    public static void load(Context context, String adUnitId, AdLoadRequest request, wB listener) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");

        Ke.a(context);

        // The background path needs both flags to be true. If either is false, control falls
        // through to the direct load at the end.
        if ((Boolean) zf.k.f()) {
            ze flag = Ke.pc;

            // load off the main thread when the flag is enabled
            if ((Boolean) ClientSettings.instance.flagStore.getValue(flag)) {
                AdExecutors.background.execute(new LoadRunnable(context, adUnitId, request, listener, 0));
                return;
            }
        }

        new Am(context, adUnitId).d(request.payload, listener);
    }
}
