/*
 * Runs queued no-argument actions in one pass under a shared lock and marks the queue ready when
 * it does.
 */
package activity.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PendingActionQueue {
    public boolean ready;
    public final Object lock = new Object();
    public final ArrayList pendingActions = new ArrayList();

    // The arguments are not stored.
    public PendingActionQueue(Executor executor, ReportFullyDrawnAction reportFullyDrawnAction) {
    }

    /**
     * While holding the lock it sets ready before any action runs, invokes each queued action in
     * insertion order, then clears the list so a later call does not run them again.
     */
    public final void runPendingActions() {
        synchronized (this.lock) {
            this.ready = true;
            Iterator it = this.pendingActions.iterator();
            while (it.hasNext()) {
                ((Function0) it.next()).invoke();
            }
            this.pendingActions.clear();
            Unit unit = Unit.INSTANCE;
        }
    }
}
