/*
 * Window-insets animation callback that slides a view vertically while an insets animation runs.
 * On each frame it finds the first running animation whose type mask includes the value 8. It then
 * moves the view from endTranslation toward 0 by that animation's interpolated fraction.
 */
package app.sheet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import com.google.android.material.animation.AnimationUtils;

public final class SheetInsetsAnimationCallback extends WindowInsetsAnimationCompat.Callback {

    // 起始值
    public int startTranslation;
    // 结束值
    public int endTranslation;
    // 自身的位置
    final public int[] location = new int[2];
    final public View view;

    public SheetInsetsAnimationCallback(View view) {
        // DISPATCH_MODE_STOP stops these insets animation events from also going to the view's
        // children.
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }

    // 进行动画帧回调
    @NonNull
    @Override
    public final WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {

        // endTranslation must be set by the caller before frames arrive, since this class never
        // assigns it.
        for (WindowInsetsAnimationCompat animation : runningAnimations) {
            if ((animation.getTypeMask() & 8) != 0) {
                // Example: endTranslation 300 at fraction 0.25 gives 225, and at fraction 1 the
                // view reaches 0.
                float translation = AnimationUtils.lerp(
                        endTranslation,
                        0,
                        animation.getInterpolatedFraction()
                );
                // 设置动画平移进度Y
                view.setTranslationY(translation);
                // Only the first matching animation moves the view, and the insets are returned
                // unchanged.
                break;
            }
        }
        return insets;
    }
}
