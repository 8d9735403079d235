/*
 * Animator listener that copies each animated float into the drawable held in the behavior's i
 * field. When that value changes, the drawable is flagged and invalidated. Nothing happens while
 * the drawable is null.
 */
package app.sheet;

import O5.f_2;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 底纸形状插值更新器
 */
public final class SheetShadowUpdater implements ValueAnimator.AnimatorUpdateListener {

    final public BottomSheetBehavior behavior;

    public SheetShadowUpdater(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce float values, because the cast unboxes the Float it returns.
        float value = (float) animation.getAnimatedValue();

        f_2 shapeDrawable = behavior.i;
        if (shapeDrawable != null) {
            // 插值变化时标记需要重建并重绘
            if (shapeDrawable.C.i != value) {
                shapeDrawable.C.i = value;
                shapeDrawable.G = true;
                shapeDrawable.invalidateSelf();
            }
        }
    }
}
