/*
 * Hosts a list of particles that a repeating one-second linear animator advances and repaints. The
 * animator starts when the view attaches and is cancelled when it detaches. On each tick
 * ParticleUpdateListener passes the elapsed milliseconds to every particle's update and
 * invalidates the view, and onDraw then has each particle draw itself in list order.
 */
package com.fenvaro.weather.view.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class ParticleEffectView extends View {
    public final ArrayList<Particle> particles;
    public final ValueAnimator animator;
    public long lastFrameTime;

    /**
     * Subclasses supply both halves: update moves state forward by a millisecond delta, and draw
     * renders the current state.
     */
    public abstract static class Particle {
        public abstract void draw(Canvas canvas);
        public abstract void update(long deltaTime);
    }

    public ParticleEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.particles = new ArrayList<>();
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.lastFrameTime = 0L;
        animator.setDuration(1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ParticleUpdateListener(this));
    }

    public final void clearParticles() {
        particles.clear();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Within this class the animator is started only here, so an animator the listener
        // cancelled for an empty list runs again after a fresh attach.
        this.animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        this.animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrayList<Particle> list = this.particles;
        if (list.isEmpty()) {
            return;
        }
        list.forEach((particle) -> {
            particle.draw(canvas);
        });
    }
}
