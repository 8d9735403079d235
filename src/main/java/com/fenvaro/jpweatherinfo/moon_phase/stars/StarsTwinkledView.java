/*
 * Draws white dots that drift horizontally across the view: those whose x field is 1 use a
 * sine-based alpha, and the rest are fully opaque. The star list is built on the first onDraw that
 * finds the view larger than 10 px on each side. Each draw call then moves every star by its own
 * offset plus the shared expandSpeed set through setExpandSpeed. Stars are changed in place, so
 * positions carry over between draws.
 */
package com.fenvaro.jpweatherinfo.moon_phase.stars;

import app.moonphase.StarParams;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class StarsTwinkledView extends View {
    public final ValueAnimator animator;
    public final Paint paint;
    

    public ArrayList<StarParams> lstStars;
    public float twinkleProgress ;
    public float expandSpeed;
    public final Random random ;
    public long frameTime = 0;

    public StarsTwinkledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        animator = ValueAnimator.ofFloat(0f, 1f);
        twinkleProgress = 1;
        random = new Random();


        setWillNotDraw(false);
        paint.setColor(Color.WHITE);

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator.end();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (lstStars == null) {
            // Width and height are 0 before layout, so while getStarManage returns null nothing is
            // drawn and the next draw tries again.
            lstStars = getStarManage();
            if (lstStars == null) {
                return;
            }
        }

        for (StarParams star : lstStars) {

            paint.setStrokeWidth(star.size);

            // drift the star horizontally and wrap it around the view's edges
            if (star.alpha < 0) {
                // A star past the left edge is placed 0–19 px beyond the right edge.
                star.alpha = getWidth() + random.nextInt(20);
            }

            // Moves left by offset + expandSpeed each draw, e.g. offset 2 and speed 1 move it 3
            // px; a negative sum moves it right.
            star.alpha -= (star.offset + expandSpeed);

            // A star drifting rightward more than 10 px past the right edge restarts between -10
            // and 14 px.
            if (star.offset + expandSpeed < 0 && star.alpha > getWidth() + 10) {
                star.alpha = random.nextInt(25) - 10;
            }

            // drawCircle takes star.alpha as x, star.color as y and star.radius as the radius.
            int bigStar = star.x;
            float cX = star.radius;
            int cY = star.color;

            if (bigStar == 1) {
                // sin(progress·π)·255: 0.5 gives 255, 0.25 about 180, and 0 or 1 about 0.
                paint.setAlpha((int) (Math.sin(twinkleProgress * Math.PI) * 255));
                canvas.drawCircle(star.alpha, cY, cX, paint);
            } else {
                paint.setAlpha(255);
                canvas.drawCircle(star.alpha, cY, cX, paint);
            }
        }
    }

    private ArrayList<StarParams> getStarManage() {
        int width = getWidth();
        int height = getHeight();
        if (width > 10 && height > 10) {
            var list = new ArrayList<StarParams>();
            Random random = new Random();

            // Builds 360 stars at random positions: 320 with third argument 0 and last argument
            // 0..4, then 40 with third argument 1 and last argument 2..4.
            for (int i = 0; i < 320; i++) {
                int x = random.nextInt(width);
                int y = random.nextInt(height);
                final int alpha = random.nextInt(5);
                list.add(new StarParams(x, y, 0, alpha));
            }

            for (int i = 0; i < 40; i++) {
                int x = random.nextInt(width);
                int y = random.nextInt(height);
                final int alpha = random.nextInt(3) + 2;
                list.add(new StarParams(x, y, 1, alpha));
            }

            return list;
        }

        return null;
    }

    public void setExpandSpeed(float expandSpeed) {
        this.expandSpeed = expandSpeed;
    }

}
