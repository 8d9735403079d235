package com.fenvaro.weather.widget.anim.snow;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvaro.weather.ui.snow.BaseSnowView;

/** The home page's falling snow: the app's snow backdrop, started and stopped by the page. */
public class SnowSurfaceView extends BaseSnowView {

    public SnowSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void close() {
        animator.cancel();
    }
}
