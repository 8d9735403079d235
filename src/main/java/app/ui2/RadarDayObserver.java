/*
 * Observer whose constructor tag picks the reaction, with the activity cast to that branch's type.
 * Tag 0 binds the radar layout through the shared radar module to the posted WeatherData's
 * location id, or, when the posted value is null, to the repository entry for the current city,
 * binding nothing if that is also missing. Any other tag sets the day detail screen's window
 * background from an Integer drawable resource id.
 */
package app.ui2;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.globals.AppGlobals;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.AppConfig;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase2;
import com.fenvaro.weather.ui.activity.ActivityWeatherDayDetail;

public final class RadarDayObserver implements Observer {
	public final int tag;
	public final BaseActivity activity;
	
	public RadarDayObserver(BaseActivity activity, int tag) {
		this.tag = tag;
		this.activity = activity;
	}
	
	@Override
	public final void onChanged(Object data) {
		switch (tag) {
			case 0: {
				WeatherData weather = (WeatherData) data;
				int i = ActivityWeatherWindyRadarBase2.DEFAULT_FLAGS;
				ActivityWeatherWindyRadarBase2 radar = (ActivityWeatherWindyRadarBase2) activity;
				
				radar.getClass();
				// A null post still shows a radar, for the city currently selected in AppConfig.
				if (weather == null) {
					WeatherData act = WeatherRepository.getWeather(AppConfig.getCurrentCityId());
					if (act != null) {
						AppGlobals.radarModule.bind(
								((ActivityWeatherRadarBaseBinding) radar.viewBinding).radarLayout,
								act.location.id);
					}
				} else {
					AppGlobals.radarModule.bind(((ActivityWeatherRadarBaseBinding) radar.viewBinding).radarLayout,
							weather.location.id);
				}
				break;
			}
			default: {
				int z = ActivityWeatherDayDetail.DEFAULT_VALUE;
				Activity instance = (ActivityWeatherDayDetail) activity;
				instance.getClass();
				if (!data.equals(-1)) {
					instance.getWindow().setBackgroundDrawableResource(((Integer) data).intValue());
				}
				break;
			}
		}
	}
}
