package app.ads2;

import com.google.android.gms.internal.ads.Tk;

import app.ads.AdResult;

public final class AdResultWrapper extends AdResult {
    public final Tk adTask;

    public AdResultWrapper(Tk task) {
        this.adTask = task;
    }

    @Override
    public Object getTask() {
        return adTask;
    }

    /**
     * Cancellation is delegated to the wrapped task, so adTask must be non-null.
     */
    @Override
    public void cancel() {
        adTask.f();
    }
}
