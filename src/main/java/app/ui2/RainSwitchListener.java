/*
 * Toggles the precipitation trend chart between the activity's two precipitation arrays when the
 * rain switch changes. Each toggle flips the activity's showPrecipitationChance flag, scrolls the
 * chart back to its start, shrinks the tooltip card, loads the chosen array with a fresh axis
 * range and item count, then redraws with precipitationUpdater as the animation's end action and
 * refreshes the title.
 */
package app.ui2;

import android.widget.CompoundButton;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;

public final class RainSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public final ActivityWeatherTrendBase activity;
	
	public RainSwitchListener(ActivityWeatherTrendBase activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int i = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
		ActivityWeatherTrendBase instance = activity;
		
		((ActivityWeatherTrendBaseBinding) instance.viewBinding).swRain.setEnabled(false);
		// The flag is inverted rather than taken from isChecked, so the series shown tracks the
		// stored flag even if it and the switch's state differ.
		boolean showChance = !instance.showPrecipitationChance;
		instance.showPrecipitationChance = showChance;
		((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationScroll.scrollTo(0, 0);
		instance.precipitationCard.animate().scaleX(0.0F).scaleY(0.0F).setDuration(200L).start();
		// When the flag ends up false and precipitationAmounts is null, no data is loaded and the
		// chart is redrawn with whatever it already holds.
		if (showChance) {
			((ActivityWeatherTrendBaseBinding) instance.viewBinding).swRain.setThumbResource(R.drawable.ic_rain_colorful);
			int[] range = instance.getPrecipitationAxisRange();
			((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
					.setAxisRange(range[0], range[1]);
			((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
					.updateValues(instance.precipitationProbabilities);
			((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
					.setSize(instance.precipitationProbabilities.length);
		} else if (instance.precipitationAmounts != null) {
			((ActivityWeatherTrendBaseBinding) instance.viewBinding).swRain
					.setThumbResource(R.drawable.ic_rain_icon);
			int[] range = instance.getPrecipitationAxisRange();
			((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
					.setAxisRange(range[0], range[1]);
			((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
					.updateValues(instance.precipitationAmounts);
			((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
					.setSize(instance.precipitationAmounts.length);
		}
		
		// A failing redraw is only printed, so the title is still refreshed.
		try {
			((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
					.getChartAnimation().endAction = instance.precipitationUpdater;
			((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart.notifyDataUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		instance.updatePrecipitationTitle();
	}
}
