package lib.air.core;

import com.fenvaro.weather.R;

/** The images of the air-quality screens. */
public final class Drawables {
    public static final int air_btn_black_return = R.drawable.air_btn_black_return;

    private Drawables() {
    }
}
