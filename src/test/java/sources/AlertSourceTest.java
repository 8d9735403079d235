/*
 * Robolectric tests of AlertSource.collect, which turns one city's hourly and daily forecast into
 * an ordered list of tip rules. Each test builds a WeatherData by hand, adds it to the shared
 * WeatherRepository.cityList for the call and removes it in finally, then checks the rules' kinds,
 * times and values.
 */
package sources;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.version.MaxTemperatureRule;
import app.version.MinTemperatureRule;
import app.version.PercentRule;
import app.version.TimeLabel;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;

@RunWith(RobolectricTestRunner.class)
public class AlertSourceTest {

    @Test
    public void tipsAreTheRulesTheForecastMeets() {
        WeatherData data = new WeatherData(new LocationInfo());
        for (int i = 0; i < 24; i++) {
            HourlyForecast hour = new HourlyForecast();
            hour.time = 1000L * i;
            hour.temperature = hour.feelsLike = 30;
            // The value under key 21 is "80" for hours 0 to 9 and "92" from hour 10, where the
            // humidity tip is expected.
            hour.putValue(21, i < 10 ? "80" : "92");
            hour.putValue(25, i == 5 ? "12" : "0");
            data.hourlyForecasts.add(hour);
        }
        // Only the second day's high, 40.2, is above 40.
        double[] highs = {39, 40.2, 38.4};
        for (double high : highs) {
            DailyForecast day = new DailyForecast();
            day.maxTemp = high;
            day.minTemp = 25;
            data.dailyForecasts.add(day);
        }

        // collect runs while the city is in the static list; removal in finally keeps the list as
        // it was for other tests even if collect throws.
        WeatherRepository.cityList.add(data);
        ArrayList<TimeLabel> tips;
        try {
            tips = AlertSource.collect(data);
        } finally {
            WeatherRepository.cityList.remove(data);
        }

        // heavy rain (1) at hour 5, humidity (7) from hour 10, heat (10)
        assertEquals(3, tips.size());
        assertEquals(1, tips.get(0).getIconRes());
        // Hour 5 at 1000 ms per hour gives 5000.
        assertEquals(5000L, tips.get(0).timeMillis);
        PercentRule humidity = (PercentRule) tips.get(1);
        assertEquals(90, humidity.percent);
        assertEquals(10000L, humidity.timeMillis);
        MaxTemperatureRule heat = (MaxTemperatureRule) tips.get(2);
        assertEquals(40, heat.maxTemperature);
    }

    @Test
    public void sharpSwingsPointAtTheFirstDayThatQualifies() {
        WeatherData data = new WeatherData(new LocationInfo());
        // Each pair is max then min; the low falls from 25 to 15 on day two and the high climbs
        // from 27 to 34 on day three.
        double[][] days = {{25, 25}, {27, 15}, {34, 20}};
        for (int i = 0; i < days.length; i++) {
            DailyForecast day = new DailyForecast();
            // Day times are 100, 200 and 300, so each expected time picks out one day.
            day.time = 100L * (i + 1);
            day.maxTemp = days[i][0];
            day.minTemp = days[i][1];
            data.dailyForecasts.add(day);
        }
        WeatherRepository.cityList.add(data);
        ArrayList<TimeLabel> tips;
        try {
            tips = AlertSource.collect(data);
        } finally {
            WeatherRepository.cityList.remove(data);
        }

        // the drop (8) is due on day two, the rise (9) only on day three
        assertEquals(2, tips.size());
        assertEquals(8, tips.get(0).getIconRes());
        assertEquals(200L, tips.get(0).timeMillis);
        assertEquals(9, tips.get(1).getIconRes());
        assertEquals(300L, tips.get(1).timeMillis);
    }

    @Test
    public void coldTipNamesTheLowestOfTheDays() {
        WeatherData data = new WeatherData(new LocationInfo());
        // Lows of 6, 4 and 8, all with a high of 12; the expected minimum is the lowest, 4.
        for (double low : new double[]{6, 4, 8}) {
            DailyForecast day = new DailyForecast();
            day.maxTemp = 12;
            day.minTemp = low;
            data.dailyForecasts.add(day);
        }
        WeatherRepository.cityList.add(data);
        ArrayList<TimeLabel> tips;
        try {
            tips = AlertSource.collect(data);
        } finally {
            WeatherRepository.cityList.remove(data);
        }

        // near the equator days of 10 and below are cold (11); the title names 4, not 0
        MinTemperatureRule cold = (MinTemperatureRule) tips.get(tips.size() - 1);
        assertEquals(4, cold.minTemperature);
    }
}
