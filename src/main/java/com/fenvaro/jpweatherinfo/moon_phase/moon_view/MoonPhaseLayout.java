/*
 * Hosts the moon image and its shadow view, and turns gestures into moon time and scale. A
 * one-finger drag maps horizontal travel to time at 15 days per view width, and a pinch scales the
 * moon container between 0.6 and 1.5. setMoonTime is the single entry point for time changes: it
 * clamps the time, feeds the shadow view its previous and current day, wrap direction and month
 * length, then animates or redraws. The scrolling flag it stores decides whether onTouchEvent
 * handles gestures at all.
 */
package com.fenvaro.jpweatherinfo.moon_phase.moon_view;

import units.UnitConverter;

import app.moon.MoonPhaseLayoutListener;
import app.moon2.MoonBackAnimationListener;
import app.resources.ResourceIds;

import android.annotation.SuppressLint;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.jpweatherinfo.R;
import com.fenvaro.jpweatherinfo.databinding.CustomViewMoonPhaseBinding;

public class MoonPhaseLayout extends ConstraintLayout {
    public final CustomViewMoonPhaseBinding binding;
    public float downX;
    public float lastX;
    /**
     * Written by each setMoonTime call; it gates gesture handling here and day-based scaling in
     * the shadow view.
     */
    public boolean scrolling = false;
    /**
     * Pinch offset that is added to the day-based scale from getScaleOfMoon.
     */
    public float baseScale = 1.0f;
    /**
     * Written by MoonBlackBackView.onDraw while scrolling, and read by getScaleOfMoon.
     */
    public float dayPosition = 1;
    /**
     * Moon time when the finger went down; a value of 0 turns drag handling off until the next
     * ACTION_DOWN.
     */
    public long touchStartTime;
    public MoonDayChangeListener moonDayChangeListener;
    public boolean autoAdvancing = false;
    public final Handler handler = new Handler();
    /**
     * cancelAutoAdvance removes this task from the handler.
     */
    public final AutoAdvanceTask autoAdvanceTask = new AutoAdvanceTask();

    public double pinchStartDistance;
    public double pinchDistance;

    public class AutoAdvanceTask implements Runnable {
        @Override
        public final void run() {
            // Steps the moon two hours ahead with scrolling on and no animation; it does not
            // repost itself.
            setMoonTime(getMoonLastTime() + 2 * 3600 * 1000, true, false); // 2 hours
        }
    }

    public MoonPhaseLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = CustomViewMoonPhaseBinding.inflate(inflater, this, true);
        if (attrs != null) {
            @SuppressLint("Recycle")
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.styleIds);
            // The blur edge comes from styled attribute index 0 and defaults to on.
            binding.viewMoonBlack.setNeedBlurMask(typedArray.getBoolean(0, true));
            typedArray.recycle();
        }

        // The shadow view reaches back to this layout through the listener during each draw.
        binding.viewMoonBlack.setIRotateListener(new MoonRotateListener(this));
    }

    private float getScaleOfMoon() {
        // The scale bump rises from 0 to 0.1 at day 15 and then falls back: day 7.5 and day 22.5
        // both give 0.05, and day 30 gives 0.
        if (dayPosition <= 15)
            return (dayPosition * 0.1f / 15);
        return 0.1f * (2 - dayPosition / 15);
    }

    public static float scaleOfMoon(MoonPhaseLayout layout) {
        return layout.getScaleOfMoon();
    }

    public MoonBlackBackView getBlackBackgroundView() {
        return binding.viewMoonBlack;
    }

    // 通过滑动更改月相的图标, 需要添加事件分发
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // When not in scrolling mode, all gestures fall through to the default handling.
        if (!scrolling)
            return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAutoAdvance();
                downX = event.getX();
                lastX = event.getX();
                touchStartTime = getMoonLastTime();
                // Returning true keeps the later move and up events of this gesture coming here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchStartTime = 0;
                // The star view's expand speed is reset to 0 when the finger lifts.
                if (moonDayChangeListener != null)
                    ((MoonPhaseLayoutListener) moonDayChangeListener).activity.binding.startsTwinkView.setExpandSpeed(0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger sets the pinch baseline and sets touchStartTime to 0, so
                // dragging stays off until the next down.
                if (event.getPointerCount() >= 2) {
                    pinchStartDistance = calculatePinchDistance(event);
                    touchStartTime = 0;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pinchDistance = pinchStartDistance = 0;
                // Keeps only the pinch part of the current scale, so later day changes add to it
                // without losing the zoom.
                baseScale = binding.divMoon.getScaleX() - getScaleOfMoon();
                break;
            case MotionEvent.ACTION_MOVE:
                // 縮放手勢偵測
                if (event.getPointerCount() >= 2) {
                    pinchDistance = calculatePinchDistance(event);
                    //间距超过30个像素，视为缩放,防 误判
                    if (Math.abs(pinchDistance - pinchStartDistance) < 30)
                        break;
                    // Example: a spread from 200 to 300 px gives 0.25. Closing from 200 to 140
                    // gives -0.15, doubled to -0.3.
                    if (pinchStartDistance != 0) {
                        double scale = (pinchDistance - pinchStartDistance) / pinchStartDistance * 0.5f;
                        if (pinchDistance < pinchStartDistance) {
                            //缩小，放大加速
                            scale = scale * 2;
                        }
                        scale = baseScale + getScaleOfMoon() + scale;
                        if (scale > 1.5f) {
                            scale = 1.5f;
                        } else if (scale < 0.6f) {
                            scale = 0.6f;
                        }
                        //限制缩放范围0.6-1.5
                        binding.divMoon.setScaleX(((float) scale));
                        binding.divMoon.setScaleY(((float) scale));
                    }
                    break;
                }

                // 滑动手勢偵測
                if (event.getPointerCount() == 1 && touchStartTime > 0) {
                    float currentX = event.getX();
                    float delta = lastX - currentX;
                    // Moves of 5 px or less since the last handled point are ignored.
                    if (Math.abs(delta) > 5 && getWidth() > 0) {
                        // A full-width drag equals 15 days at 8.64E7 ms each, and dragging left
                        // moves time forward. With width 1000, moving 200 px left adds 3 days from
                        // the start time.
                        long newMoonTime = (long) (touchStartTime
                                - (currentX - downX) / getWidth() * 15 * 8.64E7);
                        setMoonTime(newMoonTime, true, false);
                        lastX = currentX;

                        if (moonDayChangeListener != null) {
                            // Delta is positive when the finger moves left; it is clamped to plus
                            // or minus 10 before being used as the star expand speed.
                            if (delta > 10) {
                                delta = 10;
                            } else if (delta < -10) {
                                delta = -10;
                            }
                            ((MoonPhaseLayoutListener) moonDayChangeListener).activity.binding.startsTwinkView.setExpandSpeed(delta);
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public long getMoonLastTime() {
        return binding.viewMoonBlack.getLastTime();
    }

    public final void setMoonTime(long timeMillis, boolean scrolling, boolean animate) {

        CustomViewMoonPhaseBinding binding = this.binding;
        this.scrolling = scrolling;
        // Time is clamped to the range from 0 up to this upper bound, and reaching the bound
        // clears the auto-advance flag.
        if (timeMillis > 2492985600000L) {
            if (autoAdvancing)
                autoAdvancing = false;
            timeMillis = 2492985600000L;
        } else if (timeMillis < 0) {
            timeMillis = 0;
        }
        MoonBlackBackView blackBackground = binding.viewMoonBlack;
        // On the first call both days get the same value, so there is nothing to animate between.
        if (blackBackground.getLastTime() == 0) {
            float day = blackBackground.moon.lunarDay(timeMillis, null);
            float addDay = blackBackground.changePreviousDay(timeMillis);
            blackBackground.previousDay = blackBackground.curDayOfMonth = day + addDay;
        } else {
            blackBackground.previousDay = blackBackground.curDayOfMonth;
            blackBackground.curDayOfMonth = blackBackground.moon.lunarDay(timeMillis, null);
            float addDay = blackBackground.changePreviousDay(timeMillis);

            float testDay = blackBackground.curDayOfMonth + addDay;
            // The new day is accepted if it moves the same way as time or differs by at least one
            // day; otherwise the old day is kept. For example, with previous 10.5 and a later time
            // giving 10.25, the value stays 10.5.
            if (timeMillis > blackBackground.getLastTime() && (testDay > (blackBackground.previousDay) || Math.abs(testDay - blackBackground.previousDay) >= 1)) {
                blackBackground.curDayOfMonth = testDay;
            } else if (timeMillis <= blackBackground.getLastTime() && (testDay < (blackBackground.previousDay) || Math.abs(testDay - blackBackground.previousDay) >= 1)) {
                blackBackground.curDayOfMonth = testDay;
            } else {
                blackBackground.curDayOfMonth = blackBackground.previousDay;
            }
            // A smaller day at a later time means the month end was crossed, so the view wraps
            // forward; backward is the mirror case.
            if (blackBackground.curDayOfMonth < blackBackground.previousDay && timeMillis > blackBackground.getLastTime()) {
                blackBackground.forward = true;
            } else {
                blackBackground.forward = false;
            }
            if (blackBackground.curDayOfMonth > blackBackground.previousDay && timeMillis < blackBackground.getLastTime()) {
                blackBackground.backward = true;
            } else {
                blackBackground.backward = false;
            }
        }


        //判断当前月是否是30天
        if (blackBackground.moon.lunarDay(timeMillis + 24 * 60 * 60 * 1000L * (30 - blackBackground.moon.lunarDay(timeMillis, null)), null) == 30) {
            // Steps ahead by (30 - current lunar day) days and checks whether lunarDay then
            // reports 30; if so the month length is 30.5, otherwise 29.5.
            blackBackground.monthLength = 30.5f;
        } else {
            blackBackground.monthLength = 29.5f;
        }

        if (blackBackground.monthLength == 30) {
            blackBackground.threshold = 16;
        } else {
            blackBackground.threshold = 16;
        }

        // This must come after the comparisons above, which read the previous lastTime.
        blackBackground.lastTime = timeMillis;

        if (animate) {
            // Animation restarts the blend from previousDay over 1 s; without it, interpolatedTime
            // is set to 1 and the view redraws straight at the new day.
            blackBackground.interpolatedTime = 0f;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new MoonBackAnimationListener(blackBackground));

            valueAnimator.start();
        } else {
            blackBackground.interpolatedTime = 1f;
            blackBackground.invalidate();
        }

        //默认状态下Moon图片没有缩放处理
        if (!scrolling) {
            // Outside scrolling mode the moon container gets 5 dp margins on every side.
            int padding = (int) UnitConverter.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f);
            ((LayoutParams) binding.divMoon.getLayoutParams()).setMargins(padding, padding, padding, padding);
        }
    }

    public final void cancelAutoAdvance() {
        if (autoAdvancing) {
            autoAdvancing = false;
            handler.removeCallbacks(autoAdvanceTask);
        }
    }

    /**
     * 设置月相背景样式
     *
     * @param isDaily 是否是日间模式
     */
    public void setBackground(boolean isDaily) {
        if (isDaily) {
            binding.ivMoon.setBackgroundResource(R.drawable.moon_phase_new);
        } else {
            binding.ivMoon.setBackgroundResource(R.drawable.moon_phase_night_new);
        }
    }

    public void setMoonDayChangeListener(MoonDayChangeListener listener) {
        moonDayChangeListener = listener;
    }

    public static double calculatePinchDistance(MotionEvent motionEvent) {
        // Only exactly two pointers give a distance; any other count returns 0, and a 0 baseline
        // makes onTouchEvent skip scaling.
        if (motionEvent.getPointerCount() == 2) {
            float x = motionEvent.getX(0) - motionEvent.getX(1);
            float y = motionEvent.getY(0) - motionEvent.getY(1);
            return Math.sqrt(x * x + y * y);
        }
        return 0;
    }


    /**
     * onTouchEvent and MoonBlackBackView cast this to MoonPhaseLayoutListener to reach the
     * activity.
     */
    public interface MoonDayChangeListener {
    }
}
