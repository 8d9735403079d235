package app.version;

import model.DailyForecast;
import lifecycle.AppStringsAndErrors;
import collections.Lists;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Daily-forecast tip that fires when a mild first day is followed within two days by a jump in
 * maximum temperature above 33. The time of the hotter day is recorded.
 */
public final class RiseRule extends TimeLabel {
    @Override
    public final List<Integer> getRanges() {
        return Lists.listOf(new Integer[]{2});
    }

    @Override
    public final String getTitle() {
        return AppStringsAndErrors.getString(R.string.tip_title_temperature_rise);
    }

    @Override
    public final int getTextSize() {
        return R.string.tip_name_temperature_rise;
    }

    @Override
    public final int getIconRes() {
        return 9;
    }

    @Override
    public final boolean matches(ArrayList arrayList, ArrayList arrayList2) {
        // Only the daily list is used; fewer than three days never match.
        List takeFirst = TimeLabel.takeFirst(3, arrayList2);
        if (takeFirst.size() < 3) {
            return false;
        }
        double firstDay = ((DailyForecast) takeFirst.get(0)).maxTemp;
        double secondDay = ((DailyForecast) takeFirst.get(1)).maxTemp;
        double thirdDay = ((DailyForecast) takeFirst.get(2)).maxTemp;
        // The first day's maximum must lie between 20 and 30 inclusive, or no rise is reported.
        if (!(firstDay < 20.0d) && !(firstDay > 30.0d)) {
            // Example: maxima 28 and 36 give 36 > 33 and a rise of exactly 8, which passes, so day
            // two matches.
            if (secondDay > 33.0d && secondDay - firstDay >= 8.0d) {
                super.timeMillis = ((DailyForecast) takeFirst.get(1)).time;
                return true;
            } else if (thirdDay > 33.0d && thirdDay - firstDay >= 8.0d) {
                // Reached only when day two fails, so a qualifying day two always takes precedence
                // over day three.
                super.timeMillis = ((DailyForecast) takeFirst.get(2)).time;
                return true;
            }
        }
        return false;
    }
}
