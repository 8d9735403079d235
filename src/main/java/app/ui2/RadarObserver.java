/*
 * Dispatches LiveData values by type. Type 0 binds the radar root of the radar screen to the
 * reported city, using the current city when the value is null. Any other type sets the report
 * screen's window background from a drawable resource id, skipping -1.
 */
package app.ui2;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.databinding.ActivityMsnRadarBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityMsnRadarBase;
import com.fenvaro.weather.ui.activity.ActivityJmaReport;

import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.AppConfig;
import app.globals.AppGlobals;

public final class RadarObserver implements Observer {
	public final int type;
	public final BaseActivity target;

	public RadarObserver(BaseActivity activity, int type) {
		this.type = type;
		target = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		BaseActivity activity = target;
		switch (type) {
		case 0: {
			WeatherData w = (WeatherData) obj;
			BaseActivity radarActivity = (ActivityMsnRadarBase) activity;
			// With no value, the current city from AppConfig is used, and nothing is bound if the
			// repository has no entry for it.
			if (w == null) {
				WeatherData current = WeatherRepository.findByCityId(AppConfig.getCurrentCityId());
				if (current != null) {
					AppGlobals.viewUtils.bind(((ActivityMsnRadarBinding) radarActivity.viewBinding).radarRoot, current.city.id);
				}
			} else {
				AppGlobals.viewUtils.bind(((ActivityMsnRadarBinding) radarActivity.viewBinding).radarRoot, w.city.id);
			}
			break;
		}
		default: {
			Integer backgroundRes = (Integer) obj;
			Activity reportActivity = (ActivityJmaReport) activity;
			// The Integer is unboxed, so a null value throws NullPointerException.
			if (backgroundRes.intValue() != -1) {
				reportActivity.getWindow().setBackgroundDrawableResource(backgroundRes);
			}
			break;
		}
		}
	}
}
