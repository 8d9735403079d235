/*
 * Keeps the UV index card in step with scrolling of the UV chart. On the IDLE state it tints the
 * info icon with the color for the UV value at the chart's current item; on every state change it
 * refreshes the catalog texts with the activity's max and min UV index and the chart's max and min
 * Y.
 */
package app.ui2;

import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.view.chart.view.TrendHorizontalScrollView;

public final class UvScrollListener implements TrendHorizontalScrollView.OnScrollStateChangedListener {
	public final Object base;
	
	public UvScrollListener(Object base) {
		this.base = base;
	}
	
	@Override
	public void onScrollStateChanged(TrendHorizontalScrollView.ScrollState state) {
		int i = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
		ActivityWeatherTrendBase instance = (ActivityWeatherTrendBase) base;
		if (state == TrendHorizontalScrollView.ScrollState.IDLE) {
			int index = ((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexChart
					.getCurrentItemIndex();
			float[] items = instance.uvIndexValues;
			// An index at or past the array's end, such as 5 for five values, skips the tint.
			if (items != null && items.length > index) {
				((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexInfo
						.setColorFilter(instance.getUvColor((int) items[index]));
			}
		}
		
		((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexCatalog.setTexts(
				String.valueOf(instance.maxUvIndex), String.valueOf(instance.minUvIndex),
				((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexChart.getMaxY(),
				((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexChart.getMinY());
	}
}
