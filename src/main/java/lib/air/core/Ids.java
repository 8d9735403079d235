/*
 * Copies the view ids that the air-quality screens look up from the app's R class into constants;
 * the private constructor keeps the class from being instantiated.
 */
package lib.air.core;

import com.fenvaro.weather.R;

/** The view ids of the air-quality screens. */
public final class Ids {
    public static final int root_view = R.id.root_view;
    public static final int btn_back = R.id.btn_back;
    public static final int tv_title_map = R.id.tv_title_map;
    public static final int nested_scroll = R.id.nested_scroll;
    public static final int bottom_banner_ad = R.id.bottom_banner_ad;

    private Ids() {
    }
}
