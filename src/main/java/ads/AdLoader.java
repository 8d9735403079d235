/*
 * Starts an ad load through ql, either queued on AdExecutors.BACKGROUND as an AdLoadRunnable or
 * run directly on the calling thread.
 */
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.Ke;
import com.google.android.gms.internal.ads.ql;
import com.google.android.gms.internal.ads.zf;

import adconfig.FlagStore;
import adcore.AdHandle;
import adexec.AdExecutors;
import adrequest.CollapsibleSheet;

public final class AdLoader {
    public final AdHandle delegate;

    public AdLoader(AdHandle delegate) {
        this.delegate = delegate;
    }

    public static void load(Context context, CollapsibleSheet request, AdLoadCallback callback) {
        Ke.a(context);
        // The load moves to the background only when zf.j and the FlagStore value for Ke.pc are
        // both true; otherwise the same ql call runs inline.
        if (((Boolean) zf.j.f()).booleanValue() && ((Boolean) FlagStore.INSTANCE.reader.get(Ke.pc)).booleanValue()) {
            AdExecutors.BACKGROUND.execute(new AdLoadRunnable(context, request, callback));
        } else {
            new ql(context, request.data).c(callback);
        }
    }
}
