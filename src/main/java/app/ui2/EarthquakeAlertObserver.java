/*
 * Observer whose constructor tag picks the reaction, and the activity passed in must match that
 * branch's type or the cast throws ClassCastException. Tag 0 takes a WeatherData and, if it is
 * non-null, binds the alert layout to the location's id through the shared alert module and tints
 * it with a fixed color; any other tag sets the volcano screen's window background.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Color;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.databinding.ActivityAlertWithEarthquakeBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityAlertWithEarthquakeBase;
import com.fenvaro.weather.ui.activity.ActivityJmaVolcano;

import app.globals.AppGlobals;
import app.updates.WeatherData;
import app.util2.ViewUtils;

public final class EarthquakeAlertObserver implements Observer {
	public final int tag;
	public final BaseActivity activity;
	
	public EarthquakeAlertObserver(BaseActivity activity, int tag) {
		this.tag = tag;
		this.activity = activity;
	}
	
	@Override
	public final void onChanged(Object data) {
		switch (tag) {
			case 0: {
				WeatherData weather = (WeatherData) data;
				int i = ActivityAlertWithEarthquakeBase.ZERO_VALUE;
				ActivityAlertWithEarthquakeBase alert = (ActivityAlertWithEarthquakeBase) activity;
				alert.getClass();
				if (weather != null) {
					AppGlobals.alertModule.bind(
							((ActivityAlertWithEarthquakeBaseBinding) alert.viewBinding).alertLayout,
							weather.location.id);
					ViewUtils.applyColor(
							((ActivityAlertWithEarthquakeBaseBinding) alert.viewBinding).alertLayout,
							Color.parseColor("#AAEEEEEE"));
				}
				break;
			}
			default: {
				int i = ActivityJmaVolcano.REQUEST_CODE;
				Activity volcano = (ActivityJmaVolcano) activity;
				volcano.getClass();
				// Integer -1 leaves the background unchanged; any other value must be an Integer
				// drawable resource id.
				if (!data.equals(-1)) {
					volcano.getWindow().setBackgroundDrawableResource(((Integer) data).intValue());
				}
				break;
			}
		}
	}
}
