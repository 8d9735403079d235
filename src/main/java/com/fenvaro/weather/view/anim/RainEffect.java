package com.fenvaro.weather.view.anim;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * Rain over the main screen's background: thin streaks falling at slightly different speeds. Each
 * drop keeps its place as a fraction of the view, so the rain fills any view size; a drop that
 * leaves the bottom comes back at the top.
 */
public final class RainEffect extends ParticleEffectView.Particle {
    static final int DROPS = 80;

    final float[] x = new float[DROPS];
    final float[] y = new float[DROPS];
    /** Share of the view's height that a drop falls per millisecond. */
    final float[] speed = new float[DROPS];
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Random random = new Random();

    public RainEffect() {
        paint.setColor(0x80FFFFFF);
        paint.setStrokeWidth(2f);
        for (int i = 0; i < DROPS; i++) {
            x[i] = random.nextFloat();
            y[i] = random.nextFloat();
            speed[i] = 0.0008f + random.nextFloat() * 0.0006f;
        }
    }

    @Override
    public void update(long deltaTime) {
        for (int i = 0; i < DROPS; i++) {
            y[i] += speed[i] * deltaTime;
            if (y[i] > 1f) {
                y[i] -= 1f;
                x[i] = random.nextFloat();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float length = height * 0.03f;
        for (int i = 0; i < DROPS; i++) {
            float dx = x[i] * width;
            float dy = y[i] * height;
            canvas.drawLine(dx, dy, dx - length * 0.2f, dy + length, paint);
        }
    }
}
