/*
 * Keeps a ForecastFragment's header in step with the hourly forecast a ViewPager2 shows. When a
 * page is selected, the matching HourlyForecast becomes the fragment's currentForecast, and its
 * values fill the temperature text and the condition view. An out-of-range position leaves
 * currentForecast as it was, so the previous forecast is drawn again.
 */
package app.weather.dialog;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import model.ForecastValue;
import model.HourlyForecast;
import app.util2.WeatherFormat;

public final class CurrentPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ForecastFragment owner;
    public final List forecasts;

    public CurrentPageChangeListener(ForecastFragment owner, List forecasts) {
        super();
        this.owner = owner;
        this.forecasts = forecasts;
    }

    @Override
    public final void onPageSelected(int position) {
        List list = this.forecasts;
        ForecastFragment fragment = this.owner;
        // The bounds check guards list.get; for a position outside 0..size-1 nothing is cleared,
        // and a currentForecast that is still null skips all drawing.
        if (list.size() > position && position >= 0) {
            fragment.currentForecast = (HourlyForecast) list.get(position);
        }
        HourlyForecast hourly = fragment.currentForecast;
        if (hourly != null) {
            ForecastValue conditionCode = hourly.getValue(15);
            ForecastValue currentTemp = fragment.currentForecast.getValue(14);
            ForecastValue sampleTemp = fragment.currentForecast.getValue(13);
            String str;
            // Condition text prefers value 15, falls back to value 16, and ends as the empty
            // string when both are missing.
            if (conditionCode != null) {
                str = conditionCode.value;
            } else {
                ForecastValue fallbackCode = fragment.currentForecast.getValue(16);
                str = fallbackCode != null ? fallbackCode.value : "";
            }
            // Both values must exist, or the views keep their earlier text; value 13 must parse as
            // a double and value 14 as a float, or the parse throws out of the callback.
            if (sampleTemp != null && currentTemp != null) {
                String loadedStr = sampleTemp.value;
                double tempValue = Double.parseDouble(loadedStr);

                StringBuilder sb = new StringBuilder();
                sb.append(WeatherFormat.formatTemperature(loadedStr));
                sb.append(" ");
                // The unit symbol is chosen from the converted temperature and resolved with the
                // text view's context, giving the formatted value, a space, then the symbol.
                sb.append(WeatherFormat.getUnitSymbol(fragment.temperatureView.getContext(), WeatherFormat.getUnitType(WeatherFormat.convertTemperature(tempValue))));
                String yoloStr = sb.toString();

                fragment.temperatureView.setText(yoloStr);

                fragment.conditionView.updateCondition(str, WeatherFormat.formatTemperature(loadedStr), Float.parseFloat(currentTemp.value));
            }
        }
    }
}
