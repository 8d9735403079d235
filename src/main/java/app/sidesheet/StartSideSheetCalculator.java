/*
 * Supplies side sheet geometry for a sheet at the parent's left, using left margins and the
 * parent's left edge. Positions are right-edge x values that grow toward expanded. Hidden is minus
 * l minus o, expanded is n plus o clamped at zero, and collapsed is o. A positive x velocity
 * counts as outward.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class StartSideSheetCalculator extends SideSheetCalculator {
    public final SideSheetBehavior<? extends View> sheet;

    public StartSideSheetCalculator(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final float calculateFraction(int state) {
        float hiddenOffset = getHiddenOffset();
        // With l 300, o 0 and n 300, hidden is −300 and expanded 300, so state 0 gives (0 + 300) /
        // 600 = 0.5 and state 300 gives 1.
        return (state - hiddenOffset) / (getExpandedOffset() - hiddenOffset);
    }

    @Override
    public final int getExpandedOffset() {
        return Math.max(0, sheet.n + sheet.o);
    }

    @Override
    public final int getHiddenOffset() {
        return -sheet.l - sheet.o;
    }

    @Override
    public final int getCollapsedOffset() {
        return sheet.o;
    }

    @Override
    public final int getOffsetLimit() {
        return -sheet.l;
    }

    @Override
    public final <V extends View> int getChildEdge(V sideSheet) {
        return sideSheet.getRight() + sheet.o;
    }

    @Override
    public final int getParentEdge(CoordinatorLayout parent) {
        return parent.getLeft();
    }

    @Override
    public final int getSwipeDirection() {
        return 1;
    }

    @Override
    public final boolean isVelocityOutward(float velocity) {
        return velocity > 0;
    }

    @Override
    public final boolean shouldHide(View sheet) {
        // The threshold is half of expanded minus hidden; with 300 and −300 it is 300, so a right
        // edge of 299 hides and 300 does not.
        return sheet.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
    }

    @Override
    public final boolean isFlingFast(float xVelocity, float yVelocity) {
        // Horizontal fling faster than 500 px/s
        return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
    }

    @Override
    public final boolean isPastReleaseThreshold(View releasedChild, float xVelocity) {
        return Math.abs(releasedChild.getLeft() + xVelocity * sheet.k) > 0.5f;
    }

    @Override
    public final void setMargin(ViewGroup.MarginLayoutParams params, int left, int margin) {
        if (left <= sheet.m) {
            // The margin argument is used as is; left only gates whether it applies, which happens
            // when left is at most m.
            params.leftMargin = margin;
        }
    }

    @Override
    public final int getMargin(ViewGroup.MarginLayoutParams layoutParams) {
        return layoutParams.leftMargin;
    }
}
