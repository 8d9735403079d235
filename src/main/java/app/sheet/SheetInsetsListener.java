/*
 * Applies window insets to a bottom sheet view, guided by flags on its BottomSheetBehavior. It
 * reads two inset sets from the incoming insets and stores values into the behavior. It then
 * rebuilds left, right and bottom padding from the initial padding plus insets, and changes
 * margins only where they differ. When behavior.o or restoreState is set it calls behavior.J() at
 * the end. The insets are returned as received.
 */
package app.sheet;

import J.b_2;

import R.s0_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;

public final class SheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

    final public BottomSheetBehavior behavior;
    final public boolean restoreState;

    public SheetInsetsListener(BottomSheetBehavior behavior, boolean restoreState) {
        this.behavior = behavior;
        this.restoreState = restoreState;
    }

    @NonNull
    @Override
    public final s0_2 onApplyWindowInsets(@NonNull View view, s0_2 insets, @NonNull ViewUtils.RelativePadding initialPadding) {
        // 获取边衬区
        b_2 systemBarsInsets = insets.a.f(7);
        b_2 imeInsets = insets.a.f(32);

        // 记录顶部边衬区
        behavior.w = systemBarsInsets.b;

        // 是否从右到左布局
        final boolean isLayoutRtl = ViewUtils.c(view);

        // 左右
        int bottomPadding = view.getPaddingBottom();
        int leftPadding = view.getPaddingLeft();
        int rightPadding = view.getPaddingRight();

        // 底部
        if (behavior.o) {
            behavior.v = insets.a();
            // Starts from the initial bottom padding, not the current one, so repeated calls do
            // not pile up; for example, an initial 16 plus a stored 48 gives 64 on every call.
            bottomPadding = initialPadding.d + behavior.v;
        }

        // 左右内边距
        if (behavior.p) {
            // In right-to-left layouts the two initial padding fields swap sides, but the inset
            // value added stays the same. Example: left-to-right, an initial 8 plus an inset of 24
            // gives 32.
            leftPadding = (isLayoutRtl ? initialPadding.c : initialPadding.a) + systemBarsInsets.a;
        }
        if (behavior.q) {
            rightPadding = (isLayoutRtl ? initialPadding.a : initialPadding.c) + systemBarsInsets.c;
        }

        // 获取底纸界面属性
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Layout params are set again only when a margin really changed, which avoids a layout
        // request on every insets dispatch.
        boolean paddingChanged = false; // 是否修改

        // 界面左外边距
        if (behavior.s && layoutParams.leftMargin != systemBarsInsets.a) {
            layoutParams.leftMargin = systemBarsInsets.a;
            paddingChanged = true;
        }

        // 界面右外边距
        if (behavior.t && layoutParams.rightMargin != systemBarsInsets.c) {
            layoutParams.rightMargin = systemBarsInsets.c;
            paddingChanged = true;
        }
        // 顶部外边距
        if (behavior.u && layoutParams.topMargin != systemBarsInsets.b) {
            layoutParams.topMargin = systemBarsInsets.b;
            paddingChanged = true;
        }

        if (paddingChanged) {
            view.setLayoutParams(layoutParams);
        }

        // 设置容器内边距
        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);

        // 恢复状态
        if (restoreState) {
            behavior.m = imeInsets.d;
        }

        // J() is skipped when neither flag is set, so margin or side-padding changes alone never
        // trigger it.
        if (behavior.o || restoreState) {
            // 更新布局
            behavior.J();
        }
        return insets;
    }
}
