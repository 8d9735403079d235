/*
 * When this object is finalized, passes the wrapped pending result's d field to
 * BasePendingResult.f, then runs the superclass finalizer.
 */
package api.connection;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultCleaner {
    public final BasePendingResult pendingResult;

    public PendingResultCleaner(BasePendingResult basePendingResult) {
        this.pendingResult = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.f(this.pendingResult.d);
        super.finalize();
    }
}
