/*
 * Draws STAR_COUNT white circles at random spots, each of which brightens and dims over and over.
 * Positions, radii and phases are picked once in the constructor. The positions are stored as
 * fractions of the view's size, so the stars follow any resize. An endlessly repeating
 * three-second animator writes its value to mProgress and invalidates the view, and onDraw derives
 * each star's alpha from that progress.
 */
package com.fenvaro.weather.widget.anim.star;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * A night sky of white stars that twinkle while the view runs: {@link #onStart()} starts the
 * twinkling and {@link #onStop()} stops it, so that it runs only while shown.
 */
public class AnimatedStarsView extends View {

    private static final int STAR_COUNT = 60;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Values from 0 to 1, multiplied by the width and height at draw time.
     */
    private final float[] mX = new float[STAR_COUNT];
    private final float[] mY = new float[STAR_COUNT];
    private final float[] mRadius = new float[STAR_COUNT];
    private final float[] mPhase = new float[STAR_COUNT];
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private float mProgress;

    public AnimatedStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        Random random = new Random();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < STAR_COUNT; i++) {
            mX[i] = random.nextFloat();
            mY[i] = random.nextFloat();
            // Gives each star a radius from 0.5 to 1.5 dp, converted to pixels.
            mRadius[i] = (0.5f + random.nextFloat()) * density;
            mPhase[i] = random.nextFloat();
        }
        mAnimator.setDuration(3000);
        // The animator never ends by itself, so it keeps invalidating until onStop cancels it.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void onStart() {
        // Skipping an animator that is already running keeps repeated calls from restarting the
        // cycle at 0.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void onStop() {
        mAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each star brightens and fades once per cycle, from its own starting phase.
            float t = (mProgress + mPhase[i]) % 1f;
            // Maps t to alpha with a V shape. t 0 gives 255, t 0.25 gives 0.65 × 255 = 165, and t
            // 0.5 gives the floor of 0.3 × 255, which is 76.
            mPaint.setAlpha((int) (255 * (0.3f + 0.7f * Math.abs(1f - 2f * t))));
            canvas.drawCircle(mX[i] * getWidth(), mY[i] * getHeight(), mRadius[i], mPaint);
        }
    }
}
