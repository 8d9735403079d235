package app.res;

import com.fenvaro.weather.R;

/** Attribute sets of the app's own views. */
public final class Styleables {
    /** AqiArcView: 0 background, 1 cursor, 2 dot, 3 AQI text and 4 value text colours. */
    public static final int[] AQI_ARC_VIEW = R.styleable.AqiArcView;
}
