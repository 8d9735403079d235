package app.sheet;

import R.h0_2;
import R.s0_2;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import v5.a_2;

public final class SheetInsetsAnimationCallback extends h0_2.b_2 {

    // 起始值
    public int startTranslation;
    // 结束值
    public int endTranslation;
    // 自身的位置
    final public int[] location = new int[2];
    final public View view;

    public SheetInsetsAnimationCallback(View view) {
        this.view = view;
    }

    // 进行动画帧回调
    @NonNull
    @Override
    public final s0_2 a(@NonNull s0_2 insets, @NonNull List<h0_2> runningAnimations) {

        // Only the first running animation whose type has bit 8 set moves the view; the rest are
        // skipped.
        for (h0_2 animation : runningAnimations) {
            if ((animation.a.c() & 8) != 0) {
                float translation = a_2.c(
                        endTranslation,
                        0,
                        animation.a.b()
                );
                // 设置动画平移进度Y
                view.setTranslationY(translation);
                break;
            }
        }
        // Insets pass through unchanged; this callback only translates the view.
        return insets;
    }
}
