/*
 * Accessibility command that moves a BottomSheetBehavior to the state fixed at construction.
 * perform reports success every time, whatever state the sheet was in.
 */
package app.sheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 将底纸切换到指定状态的命令
 */
public final class SheetHideClickListener implements AccessibilityViewCommand {

    final public BottomSheetBehavior behavior;
    final public int state; // 目标状态

    public SheetHideClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        behavior.setState(state);
        return true;
    }
}
