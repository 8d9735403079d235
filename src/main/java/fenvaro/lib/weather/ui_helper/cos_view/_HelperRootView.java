/*
 * A ConstraintLayout root with one extra public field, layoutHelper, of type BaseAlertScene;
 * nothing in this class sets or reads it.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import scene.BaseAlertScene;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 持有 layoutHelper 的 ConstraintLayout 根布局
 */
public class _HelperRootView extends ConstraintLayout {
    public BaseAlertScene layoutHelper;

    public _HelperRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
