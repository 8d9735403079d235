package com.fenvaro.weather.view.chart.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import anim.ChartAnimation;
import chart.ChartUtils;
import model.ChartDataSet;
import model.ChartPoint;
import model.ChartSeries;
import styles.ChartStyles;
import tooltip.ChartTooltipView;

/**
 * Stand-in for the renamed chart library's chart view (library not served). It holds the data
 * sets, maps each value into the axis range inside the view, rises the points into place with
 * the given animation, keeps a touch region per point, draws the axes and hands the series to
 * the subclass to draw. Tooltip cards are its children.
 */
public abstract class BaseChartView extends RelativeLayout {
    public enum Orientation { HORIZONTAL, VERTICAL }

    /** Axis and label look. */
    public static class ChartLineStyle {
        public int labelColor = Color.BLACK;
        public ChartStyles.ChartStyleType labelStyle = ChartStyles.ChartStyleType.OUTSIDE;
        public boolean xAxisEnabled = true;
        public boolean yAxisEnabled = true;
        public int axisColor = Color.BLACK;
        public float axisThickness = ChartUtils.dp(1);
    }

    public final ChartLineStyle style = new ChartLineStyle();
    public ChartTooltipView tooltipView;
    public boolean gridEnabled;
    public Orientation orientation = Orientation.VERTICAL;
    protected final ArrayList<ChartSeries> seriesList = new ArrayList<>();
    private final ArrayList<ArrayList<Region>> regions = new ArrayList<>();
    private float axisMin = 0f;
    private float axisMax = 1f;
    private ChartAnimation chartAnimation;
    private ValueAnimator animator;
    private boolean animationPending;
    /** How far the points have risen from the bottom, 0 to 1. */
    private float progress = 1f;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClipChildren(false);
    }

    public abstract void drawSeries(Canvas canvas, ArrayList<ChartSeries> seriesList);

    public abstract void updateRegions(ArrayList<ArrayList<Region>> regions, ArrayList<ChartSeries> seriesList);

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public ArrayList<ChartSeries> getData() {
        return seriesList;
    }

    /** Adds a series; the regions are made anew for all series, as callers clear the data through getData(). */
    public void addData(ChartSeries series) {
        seriesList.add(series);
        regions.clear();
        for (ChartSeries each : seriesList) {
            ArrayList<Region> seriesRegions = new ArrayList<>();
            for (int i = 0; i < each.points.size(); i++) seriesRegions.add(new Region());
            regions.add(seriesRegions);
        }
        layoutPoints();
    }

    /** Clears the data and takes the tooltip cards away. */
    public void reset() {
        if (animator != null) animator.cancel();
        animationPending = false;
        seriesList.clear();
        regions.clear();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof ChartTooltipView) {
                ((ChartTooltipView) getChildAt(i)).setOn(false);
                removeViewAt(i);
            }
        }
        invalidate();
    }

    public void setAxisRange(int min, int max) {
        axisMin = min;
        axisMax = max;
        layoutPoints();
    }

    public ChartAnimation getChartAnimation() {
        return chartAnimation;
    }

    /** Shows the data, rising into place with the animation once the view has its size. */
    public void show(ChartAnimation animation) {
        chartAnimation = animation;
        if (getWidth() > 0 && getHeight() > 0) startAnimation();
        else animationPending = true;
    }

    public void updateValues(float[] values) {
        if (!seriesList.isEmpty()) seriesList.get(0).updateValues(values);
        layoutPoints();
    }

    /** Replays the animation over the changed data, or just redraws without one. */
    public void notifyDataUpdate() {
        if (chartAnimation != null) show(chartAnimation);
        else layoutPoints();
    }

    /** The touch area of each point of the first series, in the chart's coordinates. */
    public ArrayList<Rect> getPointRects() {
        ArrayList<Rect> rects = new ArrayList<>();
        if (!regions.isEmpty()) {
            for (Region region : regions.get(0)) rects.add(region.getBounds());
        }
        return rects;
    }

    public void showTooltip(ChartTooltipView tooltip) {
        if (tooltip.getParent() == null) addView(tooltip);
        tooltip.setOn(true);
        if (tooltip.showAnimator != null) tooltip.showAnimator.start();
    }

    /** Scrolls the scroller that holds the chart so that rect, widened by adjust, is on screen. */
    public void scrollToRect(Rect rect, float adjust) {
        Rect target = new Rect(rect);
        target.inset((int) -adjust, 0);
        requestRectangleOnScreen(target);
    }

    /** Whether a tap on a point is taken; kept for the older screens, which turn it off. */
    public boolean pointClickable = true;

    // The chained settings of the older screens.

    public BaseChartView setLabelsColor(int color) {
        style.labelColor = color;
        return this;
    }

    public BaseChartView setTooltips(ChartTooltipView tooltip) {
        tooltipView = tooltip;
        return this;
    }

    public BaseChartView setAxisBorderValues(int min, int max) {
        setAxisRange(min, max);
        return this;
    }

    public BaseChartView setYLabels(ChartStyles.ChartStyleType type) {
        style.labelStyle = type;
        return this;
    }

    public BaseChartView setXAxis(boolean enabled) {
        style.xAxisEnabled = enabled;
        return this;
    }

    public BaseChartView setYAxis(boolean enabled) {
        style.yAxisEnabled = enabled;
        return this;
    }

    public BaseChartView setPointClickable(boolean clickable) {
        pointClickable = clickable;
        return this;
    }

    public BaseChartView setAxisColor(int color) {
        style.axisColor = color;
        return this;
    }

    public BaseChartView setAxisThickness(float thickness) {
        style.axisThickness = thickness;
        return this;
    }

    /** The touch areas of a series' points, in the chart's coordinates. */
    public ArrayList<Rect> getEntriesArea(int seriesIndex) {
        ArrayList<Rect> rects = new ArrayList<>();
        if (seriesIndex < regions.size()) {
            for (Region region : regions.get(seriesIndex)) rects.add(region.getBounds());
        }
        return rects;
    }

    /** The older form; the card is placed by its own prepare call, so the flag changes nothing. */
    public void showTooltip(ChartTooltipView tooltip, boolean correctPosition) {
        showTooltip(tooltip);
    }

    /** Takes every tooltip card away. */
    public void dismissAllTooltips() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof ChartTooltipView) {
                ((ChartTooltipView) getChildAt(i)).setOn(false);
                removeViewAt(i);
            }
        }
    }

    public float getInnerChartLeft() {
        return getPaddingLeft();
    }

    public float getInnerChartRight() {
        return getWidth() - getPaddingRight();
    }

    /** Room above the points for the tooltip card. */
    public float getInnerChartTop() {
        return getPaddingTop() + ChartUtils.dp(40);
    }

    public float getInnerChartBottom() {
        return getHeight() - getPaddingBottom() - ChartUtils.dp(16.5f);
    }

    public static void applyShadowLayer(Paint paint, float alpha, int shadowColor) {
        if (Color.alpha(shadowColor) == 0) {
            paint.clearShadowLayer();
        } else {
            int color = Color.argb((int) (Color.alpha(shadowColor) * alpha), Color.red(shadowColor),
                    Color.green(shadowColor), Color.blue(shadowColor));
            paint.setShadowLayer(ChartUtils.dp(3), 0, ChartUtils.dp(2), color);
        }
    }

    private void startAnimation() {
        animationPending = false;
        if (animator != null) animator.cancel();
        final ChartAnimation animation = chartAnimation;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animation.duration);
        animator.setStartDelay(animation.delay);
        if (animation.interpolator != null) animator.setInterpolator(animation.interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                progress = (float) a.getAnimatedValue();
                if (animation.fromAlpha >= 0) setAlpha(animation.fromAlpha + (1f - animation.fromAlpha) * progress);
                layoutPoints();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled && animation.endAction != null) {
                    // A chart off the screen, or in a window that draws no frame, has not drawn its risen
                    // points: it draws them once off screen, so that what the subclass works out while
                    // drawing (its value range) is current when the end action reads it.
                    drawSeries(new Canvas(), seriesList);
                    animation.endAction.run();
                }
            }
        });
        progress = 0f;
        layoutPoints();
        animator.start();
    }

    /**
     * Spreads the points over equal columns across the inner width, each in its column's middle,
     * and maps each value from the axis range onto the inner height, scaled by the rise.
     */
    private void layoutPoints() {
        if (getWidth() <= 0 || getHeight() <= 0) return;
        float left = getInnerChartLeft();
        float top = getInnerChartTop();
        float bottom = getInnerChartBottom();
        float span = axisMax - axisMin == 0 ? 1f : axisMax - axisMin;
        for (ChartSeries series : seriesList) {
            int count = series.points.size();
            float column = count == 0 ? 0 : (getInnerChartRight() - left) / count;
            for (int i = 0; i < count; i++) {
                ChartPoint point = series.points.get(i);
                point.x = left + column * (i + 0.5f);
                float y = bottom - (point.value - axisMin) / span * (bottom - top);
                point.y = bottom - (bottom - y) * progress;
            }
        }
        updateRegions(regions, seriesList);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutPoints();
        if (animationPending && getWidth() > 0 && getHeight() > 0) startAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getInnerChartLeft(), right = getInnerChartRight();
        float top = getInnerChartTop(), bottom = getInnerChartBottom();
        axisPaint.setColor(style.axisColor);
        axisPaint.setStrokeWidth(style.axisThickness);
        if (gridEnabled) {
            for (int i = 0; i < 4; i++) {
                float y = top + (bottom - top) * i / 4;
                canvas.drawLine(left, y, right, y, axisPaint);
            }
        }
        if (style.xAxisEnabled) canvas.drawLine(left, bottom, right, bottom, axisPaint);
        if (style.yAxisEnabled) canvas.drawLine(left, top, left, bottom, axisPaint);
        if (!seriesList.isEmpty()) drawSeries(canvas, seriesList);
    }
}
