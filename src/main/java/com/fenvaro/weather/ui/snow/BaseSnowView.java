/*
 * Draws looping snowfall over a shaded top area by taking elapsedTime modulo 8000, the period of
 * its infinite animator whose updates go to SnowUpdateListener. For that time, onDraw draws each
 * flake, from five snowParticles lists, whose lifetime window contains it. A flake moves in a
 * straight line from its origin and fades near its end. The event, session and cache layers first
 * subtract their own offsets, which shifts their cycles against the main one.
 */
package com.fenvaro.weather.ui.snow;

import app.settings.ProviderFactory;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import snow.SnowBackdropView;
import snow.SnowFlake;
import snow.SnowUpdateListener;

import chart.ChartUtils;

public class BaseSnowView extends SnowBackdropView {

    public final Paint dotPaint = new Paint();
    public final Paint glowPaint = new Paint();
    public final Paint gradientPaint = new Paint();
    public Path gradientPath = new Path();
    public final ValueAnimator animator;

    public ProviderFactory snowParticles;
    public long startTime;
    public long eventOffset = 0L;
    public long sessionOffset = 0L;
    public long cacheOffset = 0L;
    public long elapsedTime = 0L;
    public float alpha = 1.0F;

    public BaseSnowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint haloPaint = new Paint();
        dotPaint.setColor(Color.WHITE);
        // Dots blur by 1 dp and glow ovals by 5 dp, so the glow layer has softer edges.
        dotPaint.setMaskFilter(new BlurMaskFilter(ChartUtils.dp(1.0f), BlurMaskFilter.Blur.NORMAL));
        haloPaint.setColor(Color.WHITE);
        haloPaint.setMaskFilter(new BlurMaskFilter(ChartUtils.dp(3.0f), BlurMaskFilter.Blur.NORMAL));
        glowPaint.setColor(Color.WHITE);
        glowPaint.setMaskFilter(new BlurMaskFilter(ChartUtils.dp(5.0f), BlurMaskFilter.Blur.NORMAL));
        gradientPaint.setColor(Color.WHITE);
        int screenWidth = ChartUtils.screenWidth(getContext());
        // The shade runs down from y 0 to y equal to the screen width, going from the parsed ARGB
        // colour to colour 0, which is fully transparent; CLAMP keeps colour 0 below that point.
        gradientPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, screenWidth, Color.parseColor("#24FFFFFF"), 0, Shader.TileMode.CLAMP));
        gradientPath = new Path();
        // The path is a square with screen-width sides at the top-left corner, and it is the only
        // area the shade fills.
        gradientPath.moveTo(0.0f, 0.0f);
        gradientPath.lineTo(0.0f, screenWidth);
        gradientPath.lineTo(screenWidth, screenWidth);
        gradientPath.lineTo(screenWidth, 0.0f);
        gradientPath.close();
        setWillNotDraw(false);
        ValueAnimator snowAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator = snowAnimator;
        // One pass is 8000 ms, the same period as the modulo in onDraw.
        snowAnimator.setDuration(8000L);
        snowAnimator.addUpdateListener(new SnowUpdateListener(this));
        snowAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    // Fades a flake out during the last 2000 ms of its lifetime.
    public static void applyFade(Paint paint, long currentTime, SnowFlake snowFlake) {
        long endTime = snowFlake.endTime;
        int flakeAlpha = snowFlake.alpha;
        if (endTime >= currentTime) {
            if (endTime - 2000 < currentTime) {
                // For endTime 7000, currentTime 6000 and alpha 255, the paint gets (1000 × 255) /
                // 2000 = 127, and at 7000 it reaches 0. A flake whose end has passed keeps its
                // full alpha here, but every caller skips such flakes before drawing.
                paint.setAlpha((int) (((endTime - currentTime) * flakeAlpha) / 2000.0f));
                return;
            }
        }
        paint.setAlpha(flakeAlpha);
    }

    public final void drawFlake(Canvas canvas, long currentTime, SnowFlake snowFlake) {
        // Both ends of the lifetime window are inclusive.
        if (snowFlake.startTime > currentTime || snowFlake.endTime < currentTime) {
            return;
        }
        Paint paint = this.dotPaint;
        applyFade(paint, currentTime, snowFlake);
        // Position is origin plus velocity times the time since start; for example originY 100,
        // velocityY 0.05 and 2000 units in give y 200.
        canvas.drawCircle((snowFlake.originX + ((((float) currentTime) - snowFlake.startTime) * snowFlake.velocityX)), (snowFlake.originY + ((((float) currentTime) - snowFlake.startTime) * snowFlake.velocityY)), snowFlake.radius, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.alpha <= 0.001d) {
            return;
        }
        ProviderFactory provider = this.snowParticles;
        // Any state other than VISIBLE skips drawing.
        if (provider == null || getVisibility() != View.VISIBLE) {
            return;
        }
        canvas.drawPath(this.gradientPath, this.gradientPaint);
        long currentTime = this.elapsedTime % 8000;
        this.dotPaint.setColor(Color.WHITE);
        for (SnowFlake snowFlake : (ArrayList<SnowFlake>) provider.engineProvider) {
            drawFlake(canvas, currentTime, snowFlake);
        }
        for (SnowFlake snowFlake : (ArrayList<SnowFlake>) provider.settingsProvider) {
            if (snowFlake.startTime > currentTime || snowFlake.endTime < currentTime) {
                continue;
            }
            // Drawn inline instead of through drawFlake because this layer needs glowPaint and an
            // oval shape; a radius of 6 gives an oval 12 wide and 10 tall.
            Paint paint = this.glowPaint;
            applyFade(paint, currentTime, snowFlake);
            float x = (snowFlake.originX + ((((float) currentTime) - snowFlake.startTime) * snowFlake.velocityX));
            float y = (snowFlake.originY + ((((float) currentTime) - snowFlake.startTime) * snowFlake.velocityY));
            float radius = snowFlake.radius;
            canvas.drawOval(x - radius, y - (radius / 1.2f), x + radius, y + (radius / 1.2f), paint);
        }
        // With elapsedTime 9500 and eventOffset 3000 this layer sits at 6500 while the main layers
        // sit at 1500. Java's % keeps the sign of its left operand, so a larger offset gives a
        // negative time, and drawFlake then skips every flake whose startTime is above it.
        long eventTime = (this.elapsedTime - this.eventOffset) % 8000;
        for (SnowFlake snowFlake : (ArrayList<SnowFlake>) provider.eventProvider) {
            drawFlake(canvas, eventTime, snowFlake);
        }
        long sessionTime = (this.elapsedTime - this.sessionOffset) % 8000;
        // With elapsedTime 9500 and sessionOffset 12000 the result is -2500, which returns here
        // and so also leaves the later cache layer undrawn.
        if (sessionTime < 0) {
            return;
        }
        for (SnowFlake snowFlake : (ArrayList<SnowFlake>) provider.sessionProvider) {
            drawFlake(canvas, sessionTime, snowFlake);
        }
        long cacheTime = (this.elapsedTime - this.cacheOffset) % 8000;
        if (cacheTime < 0) {
            return;
        }
        for (SnowFlake snowFlake : (ArrayList<SnowFlake>) provider.cacheProvider) {
            drawFlake(canvas, cacheTime, snowFlake);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int screenWidth = ChartUtils.screenWidth(getContext());
        // Ignores the measure specs: the view is screen width wide and 2.5 times that tall, for
        // example 1080 by 2700.
        setMeasuredDimension(screenWidth, (int) (screenWidth * 2.5f));
    }

    @Override
    public void setAlpha(float alpha) {
        // Keeps a copy that onDraw checks, so a view faded to 0.001 or below skips all drawing
        // work.
        this.alpha = alpha;
        super.setAlpha(alpha);
    }
}
