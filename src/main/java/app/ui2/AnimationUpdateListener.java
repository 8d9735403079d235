/*
 * Relays animator updates into alpha. Type 0 fades a Drawable out; any other type copies the
 * animated float into the end icon view's alpha.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.LibraryMembers;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final int type;
	public final Object target;

	public AnimationUpdateListener(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		Object target = this.target;
		switch (type) {
		// At fraction 0.25 the alpha is (int) (0.75 × 255) = 191, reaching 0 at fraction 1.
		case 0: {
			// Fades the drawable out as the animation progresses
			int alpha = (int) ((1.0F - valueAnimator.getAnimatedFraction()) * 255.0F);
			((Drawable) target).setAlpha(alpha);
			break;
		}
		default: {
			// The animator must yield Float values, or this cast fails.
			float alpha = (Float) valueAnimator.getAnimatedValue();
			// material's clear-text end-icon delegate: fade its end icon.
			((View) LibraryMembers.get(target, "endIconView")).setAlpha(alpha);
			break;
		}
		}
	}
}
