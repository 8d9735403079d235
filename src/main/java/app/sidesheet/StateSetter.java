/*
 * Moves a side sheet to a target state as a ViewCommand. States 1 and 2 are rejected with
 * IllegalArgumentException. With no live sheet view the state goes straight to s. Otherwise a
 * SettleRunnable applies it, run at once or posted to the sheet view while a layout pass is
 * pending. Every path that doesn't throw returns true.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import app.command.ViewCommand;
import app.ui.swatch.CardHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class StateSetter implements ViewCommand {
    public final SideSheetBehavior behavior;
    public final int targetState;

    public StateSetter(SideSheetBehavior behavior, int i7) {
        this.behavior = behavior;
        this.targetState = i7;
    }

    @Override
    public final boolean applyState(View view) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        int i7 = this.targetState;
        sideSheetBehavior.getClass();
        if (i7 == 1 || i7 == 2) {
            // The message names the state: 1 gives STATE_DRAGGING and 2 gives STATE_SETTLING.
            throw new IllegalArgumentException(CardHelper.appendBoth(new StringBuilder("STATE_"), i7 == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.p;
        // With a null or cleared reference there is no view to pass to u, so only s is called.
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.s(i7);
            return true;
        }
        View view2 = (View) sideSheetBehavior.p.get();
        SettleRunnable settleRunnable = new SettleRunnable(sideSheetBehavior, i7);
        ViewParent parent = view2.getParent();
        // Defer until the pending layout pass when the sheet is attached
        if (parent == null || !parent.isLayoutRequested() || !view2.isAttachedToWindow()) {
            settleRunnable.run();
            return true;
        }
        // The posted runnable re-reads the reference when it runs and does nothing if the view is
        // gone by then.
        view2.post(settleRunnable);
        return true;
    }
}
