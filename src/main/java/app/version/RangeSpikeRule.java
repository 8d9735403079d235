package app.version;

import model.HourlyForecast;
import lifecycle.AppStringsAndErrors;
import collections.Lists;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hourly tip that fires when at least two of the first 49 hours show more than 7 degrees between
 * the temperature and the feels-like value. The time of the first such hour is recorded.
 */
public final class RangeSpikeRule extends TimeLabel {
    @Override
    public final List<Integer> getRanges() {
        return Lists.listOf(new Integer[]{1});
    }

    @Override
    public final String getTitle() {
        return AppStringsAndErrors.getString(R.string.tip_title_feels_like);
    }

    @Override
    public final int getTextSize() {
        return R.string.tip_name_feels_like;
    }

    @Override
    public final int getIconRes() {
        return 12;
    }

    @Override
    public final boolean matches(ArrayList arrayList, ArrayList arrayList2) {
        // The whole hourly list is used untruncated; fewer than 24 entries never match.
        if (arrayList.size() < 24) {
            return false;
        }
        int index = 0;
        int spikeCount = 0;
        for (Object next : arrayList) {
            int nextIndex = index + 1;
            HourlyForecast hourlyForecast = (HourlyForecast) next;
            // Checked before the spike test, so only indexes 0 to 48 are examined; reaching index
            // 49 ends with false.
            if (index > 48) {
                return false;
            }
            // Example: temperature 30 and feels-like 38 differ by 8 > 7 and count; a difference of
            // exactly 7 does not.
            if (Math.abs(hourlyForecast.temperature - hourlyForecast.feelsLike) > 7.0d) {
                if (++spikeCount > 1) {
                    return true;
                }
                // Runs only for the first spike, because the second one returns first, so the
                // recorded time is the earlier hour.
                super.timeMillis = hourlyForecast.time;
            }
            index = nextIndex;
        }
        return false;
    }
}
