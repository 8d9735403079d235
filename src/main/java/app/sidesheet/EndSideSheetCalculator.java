/*
 * Supplies side sheet geometry for a sheet at the parent's right, using right margins and the
 * parent's right edge. Positions are left-edge x values that grow toward hidden. Expanded is m
 * minus l minus o, clamped at zero, and hidden and collapsed both equal m. A negative x velocity
 * counts as outward.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class EndSideSheetCalculator extends SideSheetCalculator {
    public final SideSheetBehavior<? extends View> sheet;

    public EndSideSheetCalculator(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final float calculateFraction(int state) {
        float parentWidth = sheet.m;
        // With m 1000 and expanded 600, state 800 gives (1000 − 800) / 400 = 0.5; if expanded
        // equals m the float division yields infinity or NaN.
        return (parentWidth - state) / (parentWidth - getExpandedOffset());
    }

    @Override
    public final int getExpandedOffset() {
        return Math.max(0, sheet.m - sheet.l - sheet.o);
    }

    @Override
    public final int getHiddenOffset() {
        return sheet.m;
    }

    @Override
    public final int getCollapsedOffset() {
        return sheet.m;
    }

    @Override
    public final int getOffsetLimit() {
        return getExpandedOffset();
    }

    @Override
    public final <V extends View> int getChildEdge(V sideSheet) {
        return sideSheet.getLeft() - sheet.o;
    }

    @Override
    public final int getParentEdge(CoordinatorLayout parent) {
        return parent.getRight();
    }

    @Override
    public final int getSwipeDirection() {
        return 0;
    }

    @Override
    public final boolean isVelocityOutward(float xVelocity) {
        return xVelocity < 0;
    }

    @Override
    public final boolean shouldHide(View child) {
        // The threshold is the integer midpoint of expanded and hidden: with 600 and 1000 it is
        // 800, so a left edge of 801 hides and 800 does not.
        return child.getLeft() > (getExpandedOffset() + getHiddenOffset()) / 2;
    }

    @Override
    public final boolean isFlingFast(float xVelocity, float yVelocity) {
        // Horizontal fling faster than 500 px/s
        return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
    }

    @Override
    public final boolean isPastReleaseThreshold(View releasedChild, float xVelocity) {
        return Math.abs(releasedChild.getRight() + xVelocity * sheet.k) > 0.5f;
    }

    @Override
    public final void setMargin(ViewGroup.MarginLayoutParams params, int left, int margin) {
        if (left <= sheet.m) {
            params.rightMargin = sheet.m - left;
        }
    }

    @Override
    public final int getMargin(ViewGroup.MarginLayoutParams layoutParams) {
        return layoutParams.rightMargin;
    }
}
