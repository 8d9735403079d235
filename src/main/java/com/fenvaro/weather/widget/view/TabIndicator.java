/*
 * Keeps a row or column of plain dot views in step with a ViewPager's selected page.
 * setupViewPager builds dotCount children, registers the page listener and selects the current
 * item. Each later selection gives the new page's dot its selected drawable and the out animator,
 * and gives the previous dot its unselected drawable and the in animator. When isLocated is set,
 * dot 0 uses its own navigation drawables and animators. Each animator role is one instance that
 * is retargeted every time, so running ones are ended first, and zero-duration immediate copies
 * set the initial states while the dots are built.
 */
package com.fenvaro.weather.widget.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.AnimatorRes;
import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.fenvaro.weather.R;

public class TabIndicator extends LinearLayout {
    /**
     * Default in dp for width, height and margin alike when none is configured.
     */
    public static final int DEFAULT_INDICATOR_WIDTH = 5;
    public ViewPager viewpager;
    /**
     * -1 means unset; checkIndicatorConfig replaces negative sizes with the default.
     */
    public int indicatorMargin = -1;
    public int indicatorWidth = -1;
    public int indicatorHeight = -1;
    @AnimatorRes
    public int animatorResId = R.animator.animator_indicator_scale_with_alpha;
    @AnimatorRes
    public int animatorReverseResId = 0;
    @AnimatorRes
    public int navigationAnimatorResId = R.animator.animator_indicator_scale_with_alpha;
    @AnimatorRes
    public int navigationAnimatorReverseResId = 0;
    @DrawableRes
    public int indicatorResId = R.drawable.drawable_indicator_circle;
    @DrawableRes
    public int indicatorUnselectedResId = R.drawable.drawable_indicator_circle;
    @DrawableRes
    public int indicationNavigationResId = R.drawable.drawable_indicator_circle;
    @DrawableRes
    public int indicationNavigationUnselectedResId = R.drawable.drawable_indicator_circle;
    public Animator animatorOut;
    public Animator animatorIn;
    public Animator navigationAnimatorOut;
    public Animator navigationAnimatorIn;
    /**
     * When true, position 0 uses the navigation drawables and animators instead of the regular
     * ones.
     */
    public boolean isLocated;
    /**
     * Index of the dot currently shown as selected; -1 means none, so no previous dot is animated
     * back.
     */
    public int lastPosition = -1;

    /**
     * Zero-duration copies used by createIndicators to put each new dot straight into its end
     * state.
     */
    public Animator immediateAnimatorOut;
    public Animator immediateAnimatorIn;
    public Animator immediateNavigationOut;
    public Animator immediateNavigationIn;
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With no dots there are no children to restyle.
            if (dotCount <= 0) {
                return;
            }
            // end() jumps a running animator to its final values before it is retargeted below, so
            // the dot it was animating is not left half-scaled.
            if (animatorIn.isRunning()) {
                animatorIn.end();
                animatorIn.cancel();
            }
            if (animatorOut.isRunning()) {
                animatorOut.end();
                animatorOut.cancel();
            }
            if (navigationAnimatorIn.isRunning()) {
                navigationAnimatorIn.end();
                navigationAnimatorIn.cancel();
            }
            if (navigationAnimatorOut.isRunning()) {
                navigationAnimatorOut.end();
                navigationAnimatorOut.cancel();
            }
            // Restores the previously selected dot; getChildAt returns null for an index beyond
            // the built dots, so out-of-range positions are skipped.
            if (lastPosition >= 0) {
                View lastIndicator = getChildAt(lastPosition);
                if (lastIndicator != null) {
                    if (lastPosition == 0 && isLocated) {
                        lastIndicator.setBackgroundResource(indicationNavigationUnselectedResId);
                        navigationAnimatorIn.setTarget(lastIndicator);
                        navigationAnimatorIn.start();
                    } else {
                        lastIndicator.setBackgroundResource(indicatorUnselectedResId);
                        animatorIn.setTarget(lastIndicator);
                        animatorIn.start();
                    }
                }
            }
            View currentView = getChildAt(position);
            if (currentView != null) {
                // Page 0 of a located set gets the navigation look; every other page gets the
                // regular selected drawable.
                if (position == 0 && isLocated) {
                    currentView.setBackgroundResource(indicationNavigationResId);
                    navigationAnimatorOut.setTarget(currentView);
                    navigationAnimatorOut.start();
                } else {
                    currentView.setBackgroundResource(indicatorResId);
                    animatorOut.setTarget(currentView);
                    animatorOut.start();
                }
            }
            lastPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Number of dots built, set by setupViewPager independently of the pager's adapter.
     */
    public int dotCount;

    public TabIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TabIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * Reads attributes by index in R.styleable.TabIndicator. Unset sizes come back as -1 and are
     * resolved in checkIndicatorConfig, and unselected drawables default to the selected ones.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabIndicator);
            indicatorWidth = typedArray.getDimensionPixelSize(12, -1);
            indicatorHeight = typedArray.getDimensionPixelSize(7, -1);
            indicatorMargin = typedArray.getDimensionPixelSize(8, -1);
            animatorResId = typedArray.getResourceId(0, R.animator.animator_indicator_scale_with_alpha);
            animatorReverseResId = typedArray.getResourceId(1, 0);
            indicatorResId = typedArray.getResourceId(2, R.drawable.drawable_indicator_circle);
            indicatorUnselectedResId = typedArray.getResourceId(5, indicatorResId);
            indicationNavigationResId = typedArray.getResourceId(3, R.drawable.drawable_indicator_circle);
            indicationNavigationUnselectedResId = typedArray.getResourceId(4, indicationNavigationResId);
            navigationAnimatorResId = typedArray.getResourceId(9, R.animator.animator_indicator_scale_with_alpha);
            navigationAnimatorReverseResId = typedArray.getResourceId(10, 0);
            int orientation = typedArray.getInt(11, -1);
            // Any value other than VERTICAL, including the -1 default, gives a horizontal layout,
            // and a negative gravity falls back to CENTER. Without attrs, both keep the
            // LinearLayout defaults.
            setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);
            int gravity = typedArray.getInt(6, -1);
            setGravity(gravity >= 0 ? gravity : Gravity.CENTER);
            typedArray.recycle();
        }

        // Runs with or without attrs, so defaults are resolved and all eight animator fields exist
        // before any page selection.
        checkIndicatorConfig(getContext());
    }

    /**
     * Resets the regular animators and drawables to the defaults, leaving the navigation ones
     * untouched.
     */
    public void configIndicator(int width, int height, int margin) {
        configIndicator(width, height, margin, R.animator.animator_indicator_scale_with_alpha, 0, R.drawable.drawable_indicator_circle, R.drawable.drawable_indicator_circle);
    }

    /**
     * Updates configuration only. Sizes and margins of dots that already exist change only after
     * setupViewPager rebuilds them.
     */
    public void configIndicator(int width, int height, int margin, @AnimatorRes int animatorId, @AnimatorRes int animatorReverseId, @DrawableRes int indicatorId, @DrawableRes int indicatorUnselectedId) {
        this.indicatorWidth = width;
        this.indicatorHeight = height;
        this.indicatorMargin = margin;

        this.animatorResId = animatorId;
        this.animatorReverseResId = animatorReverseId;
        this.indicatorResId = indicatorId;
        this.indicatorUnselectedResId = indicatorUnselectedId;

        checkIndicatorConfig(getContext());
    }

    private void checkIndicatorConfig(Context context) {
        // Negative values fall back to 5 dp; at density 3 that is (int)(15 + 0.5) = 15 px.
        indicatorWidth = indicatorWidth < 0 ? dp2px(DEFAULT_INDICATOR_WIDTH) : indicatorWidth;
        indicatorHeight = indicatorHeight < 0 ? dp2px(DEFAULT_INDICATOR_WIDTH) : indicatorHeight;
        indicatorMargin = indicatorMargin < 0 ? dp2px(DEFAULT_INDICATOR_WIDTH) : indicatorMargin;

        // A zero id falls back to the default animator. A reverse id of 0 is kept and means the
        // forward animator plays reversed. Fresh animator instances replace any earlier ones.
        animatorResId = animatorResId == 0 ? R.animator.animator_indicator_scale_with_alpha : animatorResId;
        animatorOut = createAnimatorOut(context, animatorResId);
        immediateAnimatorOut = createAnimatorOut(context, animatorResId);
        immediateAnimatorOut.setDuration(0);
        animatorIn = createAnimatorIn(context, animatorResId, animatorReverseResId);
        immediateAnimatorIn = createAnimatorIn(context, animatorResId, animatorReverseResId);
        immediateAnimatorIn.setDuration(0);

        navigationAnimatorOut = createAnimatorOut(context, navigationAnimatorResId);
        immediateNavigationOut = createAnimatorOut(context, navigationAnimatorResId);
        immediateNavigationOut.setDuration(0);

        navigationAnimatorIn = createAnimatorIn(context, navigationAnimatorResId, navigationAnimatorReverseResId);
        immediateNavigationIn = createAnimatorIn(context, navigationAnimatorResId, navigationAnimatorReverseResId);
        immediateNavigationIn.setDuration(0);

        indicatorResId = indicatorResId == 0 ? R.drawable.drawable_indicator_circle : indicatorResId;
        // Unselected drawables default to the selected one, so without separate ids only the
        // animation tells the dots apart.
        indicatorUnselectedResId = indicatorUnselectedResId == 0 ? indicatorResId : indicatorUnselectedResId;

        indicationNavigationResId = indicationNavigationResId == 0 ? R.drawable.drawable_indicator_circle : indicationNavigationResId;
        indicationNavigationUnselectedResId = indicationNavigationUnselectedResId == 0 ? indicationNavigationResId : indicationNavigationUnselectedResId;
    }

    /**
     * dotCount is independent of the adapter. Resetting lastPosition means the first selection
     * animates no old dot. Removing before adding keeps the listener from being registered twice,
     * and the direct onPageSelected call starts the selected dot's animator for the current item.
     */
    public void setupViewPager(ViewPager viewPager, int dotCountSize) {
        this.viewpager = viewPager;
        this.dotCount = dotCountSize;
        if (viewpager != null) {
            lastPosition = -1;
            createIndicators();
            viewpager.removeOnPageChangeListener(onPageChangeListener);
            viewpager.addOnPageChangeListener(onPageChangeListener);
            onPageChangeListener.onPageSelected(viewpager.getCurrentItem());
        }
    }

    /**
     * Same as the two-argument form, but it also sets isLocated before createIndicators so dot 0
     * is built with the navigation look.
     */
    public void setupViewPager(ViewPager viewPager, int dotCountSize, boolean isLocation) {
        this.viewpager = viewPager;
        this.isLocated = isLocation;
        this.dotCount = dotCountSize;
        if (viewpager != null) {
            lastPosition = -1;
            createIndicators();
            viewpager.removeOnPageChangeListener(onPageChangeListener);
            viewpager.addOnPageChangeListener(onPageChangeListener);
            onPageChangeListener.onPageSelected(viewpager.getCurrentItem());
        }
    }

    private void createIndicators() {
        removeAllViews();
        // Children are removed first, so a dotCount of zero or less leaves the layout empty.
        if (dotCount <= 0) {
            return;
        }

        int currentItem = viewpager.getCurrentItem();
        int orientation = getOrientation();

        for (int i = 0; i < dotCount; i++) {
            // Each dot starts in its final state through a zero-duration animator: the current
            // item selected and the rest unselected, with dot 0 using the navigation variants when
            // isLocated.
            if (currentItem == i) {
                if (currentItem == 0 && isLocated) {
                    addIndicator(orientation, indicationNavigationResId, immediateNavigationOut);
                } else {
                    addIndicator(orientation, indicatorResId, immediateAnimatorOut);
                }
            } else {
                if (i == 0 && isLocated) {
                    addIndicator(orientation, indicationNavigationUnselectedResId, immediateNavigationIn);
                } else {
                    addIndicator(orientation, indicatorUnselectedResId, immediateAnimatorIn);
                }
            }
        }
    }

    private void addIndicator(int orientation, @DrawableRes int indicatorId, Animator animator) {
        // The immediate animators are shared by every dot, so a still-running one is ended,
        // leaving its previous dot at the final values, before it is retargeted.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
        View Indicator = new View(getContext());
        Indicator.setBackgroundResource(indicatorId);


        addView(Indicator, indicatorWidth, indicatorHeight);
        LayoutParams LayoutParams = (LayoutParams) Indicator.getLayoutParams();
        // Margins go on both sides along the layout axis, so adjacent dots are two margins apart;
        // a 15 px margin gives 30 px gaps.
        if (orientation == HORIZONTAL) {
            LayoutParams.leftMargin = indicatorMargin;
            LayoutParams.rightMargin = indicatorMargin;
        } else {
            LayoutParams.topMargin = indicatorMargin;
            LayoutParams.bottomMargin = indicatorMargin;
        }
        Indicator.setLayoutParams(LayoutParams);
        animator.setTarget(Indicator);
        animator.start();
    }

    private Animator createAnimatorOut(Context context, int animatorId) {
        return AnimatorInflater.loadAnimator(context, animatorId);
    }

    /**
     * Without a reverse resource, the forward animator is loaded again and run through
     * ReverseInterpolator so it plays backwards; otherwise the reverse resource is used as is.
     */
    private Animator createAnimatorIn(Context context, @AnimatorRes int animatorResId, @AnimatorRes int animatorReverseResId) {
        Animator animatorIn;
        if (animatorReverseResId == 0) {
            animatorIn = AnimatorInflater.loadAnimator(context, animatorResId);
            animatorIn.setInterpolator(new ReverseInterpolator());
        } else {
            animatorIn = AnimatorInflater.loadAnimator(context, animatorReverseResId);
        }
        return animatorIn;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating.
     */
    private int dp2px(float dp) {
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Maps fraction v to |1 - v|: 0 gives 1, 0.25 gives 0.75 and 1 gives 0, so the animator's
     * timeline runs backwards.
     */
    public class ReverseInterpolator implements Interpolator {
        private ReverseInterpolator() {
        }

        @Override
        public float getInterpolation(float v) {
            return Math.abs(1.0f - v);
        }
    }
}
