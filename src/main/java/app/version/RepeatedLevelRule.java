package app.version;

import model.HourlyForecast;
import lifecycle.AppStringsAndErrors;
import collections.Lists;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hourly tip that fires when two consecutive hours within the next 24 carry weatherCode 11. The
 * earlier hour of the first such pair gives the tip time.
 */
public final class RepeatedLevelRule extends TimeLabel {
    @Override
    public final List<Integer> getRanges() {
        return Lists.listOf(new Integer[]{1});
    }

    @Override
    public final String getTitle() {
        return AppStringsAndErrors.getString(R.string.tip_title_fog);
    }

    @Override
    public final int getTextSize() {
        return R.string.tip_name_fog;
    }

    @Override
    public final int getIconRes() {
        return 3;
    }

    @Override
    public final boolean matches(ArrayList arrayList, ArrayList arrayList2) {
        List takeFirst = TimeLabel.takeFirst(24, arrayList);
        // At least 20 hourly entries are required.
        if (takeFirst.size() < 20) {
            return false;
        }
        int index = 0;
        int runLength = 0;
        int foundIndex = -1;
        for (Object next : takeFirst) {
            int nextIndex = index + 1;
            if (((HourlyForecast) next).weatherCode == 11) {
                if (++runLength >= 2) {
                    // Points at the first hour of the pair: codes 3, 11, 11 reach a run of 2 at
                    // index 2, so foundIndex is 1.
                    foundIndex = index - 1;
                    break;
                }
            } else {
                runLength = 0;
            }
            index = nextIndex;
        }
        // If no pair occurs, foundIndex stays -1 and the tip does not match.
        if (runLength <= 0 || foundIndex < 0) {
            return false;
        }
        // Reads from the full hourly list at the same index found in the truncated one.
        super.timeMillis = ((HourlyForecast) arrayList.get(foundIndex)).time;
        return true;
    }
}
