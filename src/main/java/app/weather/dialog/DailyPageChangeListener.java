/*
 * Updates a ForecastFragment's temperature text and condition view from the DailyForecast on the
 * page a ViewPager2 selects. Unlike the hourly listener it stores nothing back in the fragment, so
 * an out-of-range position leaves the views untouched.
 */
package app.weather.dialog;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import model.DailyForecast;
import model.ForecastValue;
import app.util2.WeatherFormat;

public final class DailyPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ForecastFragment owner;
    public final List forecasts;

    public DailyPageChangeListener(ForecastFragment owner, List forecasts) {
        super();
        this.owner = owner;
        this.forecasts = forecasts;
    }

    @Override
    public final void onPageSelected(int position) {
        List list = this.forecasts;
        if (list.size() > position && position >= 0) {
            DailyForecast forecast = (DailyForecast) list.get(position);
            // Condition text comes from value 15, else value 16, else the empty string.
            ForecastValue conditionCode = forecast.getValue(15);
            ForecastValue currentTemp = forecast.getValue(14);
            ForecastValue sampleTemp = forecast.getValue(13);
            String str;
            if (conditionCode != null) {
                str = conditionCode.value;
            } else {
                ForecastValue fallbackCode = forecast.getValue(16);
                str = fallbackCode != null ? fallbackCode.value : "";
            }
            // Nothing is shown unless values 13 and 14 both exist; value 13 is parsed as a double
            // for the unit lookup and value 14 as a float for the condition view, and a
            // non-numeric string throws from either parse.
            if (sampleTemp != null && currentTemp != null) {
                String loadedStr = sampleTemp.value;
                String formatted = WeatherFormat.formatTemperature(loadedStr);
                ForecastFragment fragment = this.owner;
                double tempValue = Double.parseDouble(loadedStr);

                StringBuilder sb = new StringBuilder();
                sb.append(formatted);
                sb.append(" ");
                sb.append(WeatherFormat.getUnitSymbol(fragment.temperatureView.getContext(), WeatherFormat.getUnitType(WeatherFormat.convertTemperature(tempValue))));
                String yoloStr = sb.toString();

                fragment.temperatureView.setText(yoloStr);

                fragment.conditionView.updateCondition(str, WeatherFormat.formatTemperature(loadedStr), Float.parseFloat(currentTemp.value));
            }
        }
    }
}
