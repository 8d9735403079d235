/*
 * Drives ParticleEffectView frames: on each animator tick it measures the wall-clock time since
 * the previous tick, passes that delta to every particle's update and invalidates the view so that
 * onDraw repaints.
 */
package com.fenvaro.weather.view.anim;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class ParticleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ParticleEffectView owner;

    public ParticleUpdateListener(ParticleEffectView view) {
        this.owner = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ParticleEffectView view = this.owner;
        boolean attached = view.isAttachedToWindow();
        ArrayList<ParticleEffectView.Particle> particles = view.particles;
        if (!attached || particles.isEmpty()) {
            // Cancelling does not end this call, so the current tick still updates the particles
            // and invalidates once.
            animation.cancel();
        }
        long currentTimeMillis = System.currentTimeMillis();
        long deltaTime = currentTimeMillis - view.lastFrameTime;
        // Fall back to a nominal frame time when the measured delta is negative or too large.
        if (deltaTime < 0L || deltaTime > 32L) {
            // On the first tick lastFrameTime is still 0, so the delta is close to the full epoch
            // time and 16 is used instead.
            deltaTime = 16L;
        }
        view.lastFrameTime = currentTimeMillis;
        for (ParticleEffectView.Particle particle : particles) {
            particle.update(deltaTime);
        }
        view.invalidate();
    }
}
