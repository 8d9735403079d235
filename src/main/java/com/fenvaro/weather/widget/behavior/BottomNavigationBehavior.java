package com.fenvaro.weather.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides the main screen's bottom bar out of sight while the page scrolls up and back while it
 * scrolls down. The banner and the spacer under the bar are told apart so that refreshView can
 * bring the bar back in full after either changes size.
 */
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {
    public View mChild;
    public View mBannerView;
    public View mNavTmpView;

    public BottomNavigationBehavior() {
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The behaviour of a child of a CoordinatorLayout; it must have been given in the layout. */
    public static BottomNavigationBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomNavigationBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomNavigationBehavior");
        }
        BottomNavigationBehavior result = (BottomNavigationBehavior) behavior;
        result.mChild = view;
        return result;
    }

    public void setViews(View bannerView, View navTmpView) {
        mBannerView = bannerView;
        mNavTmpView = navTmpView;
    }

    /** Shows the whole bar again, at its current height. */
    public void refreshView() {
        if (mChild != null) {
            mChild.animate().cancel();
            mChild.setTranslationY(0f);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild,
                                       @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        mChild = child;
        float translation = Math.max(0f, Math.min(child.getHeight(), child.getTranslationY() + dy));
        child.setTranslationY(translation);
    }
}
