/*
 * Draws the dark shadow that sits over the moon image to show the lunar phase.
 * MoonPhaseLayout.setMoonTime sets previousDay, curDayOfMonth, monthLength, the wrap flags and
 * lastTime, then either sets interpolatedTime to 1 or runs an animator. onDraw blends the two day
 * values by interpolatedTime and rotates the canvas. It paints a dark half disc and then adds or
 * erases a half-width ellipse inside an offscreen layer. While drawing, it also pushes rotation,
 * scale and date text back to the layout and activity through the rotate and day-change listeners.
 */
package com.fenvaro.jpweatherinfo.moon_phase.moon_view;

import util.NewsRefreshTask;

import app.moon.MoonPhaseLayoutListener;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import java.text.Format;
import java.util.Calendar;

public class MoonBlackBackView extends View {
    /**
     * Target day including the hour fraction from changePreviousDay; previousDay is where an
     * animation starts from.
     */
    public float curDayOfMonth = 0f;
    public float previousDay;
    /**
     * setMoonTime replaces this with 29.5 or 30.5; it is the wrap value for the day arithmetic in
     * onDraw.
     */
    public float monthLength = 29;
    /**
     * Days from 15 up to this value form a band in which no shadow is drawn at all, so the disc
     * shows fully lit.
     */
    public float threshold;
    /**
     * Moon time from the latest setMoonTime call; while it is 0, setMoonTime treats the next call
     * as the first and skips animation.
     */
    public long lastTime;
    public final Calendar calendar = Calendar.getInstance();
    public final Paint edgePaint;
    public final Paint blurPaint;
    public final PorterDuffXfermode porterDuffXfermode;
    public final MoonAndAirMapHelper moon;

    /**
     * Animation progress from 0 to 1; at 1 onDraw shows curDayOfMonth directly.
     */
    public float interpolatedTime = 1f;
    /**
     * Set when time moves back across the month boundary, so the day value goes down past 0 and
     * wraps to monthLength.
     */
    public boolean backward = false;
    public boolean forward = false;
    public boolean needBlurMask;

    public MoonBlackBackView(Context context, AttributeSet attrs) {
        super(context, attrs);

        BlurMaskFilter mBlurMaskFilter = new BlurMaskFilter(50, BlurMaskFilter.Blur.NORMAL);
        edgePaint = new Paint();
        moon = new MoonAndAirMapHelper();
        threshold = 16f;
        edgePaint.setStrokeWidth(6);
        edgePaint.setAntiAlias(true);
        edgePaint.setColor(Color.BLACK);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        blurPaint = new Paint();
        blurPaint.setMaskFilter(mBlurMaskFilter);
        blurPaint.setColor(Color.BLACK);
        // The blur stroke is 1 px below Android P and 50 px from P on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            blurPaint.setStrokeWidth(1);
        } else {
            blurPaint.setStrokeWidth(50);
        }
        blurPaint.setStyle(Paint.Style.STROKE);
    }


    /**
     * Returns only the hour as a fraction of a day; minutes are ignored, so 18:30 gives 18/24 =
     * 0.75. From 23:55 to 23:59 it returns 0 instead of 23/24.
     */
    public final float changePreviousDay(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        float addDay;
        if (hour >= 23 && calendar.get(Calendar.MINUTE) >= 55) {
            hour = 0;
        }
        addDay = ((float) hour) / 24f;
        return addDay;
    }

    public float getCurDayOfMonth() {
        return curDayOfMonth;
    }

    public long getLastTime() {
        return lastTime;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        // Integer division happens before the float conversion, so a width of 301 gives 150.
        float halfWidth = width / 2;
        RectF rectf2 = new RectF();
        rectf2.left = 0;
        rectf2.top = 0;
        rectf2.right = width;
        rectf2.bottom = height;
        Paint paint = edgePaint;
        paint.setXfermode(null);
        // The offscreen layer lets the CLEAR xfermode below erase only this view's own shadow, not
        // what lies beneath it.
        int sc = canvas.saveLayer(rectf2, paint);
        canvas.save();
        paint.setAlpha(245);
        paint.setMaskFilter(null);
        float day;
        if (forward) {
            // Forward wrap example: previous 29, current 1, month 29.5, t 0.5 gives 29 + 1.5*0.5 =
            // 29.75, which wraps to 0.25.
            day = previousDay + (monthLength - previousDay + curDayOfMonth) * interpolatedTime;
            if (day > monthLength) {
                day = day - monthLength;
            }
        } else if (backward) {
            // Backward wrap example: previous 1, current 29, month 29.5, t 1 gives 1 - 1.5 = -0.5,
            // which wraps to 29.0.
            day = previousDay - (previousDay + monthLength - curDayOfMonth) * interpolatedTime;
            if (day < 0) {
                day = day + monthLength;
            }
        } else {
            day = previousDay + (curDayOfMonth - previousDay) * interpolatedTime;
        }
        float angle =0;
        // Before day 15, a = day/15; when a is below 0.5 the angle is 15 + a*15, so day 6 gives 21
        // degrees. After day 15 the angle moves from -30 toward 0; at month 29.5, day 22.25 gives
        // -15.
        if(day<15){
            float a=day/15f;
            if(a>=0.5f){
                angle=NewsRefreshTask.scaleAndShift(1.0f,a,15.0f,15);
            }else{
                angle=15+(a*15);
            }
        }else{
            float a=(day-15)/(monthLength-15);
            angle =-30+(a*30);
        }
        canvas.rotate(angle,halfWidth,halfWidth);
        // The listener is cast to MoonRotateListener to reach its layout. The moon image is then
        // rotated by the distance in days from the nearer month end, so day 20 of 29.5 gives 9.5
        // degrees.
        if (rotateListener != null) {
            float translateX;
            if (day < 15) {
                translateX = day;
            } else {
                translateX = monthLength - day;
            }
            MoonPhaseLayout layout = ((MoonRotateListener) rotateListener).layout;
            layout.binding.ivMoon.setRotation(translateX);
            if (layout.scrolling) {
                layout.dayPosition = day;
                // Only while scrolling does the day drive the moon scale, on top of the pinch
                // offset in baseScale.
                float scale = layout.baseScale + MoonPhaseLayout.scaleOfMoon(layout);
                layout.binding.divMoon.setScaleX(scale);
                layout.binding.divMoon.setScaleY(scale);
            }
            MoonPhaseLayout.MoonDayChangeListener dayChangeListener = layout.moonDayChangeListener;
            if (dayChangeListener != null) {
                // The text uses the latest target moon time, not the interpolated day that is
                // animating.
                long moonTime = layout.binding.viewMoonBlack.getLastTime();
                MoonPhaseLayoutListener layoutListener = (MoonPhaseLayoutListener) dayChangeListener;
                long zonedTime = MoonAndAirMapHelper.toWallClock(moonTime, MoonPhaseActivity.sTimeZone);
                MoonPhaseActivity activity = layoutListener.activity;
                boolean autoAdvancing = activity.binding.divMoon.autoAdvancing;
                Format detailFormat = activity.detailFormat;
                String detailText;
                boolean update;
                if (autoAdvancing) {
                    detailText = detailFormat.format(Long.valueOf(zonedTime));
                    // only refresh when the shown text changes
                    update = detailText != null && !detailText.equals(layoutListener.label);
                    if (update) {
                        layoutListener.label = detailText;
                    }
                } else {
                    // refresh at most every 10 minutes of moon time
                    update = Math.abs(layoutListener.lastTime - moonTime) >= 600000L;
                    detailText = update ? detailFormat.format(Long.valueOf(zonedTime)) : null;
                }
                // The day line and detail line are joined by a newline, and the activity's moon
                // info is refreshed for the same time.
                if (update) {
                    layoutListener.lastTime = moonTime;
                    String dayText = activity.dayFormat.format(Long.valueOf(zonedTime));
                    activity.binding.tvDay.setText(dayText + "\n" + detailText);
                    activity.updateMoonInfo(moonTime);
                }
            }
        }

        // The shadow is darkest near day 15: day 1 gives alpha 236 and day 15 gives 250.
        paint.setAlpha((int) (250 -Math.abs(day-15)));
        // From day 1 to 1.5 the whole disc is filled dark.
        if (day >= 1 && day <= 1.5) {
            //完全切成两边，第一次性变化
            canvas.drawArc(rectf2, 0, 360, true, paint);

        } else if (!(day >= 15 && day < threshold)) {
            //不在交界处的效果
            if (day <= 15) {
                // A waxing day darkens the left half (90 to 270 degrees); a waning day darkens the
                // right half.
                rectf2.left = rectf2.left + 1;
                canvas.drawArc(rectf2, 90, 180, true, paint);
            } else if (day >= threshold) {
                rectf2.left = rectf2.left - 1;
                canvas.drawArc(rectf2, 270f, 180f, true, paint);
            }
            // The ratio runs from 0 to 1 across each half of the month. Day 8.25 gives
            // (8.25-1.5)/13.5 = 0.5, and day 22.75 of 29.5 gives 6.75/13.5 = 0.5.
            float days;
            if (day < 15) {
                days = 13.5f;
            } else {
                days = monthLength - threshold;
            }
            float ratio;
            if (day < 15) {
                ratio = (day - 1.5f) * 1 / days;
            } else {
                if (day >= threshold) {
                    ratio = (day - threshold) * 1 / days;
                } else {
                    ratio = 0;
                }
            }
            if (ratio < 0) {
                ratio = 0;
            }
            float midDay =threshold+ days/2;         //过渡区不变化，总区域的中间时刻
            //计算蓝色遮罩的大小 0~width
            float drawWidth;
            // Half-width of the ellipse: it shrinks to 0 at ratio 0.5 and then grows again. With
            // width 300, a ratio of 0.2 or 0.8 gives 90, and a ratio of 0 gives 150.
            if (ratio == 0) {
                drawWidth = halfWidth;
            } else if (ratio <= 0.5f) {
                drawWidth = width * (0.5f - ratio);
            } else {
                drawWidth = width * (ratio - 0.5f);
            }
            //半径不能比屏幕的一半大
            if (drawWidth > halfWidth) {
                drawWidth = halfWidth;
            }
            //计算蓝色阴影的透明度
            int alpha = 255;
            // The glow fades out near full width: drawWidth/halfWidth of 0.9 gives 0.1*4*255 =
            // 102, and 0.75 gives 255, so there is no jump.
            if (drawWidth > halfWidth * 0.75f) {
                alpha = (int) ((1 - (drawWidth / halfWidth)) * 4 * (float) 255);
            }
            blurPaint.setAlpha(alpha);

            //圆心不变，扩大遮罩
            RectF rectf3 = new RectF();
            rectf3.left = halfWidth - drawWidth;
            rectf3.top = 0;
            rectf3.right = drawWidth + halfWidth;
            rectf3.bottom = height;
            // Up to day 8.25, a dark right half-ellipse is added to the dark left half, so more
            // than half the disc is dark. From there to day 15, the CLEAR oval erases part of the
            // left half instead.
            if (day <= 8.25) {
                canvas.drawArc(rectf3, 270, 180, true, paint);
                if (needBlurMask) {
                    //是否画光晕
                    if (rectf3.left == rectf3.right) {
                        //画一条竖线
                        canvas.drawLine(halfWidth, 0, halfWidth, height, blurPaint);
                    } else {
                        //绘制模糊边缘
                        canvas.drawArc(rectf3, 270, 180, false, blurPaint);
                    }
                }
            } else if (day < 15) {
                //整段擦掉
                paint.setXfermode(porterDuffXfermode);
                //画椭圆
                canvas.drawOval(rectf3, paint);
                if (needBlurMask) {
                    //绘制模糊边缘
                    canvas.drawArc(rectf3, 90, 180, false, blurPaint);
                }
            } else if (!(day >= 15 && day < threshold)) {
                // Up to midDay (threshold + days/2, for example 16 + 6.75 = 22.75), the oval is
                // cleared out of the right half. After that, a dark left half-ellipse is added.
                if (day <= midDay || ratio <= 0.5f) {
                    //整段擦掉
                    paint.setXfermode(porterDuffXfermode);
                    //画椭圆
                    canvas.drawOval(rectf3, paint);
                    if (needBlurMask) {
                        //是否画光晕
                        if (rectf3.left == rectf3.right) {
                            //画一条竖线
                            canvas.drawLine(halfWidth, 0, halfWidth, height, blurPaint);
                        } else {
                            //绘制模糊边缘
                            canvas.drawArc(rectf3, 270, 180, false, blurPaint);
                        }
                    }
                } else {
                    canvas.drawArc(rectf3, 90, 180, true, paint);
                    if (needBlurMask) {
                        canvas.drawArc(rectf3, 90, 180, false, blurPaint);
                    }
                }
            }
        }
        // restoreToCount pops both the plain save and the layer, which composites the erased
        // shadow onto the view.
        canvas.restore();
        canvas.restoreToCount(sc);

    }

    /**
     * onDraw casts this listener to MoonRotateListener, so no other implementation can be used
     * here.
     */
    public void setIRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public RotateListener rotateListener;

    public void setNeedBlurMask(boolean needBlurMask) {
        this.needBlurMask = needBlurMask;
    }

    public interface RotateListener {
    }
}
