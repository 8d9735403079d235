package app.version;

import model.ForecastValue;
import model.HourlyForecast;
import lifecycle.AppStringsAndErrors;
import collections.Lists;
import collections.Transforms;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hourly tip that reads value 25 from each of the next 36 hours and fires at the first hour whose
 * value passes VersionAtLeastSwitch(0). The time of that hour becomes the tip time. The text comes
 * from the tip_title_torrential_rain and tip_name_torrential_rain resources.
 */
public final class MedianValueRule extends TimeLabel {
    @Override
    public final List<Integer> getRanges() {
        return Lists.listOf(new Integer[]{1});
    }

    @Override
    public final String getTitle() {
        return AppStringsAndErrors.getString(R.string.tip_title_torrential_rain);
    }

    @Override
    public final int getTextSize() {
        return R.string.tip_name_torrential_rain;
    }

    @Override
    public final int getIconRes() {
        return 2;
    }

    @Override
    public final boolean matches(ArrayList arrayList, ArrayList arrayList2) {
        List takeFirst = TimeLabel.takeFirst(36, arrayList);
        // At least 20 hourly entries are required, so a short forecast never matches.
        if (takeFirst.size() < 20) {
            return false;
        }
        // The size argument only sets the starting capacity; the list still grows as entries are
        // added.
        ArrayList arrayList3 = new ArrayList(Transforms.sizeOrDefault(takeFirst, 10));
        for (Object next : takeFirst) {
            ForecastValue forecastValue = ((HourlyForecast) next).findValue(25);
            // A missing value or a null string is tested as "0", so every hour keeps one entry and
            // indexes stay aligned with takeFirst.
            String str = "0";
            if (forecastValue != null) {
                String value = forecastValue.value;
                if (value != null) {
                    str = value;
                }
            }
            arrayList3.add(str);
        }
        int indexOfFirst = TimeLabel.indexOfFirst(arrayList3, new VersionAtLeastSwitch(0));
        // A negative index means no hour passed; the upper bound keeps the get below in range.
        if (indexOfFirst < 0 || indexOfFirst >= takeFirst.size()) {
            return false;
        }
        super.timeMillis = ((HourlyForecast) takeFirst.get(indexOfFirst)).time;
        return true;
    }
}
