package app.version;

import model.HourlyForecast;
import lifecycle.AppStringsAndErrors;
import collections.Lists;
import com.fenvaro.weather.R;
import util.ListFilters;

import java.util.ArrayList;
import java.util.List;

/**
 * Hourly tip over the next 24 hours that needs both a long run of weatherCode 8 or 9 and more than
 * four values under key 22 passing VersionAtLeastSwitch(1). The tip time is the first hour of the
 * run.
 */
public final class RepeatedRunRule extends TimeLabel {
    @Override
    public final List<Integer> getRanges() {
        return Lists.listOf(new Integer[]{1});
    }

    @Override
    public final String getTitle() {
        return AppStringsAndErrors.getString(R.string.tip_title_snow);
    }

    @Override
    public final int getTextSize() {
        return R.string.tip_name_snow;
    }

    @Override
    public final int getIconRes() {
        return 4;
    }

    @Override
    public final boolean matches(ArrayList arrayList, ArrayList arrayList2) {
        List takeFirst = TimeLabel.takeFirst(24, arrayList);
        // Fewer than 20 hourly entries never match.
        if (takeFirst.size() < 20) {
            return false;
        }
        // Look for more than four consecutive hours with condition 8 or 9.
        int index = 0;
        int runLength = 0;
        int startIndex = 0;
        boolean found = false;
        for (Object next : takeFirst) {
            int nextIndex = index + 1;
            int code = ((HourlyForecast) next).weatherCode;
            if (code != 8 && code != 9) {
                runLength = 0;
            } else if (++runLength > 4) {
                // The run passes 4 on its fifth hour, so index - 4 is its first hour: codes 8 at
                // indexes 3 to 7 reach length 5 at index 7, giving 3.
                startIndex = index - 4;
                found = true;
                break;
            }
            index = nextIndex;
        }
        // Both conditions must hold; exactly four passing values under key 22 still returns false.
        if (!found || ListFilters.filter(ListFilters.valuesOf(22, takeFirst), new VersionAtLeastSwitch(1)).size() <= 4) {
            return false;
        }
        // The run makes index at least 4 here, so startIndex is never negative.
        if (startIndex >= 0 && startIndex < takeFirst.size()) {
            super.timeMillis = ((HourlyForecast) takeFirst.get(startIndex)).time;
        }
        return true;
    }
}
