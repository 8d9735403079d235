package app.version;

import model.DailyForecast;
import lifecycle.AppStringsAndErrors;
import collections.Lists;
import com.fenvaro.weather.R;
import text.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * Daily-forecast heat tip that needs the first two days at a maximum of 38 or more and shows the
 * highest rounded maximum in its title.
 */
public final class MaxTemperatureRule extends TimeLabel {
    /**
     * Only ever raised, by the loop in matches, and put into the title in place of "###" followed
     * by ℃.
     */
    public int maxTemperature;

    @Override
    public final List<Integer> getRanges() {
        return Lists.listOf(new Integer[]{2});
    }

    @Override
    public final String getTitle() {
        return Strings.replace(AppStringsAndErrors.getString(R.string.tip_title_heat), "###", this.maxTemperature + "\u2103");
    }

    @Override
    public final int getTextSize() {
        return R.string.tip_name_heat;
    }

    @Override
    public final int getIconRes() {
        return 10;
    }

    @Override
    public final boolean matches(ArrayList arrayList, ArrayList list) {
        int size = list.size();
        // Fewer than three days never match, even though up to five are read below.
        if (size < 3) {
            return false;
        }
        Iterable takeFirst = TimeLabel.takeFirst(5, list);
        int index = 0;
        for (Object next : takeFirst) {
            int nextIndex = index + 1;
            DailyForecast dailyForecast = (DailyForecast) next;
            // Only indexes 0 and 1 must reach 38; days three to five can be cooler and still feed
            // the maximum.
            if (index < 2 && dailyForecast.maxTemp < 38.0d) {
                return false;
            }
            // Example: maxima 38.4, 39.6, 36.0 round to 38, 40, 36, so the title shows 40℃.
            this.maxTemperature = Math.max(this.maxTemperature, (int) Math.round(dailyForecast.maxTemp));
            index = nextIndex;
        }
        return true;
    }
}
