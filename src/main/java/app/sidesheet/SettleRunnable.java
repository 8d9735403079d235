/*
 * Runs a deferred state change: the sheet view held by the behavior's p reference is passed to u
 * with the stored target state. A cleared reference makes the run a no-op. StateSetter either runs
 * it directly or posts it to the view.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int targetState;

    public SettleRunnable(SideSheetBehavior sideSheetBehavior, int i7) {
        this.behavior = sideSheetBehavior;
        this.targetState = i7;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = (View) this.behavior.p.get();
        if (view != null) {
            this.behavior.u(view, this.targetState, false);
        }
    }
}
