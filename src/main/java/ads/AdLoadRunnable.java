/*
 * Holds a context, request and callback so the ql call that AdLoader would make inline can run
 * later as a task on another thread.
 */
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.ql;

import adrequest.CollapsibleSheet;

public final class AdLoadRunnable implements Runnable {
    public final Context appContext;
    public final AdLoadCallback callback;
    public final CollapsibleSheet request;

    public AdLoadRunnable(Context appContext, CollapsibleSheet request, AdLoadCallback callback) {
        this.appContext = appContext;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.appContext;
        // Only request.data reaches ql, and the callback is passed to c.
        new ql(context, this.request.data).c(callback);
    }
}
