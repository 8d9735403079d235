package app.util2;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Scales the revealed view with the spring: the health detail grows from half size to full size.
 */
public final class ScaleSpringListener extends SimpleSpringListener {
    public final View view;

    public ScaleSpringListener(View view) {
        this.view = view;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        view.setScaleX(value);
        view.setScaleY(value);
    }
}
