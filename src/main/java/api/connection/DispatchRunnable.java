/*
 * Runs one of two deferred actions, chosen by the int type it was posted with, against the target
 * object.
 */
package api.connection;

import com.google.android.gms.common.ConnectionResult;

import deferred.DeferredCall;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Type 0 treats target as a ClientSession and reports a ConnectionResult with code 4 to
        // its listener. Any other type treats target as a DeferredCall and delivers its stored
        // value. A target of the wrong class throws ClassCastException.
        switch (this.type) {
            case 0:
                ((ClientSession) this.target).listener.reportFailure(new ConnectionResult(4, null, null));
                return;
            default:
                DeferredCall call = (DeferredCall) this.target;
                call.deliver(call.value);
                return;
        }
    }
}
