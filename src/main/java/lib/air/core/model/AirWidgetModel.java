/*
 * Picks the city of AirQualityRepository's list nearest a place and shows its index. The
 * constructor registers airDataListener, so each later report for the picked cityId redraws the
 * gauge and level; setLocation asks for a refresh when no data is held yet, and the answer comes
 * back through that listener.
 */
package lib.air.core.model;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.data.AirQualityData;
import app.listeners.Listener;
import app.listeners.ListenerRegistry;
import app.repository.AirQualityRepository;
import app.util3.AqiHelper;
import model.LocationInfo;

import com.fenvaro.air.widget.GradualAqiArcView;
import com.fenvaro.weather.R;

/**
 * The air-quality readings of an air-quality screen: the index of the listed city nearest to the
 * place, on the gauge, with its level and the city's name in the screen's text colour.
 */
public class AirWidgetModel {
    public final View root;
    public final boolean isLight;
    public final String cityName;
    public final int wordColor;
    public double latitude;
    public double longitude;
    /**
     * -1 until a city is picked; setLocation does not reset it, so an empty city list keeps the
     * earlier pick.
     */
    public int cityId = -1;

    public final Listener airDataListener = new Listener() {
        @Override
        public void onOffsetChanged(int cityId) {
            // The listener hears updates for every city; only the picked one redraws.
            if (cityId == AirWidgetModel.this.cityId) {
                show(AirQualityRepository.instance.getAirQualityData(cityId));
            }
        }
    };

    public AirWidgetModel(Activity activity, boolean isLight, String cityName, int wordColor, double latitude, double longitude) {
        this(activity.findViewById(android.R.id.content), isLight, cityName, wordColor, latitude, longitude);
    }

    public AirWidgetModel(View root, boolean isLight, String cityName, int wordColor, double latitude, double longitude) {
        this.root = root;
        this.isLight = isLight;
        this.cityName = cityName;
        this.wordColor = wordColor;
        this.latitude = latitude;
        this.longitude = longitude;
        ListenerRegistry.addListener(airDataListener);
    }

    /** Shows the nearest city's readings, and asks for them when it has none yet. */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        double best = Double.MAX_VALUE;
        for (LocationInfo city : AirQualityRepository.instance.getCitiesList()) {
            // Squared difference in degrees, enough to compare without a root; e.g. place 35.0,
            // 139.0 and city 35.5, 139.5 give 0.25 + 0.25 = 0.5. Strict < keeps the first of
            // equally near cities.
            double d = (city.latitude - latitude) * (city.latitude - latitude) + (city.longitude - longitude) * (city.longitude - longitude);
            if (d < best) {
                best = d;
                cityId = city.id;
            }
        }
        TextView name = root.findViewById(R.id.air_city_name);
        name.setText(cityName);
        name.setTextColor(wordColor);
        AirQualityData data = cityId == -1 ? null : AirQualityRepository.instance.getAirQualityData(cityId);
        show(data);
        if (data == null && cityId != -1) {
            AirQualityRepository.instance.onRefreshingData(cityId);
        }
    }

    void show(AirQualityData data) {
        // No data gives -1: the gauge animates to -1 over 1000 ms and the level text is blanked; a
        // reading of 57.9 is cut to 57.
        int aqi = data == null ? -1 : (int) data.aqi;
        GradualAqiArcView gauge = root.findViewById(R.id.air_aqi_gauge);
        gauge.setAqiTextColor(wordColor);
        gauge.animateValue(aqi, 1000);
        TextView level = root.findViewById(R.id.air_aqi_level);
        level.setTextColor(wordColor);
        if (aqi < 0) {
            level.setText("");
        } else {
            level.setText(AqiHelper.getAqiLevelRes(aqi));
        }
    }
}
