package activity.support;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class PendingActionQueue {
    public boolean ready;
    public final Object lock = new Object();
    public final ArrayList pendingActions = new ArrayList();

    // The arguments are not stored.
    public PendingActionQueue(ComponentActivity.i_2 executor, ReportFullyDrawnAction reportFullyDrawnAction) {
    }

    /**
     * Marks the queue ready and runs queued actions in insertion order under the lock. If an
     * action throws, clearing is skipped and all actions stay queued.
     */
    public final void runPendingActions() {
        synchronized (this.lock) {
            this.ready = true;
            Iterator it = this.pendingActions.iterator();
            while (it.hasNext()) {
                ((c9.a_2) it.next()).invoke();
            }
            this.pendingActions.clear();
            P8.q_2 unit = P8.q_2.a;
        }
    }
}
