package app.version;

import model.DailyForecast;
import lifecycle.AppStringsAndErrors;
import collections.Lists;
import text.Strings;
import app.updates.WeatherRepository;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Daily-forecast cold tip whose limit for the first two days' minimum temperature depends on the
 * city's latitude band. The city is found by the first day's cityId through WeatherRepository. The
 * lowest rounded minimum over up to five days fills the title.
 */
public final class MinTemperatureRule extends TimeLabel {
    /**
     * Reset to Integer.MAX_VALUE on each call that gets past the size check, then lowered to the
     * smallest rounded minimum.
     */
    public int minTemperature;

    @Override
    public final List<Integer> getRanges() {
        return Lists.listOf(new Integer[]{2});
    }

    @Override
    public final String getTitle() {
        return Strings.replace(AppStringsAndErrors.getString(R.string.tip_title_cold), "###", this.minTemperature + "\u2103");
    }

    @Override
    public final int getTextSize() {
        return R.string.tip_name_cold;
    }

    @Override
    public final int getIconRes() {
        return 11;
    }

    @Override
    public final boolean matches(ArrayList arrayList, ArrayList list) {
        int threshold = 5;
        int size = list.size();
        if (size < 3) {
            return false;
        }
        Iterable takeFirst = TimeLabel.takeFirst(5, list);
        // The threshold for the first two days depends on the latitude band.
        double latitude = WeatherRepository.findCity(((DailyForecast) list.get(0)).cityId).location.latitude;
        // Bands: above 70 gives -10, above 50 gives -5, above 30 up to 50 gives 0, above 10 up to
        // 30 keeps 5, above -10 up to 10 gives 10, below -40 gives 0, and -40 to -10 keeps 5.
        if (latitude > 70.0d) {
            threshold = -10;
        } else if (latitude > 50.0d) {
            threshold = -5;
        } else if (!(latitude > 30.0d)) {
            if (!(latitude > 10.0d)) {
                // Any latitude above -10 passes this test, so the first part adds no extra case.
                if (latitude > 0.0d || latitude > -10.0d) {
                    threshold = 10;
                } else if (latitude < -40.0d) {
                    threshold = 0;
                }
            }
        } else {
            threshold = 0;
        }
        this.minTemperature = Integer.MAX_VALUE;
        int index = 0;
        for (Object next : takeFirst) {
            int nextIndex = index + 1;
            DailyForecast dailyForecast = (DailyForecast) next;
            // Example: at latitude 55 the limit is -5, so minimums -12.4 and -8.6 both pass; a
            // first day of -3 would fail.
            if (index < 2 && dailyForecast.minTemp > ((double) threshold)) {
                return false;
            }
            // Math.round(-8.6) gives -9 and Math.round(-12.4) gives -12, so those two days leave
            // -12 for the title.
            this.minTemperature = Math.min(this.minTemperature, (int) Math.round(dailyForecast.minTemp));
            index = nextIndex;
        }
        return true;
    }
}
