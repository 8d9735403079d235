/*
 * Daily-forecast tip that fires when a mild first day is followed within two days by a sharp fall
 * in minimum temperature. It records the time of the day on which the fall occurs. The tip text
 * comes from the tip_title_temperature_drop and tip_name_temperature_drop resources.
 */
package app.version;

import model.DailyForecast;
import lifecycle.AppStringsAndErrors;
import collections.Lists;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.List;

public final class DropRule extends TimeLabel {
    @Override
    public final List<Integer> getRanges() {
        return Lists.listOf(new Integer[]{2});
    }

    @Override
    public final String getTitle() {
        return AppStringsAndErrors.getString(R.string.tip_title_temperature_drop);
    }

    @Override
    public final int getTextSize() {
        return R.string.tip_name_temperature_drop;
    }

    @Override
    public final int getIconRes() {
        return 8;
    }

    @Override
    public final boolean matches(ArrayList arrayList, ArrayList arrayList2) {
        // Only the daily list is used; the hourly list is ignored, and fewer than three days never
        // match.
        List takeFirst = TimeLabel.takeFirst(3, arrayList2);
        if (takeFirst.size() < 3) {
            return false;
        }
        double firstDay = ((DailyForecast) takeFirst.get(0)).minTemp;
        double secondDay = ((DailyForecast) takeFirst.get(1)).minTemp;
        double thirdDay = ((DailyForecast) takeFirst.get(2)).minTemp;
        // Holds only when the first day's minimum lies between 20 and 30 inclusive; outside that
        // band no drop is reported.
        if (!(firstDay < 20.0d) && !(firstDay > 30.0d)) {
            // Example: minimums 24 and 15 give 15 < 16 and a drop of 9 ≥ 8, so day two matches;
            // day three is checked only when day two fails.
            if (secondDay < 16.0d && firstDay - secondDay >= 8.0d) {
                super.timeMillis = ((DailyForecast) takeFirst.get(1)).time;
                return true;
            } else if (thirdDay < 16.0d && firstDay - thirdDay >= 8.0d) {
                super.timeMillis = ((DailyForecast) takeFirst.get(2)).time;
                return true;
            }
        }
        return false;
    }
}
