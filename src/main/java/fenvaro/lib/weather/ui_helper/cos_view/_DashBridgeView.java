/*
 * Draws a thick grey ring with a gap at the bottom, and on top of it a short green dash that
 * travels along the arc. The arc path and its length are cached, and are rebuilt only when a flag
 * marks them stale after a layout, angle or stroke change. Each draw then cuts the dash from the
 * cached PathMeasure at the current progress. A repeating animator runs only while the view is
 * attached, and right-to-left layouts mirror the whole drawing.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import anim.BridgeUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 自定义桥的控件
 */
public class _DashBridgeView extends View {
    // 画笔
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 桥的路径
    public final Path arcPath = new Path();
    // 进度路径
    public final Path progressPath = new Path();
    // 标记路径需要重新计算
    public boolean pathDirty = true;
    // 标记进度路径需要更新
    public boolean segmentDirty = true;
    // 路径测量工具
    public final PathMeasure pathMeasure = new PathMeasure();
    // 路径总长度
    public float pathLength;
    // 桥的角度
    public float arcDegrees = 60;
    // 当前进度（0~1）
    public float progress;
    // 静态进度（用于显示固定进度）
    public final float staticProgress = 0f;
    // 桥的笔触宽度
    public float strokeWidth;
    // 桥的基础颜色
    public final int baseColor = 0xFFBCBCBC;
    // 桥的进度颜色
    public final int progressColor = 0xFF1BD49C;
    // 动画
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public final boolean animationEnabled = true;

    public _DashBridgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置画笔属性
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xff666666);
        // 动画控制进度
        animator.setDuration(1000);
        // One pass from 0 to 1 lasts 1000ms and restarts at once, at a steady rate because of the
        // linear interpolator.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new BridgeUpdateListener(this));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationEnabled) {
            animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling keeps the infinite animator from firing while the view is off the window; the
        // next attach starts it again.
        animator.cancel();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            pathDirty = true;
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // 计算弧路径
        if (pathDirty) {
            arcPath.reset();
            double radian = Math.toRadians(arcDegrees / 2f);
            float cos = (float) Math.cos(radian);
            float centerX = getWidth() / 2f;
            // centerY is chosen so that a circle of radius centerY touching the top has its gap
            // ends, centerY·cos(half gap) below the centre, on the bottom edge; with a 60° gap,
            // cos 30° ≈ 0.866, so a 186.6px-high view gives centerY 100.
            float centerY = getHeight() / (1 + cos);
            float radius = Math.min(centerX, centerY) - strokeWidth;
            float left = centerX - radius;
            float top = centerY - radius;
            float right = centerX + radius;
            float bottom = centerY + radius;
            // Android angles run clockwise from 3 o'clock, so 90 is straight down; starting half
            // the gap past it and sweeping 360 minus the gap centres the gap at the bottom, e.g.
            // 120° to 420° for the default 60°.
            float startAngle = 90 + arcDegrees / 2;
            float sweepAngle = 360 - arcDegrees;
            arcPath.addArc(left, top, right, bottom, startAngle, sweepAngle);
            // 每次重新设置路径，PathMeasure才会生效
            pathMeasure.setPath(arcPath, false);
            pathLength = pathMeasure.getLength();
            pathDirty = false;
            segmentDirty = true;
        }

        if (animationEnabled) {
            // 动画更新进度路径
            progressPath.reset();
            if (progress > 0) {
                float dashLength = pathLength / 10f;  // 断点虚线长度
                float totalLength = dashLength + pathLength + strokeWidth; // 断点虚线总长度
                // The dash slides from wholly before the start to wholly past the end; with a
                // 500px arc and a 10px stroke the total is 560, so progress 0.5 gives the segment
                // 225..275, while progress 0 and progress 1 both draw nothing.
                float moveLength = totalLength * progress - strokeWidth / 2;
                float stopDist = moveLength - dashLength;

                if (moveLength > 0 && stopDist < pathLength) {
                    pathMeasure.getSegment(stopDist, moveLength, progressPath, true);
                }
            }
        } else if (segmentDirty) {
            progressPath.reset();
            if (staticProgress > 0) {
                float stopDist = staticProgress * pathLength;
                pathMeasure.getSegment(0, stopDist, progressPath, true);
            }
            segmentDirty = false;
        }

        boolean isRTL = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (isRTL) {
            canvas.save();
            canvas.scale(-1, 1, getWidth() / 2f, 0);
        }
        paint.setColor(baseColor);
        canvas.drawPath(arcPath, paint);
        paint.setColor(progressColor);
        canvas.drawPath(progressPath, paint);
        if (isRTL) {
            canvas.restore();
        }
    }

    /**
     * 设置桥的角度
     *
     * @param degree 角度 0° 至 360°
     */
    public void setBridgeDegree(float degree) {
        if (degree < 0 || degree > 360) {
            throw new IllegalArgumentException("_DashBridgeView 的角度必须大于0°小于360°：" + degree);
        }
        // degree is the visible sweep and arcDegrees the gap, so 300 gives the default 60° gap.
        arcDegrees = 360 - degree;
        pathDirty = true;
        invalidate();
    }

    public void setBridgeStrokeWidth(float strokeWidth) {
        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());
        paint.setStrokeWidth(this.strokeWidth);
        pathDirty = true;
        invalidate();
    }
}
