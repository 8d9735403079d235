/*
 * A LiveData observer whose onChanged switches on the type fixed at construction, so one class
 * serves two screens. In each branch the stored activity is cast to that branch's screen class.
 * Pairing a type with the wrong activity therefore fails with a ClassCastException on the first
 * change, not at construction.
 */
package app.datasource;

import android.view.View;
import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherDayDetail;

/**
 * Observer shared by two activities: {@code type == 0} sets the window background of an
 * {@link ActivitySwitchDatasourceDetailBase}, any other type toggles the banner of an
 * {@link ActivityWeatherDayDetail}.
 */
public final class ActivityLiveDataObserver implements Observer {

    /**
     * This selects the onChanged branch. Type 0 expects Integer values, and any other type expects
     * Boolean values.
     */
    public final int type;

    public final BaseActivity activity;

    public ActivityLiveDataObserver(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                Integer integer = (Integer) o;
                int initialPage = ActivitySwitchDatasourceDetailBase.INITIAL_PAGE;
                ActivitySwitchDatasourceDetailBase a = (ActivitySwitchDatasourceDetailBase) activity;
                // A value of -1 leaves the current window background in place, and any other value
                // is used as a drawable resource id. A null value would fail here when unboxed for
                // the comparison.
                if (integer != -1) {
                    a.getWindow().setBackgroundDrawableResource(integer);
                }
                break;
            }
            default: {
                Boolean visible = (Boolean) o;
                int defaultState = ActivityWeatherDayDetail.DEFAULT_VALUE;
                ActivityWeatherDayDetail b = (ActivityWeatherDayDetail) activity;
                // True shows the banner. False uses GONE, so the banner stops taking layout space
                // instead of only turning invisible.
                b.viewBinding.layoutBanner.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }
}
