/*
 * Draws an air-quality gauge: a faint 290-degree track, a progress arc over it tinted by
 * AqiHelper.getLevelColorRes for the current number, that number in large text at the center, a
 * caption below it and, optionally, the min and max figures under the arc ends. Callers style it
 * with setPaintParams and then call setValuesWithAnim. That call starts two animators that move
 * mIncludedAngle and mAnimatorValue, and every animation frame posts an invalidate. onDraw then
 * rereads both fields along with a center computed from the current size.
 */
package com.fenvaro.weather.widget.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DisplayUtil;

import app.util3.AqiHelper;

import java.util.Locale;

public class AqiArcView extends View {
    public Paint mArcPaint;
    public Paint mValuePaint;
    public Paint mDescPaint;
    /**
     * Angles are in Canvas degrees, clockwise from three o'clock; starting at 125 and sweeping
     * mAngle 290 ends at 415, the same ray as endAngle 55, which leaves a 70-degree gap at the
     * bottom.
     */
    public float startAngle = 125;
    public float endAngle = 55;
    public float mAngle = 290;
    /**
     * Sweep of the colored progress arc; it stays 0 until an animation runs and is changed only by
     * the angle animator.
     */
    public float mIncludedAngle = 0f;
    /**
     * Number currently shown; it also picks the progress arc color each frame, so the color can
     * change level while the number animates.
     */
    public int mAnimatorValue;
    public int mMaxValue;
    public int mMinValue;
    public float centerX;
    public float centerY;
    /**
     * Used as a plain pixel inset when sizing the arc bounds, but passed through dp2px when set as
     * the stroke width in initPaint.
     */
    public int mStrokeWith = 6;// 画笔宽度
    public String mDes = "";
    public boolean isRtl;
    public boolean showMaxMinValue;

    public AqiArcView(Context context) {
        this(context, null);
    }

    public AqiArcView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AqiArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initPaint();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed each frame so the text follows size changes; integer division drops the half
        // pixel on odd sizes.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        drawArc(canvas);
        drawText(canvas);
    }

    /**
     * 绘制圆环
     */
    private void drawArc(Canvas canvas) {
        mArcPaint.setColor(Color.WHITE);
        mArcPaint.setAlpha(100);
        // Left, top and right are inset by the stroke plus 5dp, the bottom only by the stroke, so
        // the oval is not vertically symmetric.
        RectF rectF = new RectF(mStrokeWith + DisplayUtil.dp2px(5), mStrokeWith + DisplayUtil.dp2px(5), getWidth() - mStrokeWith - DisplayUtil.dp2px(5), getHeight() - mStrokeWith);
        canvas.drawArc(rectF, startAngle, mAngle, false, mArcPaint);
        mArcPaint.setColor(getResources().getColor(AqiHelper.getLevelColorRes(mAnimatorValue, 0)));
        mArcPaint.setAlpha(255);
        // In right-to-left locales the progress starts at the other end of the track (55 degrees)
        // and sweeps counter-clockwise by the same amount, mirroring the left-to-right fill.
        if (!isRtl)
            canvas.drawArc(rectF, startAngle, mIncludedAngle, false, mArcPaint);
        else
            canvas.drawArc(rectF, 55f, -mIncludedAngle, false, mArcPaint);
    }

    /**
     * 绘制文字
     */
    private void drawText(Canvas canvas) {
        Rect bound = new Rect();
        //绘制动画数值
        String showValue = String.valueOf(mAnimatorValue);
        mValuePaint.getTextBounds(showValue, 0, showValue.length(), bound);
        // With CENTER alignment x is the middle of the text; y is the baseline, so the digits sit
        // just above the center line.
        canvas.drawText(String.valueOf(mAnimatorValue), centerX, centerY , mValuePaint);

        //绘制标题描述
        mDescPaint.getTextBounds(mDes, 0, mDes.length(), bound);
        // The caption baseline goes one caption height plus 12dp below the center, under the
        // number.
        canvas.drawText(mDes, centerX, centerY + bound.height() + DisplayUtil.dp2px(12), mDescPaint);
        if (showMaxMinValue){
            String minShowValue = String.valueOf(mMinValue);
            String maxShowValue = String.valueOf(mMaxValue);
            // 保存数值文字大小，绘制最小最大值后恢复
            float valueTextSize = mValuePaint.getTextSize();
            mValuePaint.setTextSize(DisplayUtil.dp2px(18));
            mValuePaint.getTextBounds(minShowValue, 0, minShowValue.length(), bound);
            // Min is centered at 0.4 of the half-width minus 5dp and max, mirrored, at 1.6 of it
            // plus 5dp, both at 1.75 of the half-height plus text height and 5dp; for a 200x200
            // view that is near x 40 and x 160, below y 175.
            canvas.drawText(minShowValue, (float) (centerX - centerX * 0.6 - DisplayUtil.dp2px(5)), (float) (centerY + centerY * 0.75 + bound.height() + DisplayUtil.dp2px(5)), mValuePaint);
            mValuePaint.getTextBounds(maxShowValue, 0, maxShowValue.length(), bound);
            canvas.drawText(maxShowValue, (float) (centerX + centerX * 0.6 + DisplayUtil.dp2px(5)), (float) (centerY + centerY * 0.75 + bound.height() + DisplayUtil.dp2px(5)), mValuePaint);
            mValuePaint.setTextSize(valueTextSize);
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Read once at construction from the default locale, not from the view's layout direction,
        // so a later locale change does not flip the arc.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 抗锯齿
        mArcPaint.setAntiAlias(true);
        // 设置画笔颜色
        mArcPaint.setColor(Color.WHITE);
        // 设置画笔不透明度
        mArcPaint.setAlpha(100);
        mArcPaint.setStrokeJoin(Paint.Join.ROUND);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        // 设置绘制模式
        mArcPaint.setStyle(Paint.Style.STROKE);
        // 设置画笔宽度
        mArcPaint.setStrokeWidth(DisplayUtil.dp2px(mStrokeWith));
        // 文字画笔
        mValuePaint = new Paint();
        mValuePaint.setAntiAlias(true);
        mValuePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(DisplayUtil.sp2px(getContext(), 35));
        // 描述文字画笔
        mDescPaint = new Paint();
        mDescPaint.setAntiAlias(true);
        mDescPaint.setColor(Color.WHITE);
        mDescPaint.setAlpha(120);
        mDescPaint.setTextAlign(Paint.Align.CENTER);
        mDescPaint.setTextSize(DisplayUtil.sp2px(getContext(), 14));
        // Default caption until setValuesWithAnim supplies one.
        mDes = getContext().getString(R.string.co_air_quality);
    }

    /**
     * values min-max
     */
    private void setAnimation(float startFloatValue, float endFloatValue, int endIntValue, long duration) {
        // This animator keeps ValueAnimator's default interpolator while the number animator below
        // is linear, so arc and number move at different paces over the same duration.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startFloatValue, endFloatValue);
        valueAnimator.setDuration(duration);
        valueAnimator.setTarget(mIncludedAngle);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIncludedAngle = (float) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.start();
        // Starts from the number currently shown, so a repeated call counts from the old value
        // while the arc restarts from startFloatValue.
        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(mAnimatorValue, endIntValue);
        valueAnimator2.setDuration(duration);
        valueAnimator2.setInterpolator(new LinearInterpolator());
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatorValue = (int) valueAnimator2.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator2.start();
    }

    /**
     * The new alphas and showMaxMinValue take effect on the next redraw, since this method does
     * not invalidate.
     */
    public void setPaintParams(int colorArc, int colorValue, int colorDes, boolean showMaxMinValue) {
        mArcPaint.setColor(colorArc);
        mArcPaint.setAlpha(200);
        mValuePaint.setColor(colorValue);
        mValuePaint.setAlpha(220);
        mDescPaint.setColor(colorDes);
        mDescPaint.setAlpha(180);
        this.showMaxMinValue = showMaxMinValue;
    }

    /**
     * 动画显示
     *
     * @param minValue 最小值
     * @param maxValue 最大值
     * @param endValue 结束值
     * @param des      描述
     * @param duration 动画时长
     */
    public void setValuesWithAnim(int minValue, int maxValue, int endValue, String des, long duration) {
        mDes = des;
        mMaxValue = maxValue;
        mMinValue = minValue;
        // Values above the max are clamped so the sweep cannot pass the track end; lower values
        // are not clamped, and minValue is only drawn as a label.
        if (endValue > maxValue) {
            endValue = maxValue;
        }
        // Fraction of maxValue scaled onto the track: endValue 150 with maxValue 300 gives 0.5 *
        // 290 = 145 degrees.
        float angle = (float) endValue / maxValue * mAngle;
        setAnimation(0, angle, endValue, duration);
    }
}
