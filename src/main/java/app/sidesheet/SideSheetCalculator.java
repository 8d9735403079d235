/*
 * Defines the edge-specific geometry and gesture rules of a side sheet: offsets, the fraction of
 * travel, hide and fling decisions, and which margin field to use. StartSideSheetCalculator
 * implements them for a sheet at the parent's left and EndSideSheetCalculator for one at the
 * right. Each reads its numbers from the SideSheetBehavior it wraps, so callers handle either side
 * through this type.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SideSheetCalculator {
    public abstract float calculateFraction(int right);

    public abstract int getExpandedOffset();

    public abstract int getHiddenOffset();

    public abstract int getCollapsedOffset();

    public abstract int getOffsetLimit();

    public abstract <V extends View> int getChildEdge(V sideSheet);

    public abstract int getParentEdge(CoordinatorLayout parent);

    public abstract int getSwipeDirection();

    public abstract boolean isVelocityOutward(float xVelocity);

    public abstract boolean shouldHide(View sheet);

    public abstract boolean isFlingFast(float xVelocity, float yVelocity);

    public abstract boolean isPastReleaseThreshold(View releasedChild, float xVelocity);

    public abstract void setMargin(ViewGroup.MarginLayoutParams params, int left, int margin);

    public abstract int getMargin(ViewGroup.MarginLayoutParams layoutParams);
}
