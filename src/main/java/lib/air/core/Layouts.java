package lib.air.core;

import com.fenvaro.weather.R;

/** The layouts of the air-quality screens. */
public final class Layouts {
    public static final int air_layout_air_quality = R.layout.air_layout_air_quality;
    public static final int air_activity_map = R.layout.air_activity_map;

    private Layouts() {
    }
}
