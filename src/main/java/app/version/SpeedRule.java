package app.version;

import model.HourlyForecast;
import lifecycle.AppStringsAndErrors;
import collections.Lists;
import com.fenvaro.weather.R;
import util.ListFilters;
import text.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * Hourly tip that looks for a value under key 17 in the next 47 hours accepted by
 * RewardedAdAction, or failing that by NativeAdAction. The matching value becomes the label shown
 * in the title, and that hour becomes the tip time.
 */
public final class SpeedRule extends TimeLabel {
    /**
     * Shown in the title only while label is still null, so before the first successful match.
     */
    public final int defaultSpeed = 55;
    public String label;

    @Override
    public final List<Integer> getRanges() {
        return Lists.listOf(new Integer[]{1, 5});
    }

    @Override
    public final String getTitle() {
        String str = this.label;
        // Example: with no label the "###" placeholder becomes "55KMH"; a label of "72" gives
        // "72KMH".
        String speed = str == null ? String.valueOf(this.defaultSpeed) : str;
        return Strings.replace(AppStringsAndErrors.getString(R.string.tip_title_strong_wind), "###", speed + "KMH");
    }

    @Override
    public final int getTextSize() {
        return R.string.tip_name_strong_wind;
    }

    @Override
    public final int getIconRes() {
        return 5;
    }

    @Override
    public final boolean matches(ArrayList arrayList, ArrayList arrayList2) {
        List takeFirst = TimeLabel.takeFirst(47, arrayList);
        // Fewer than 20 hourly entries never match, so label and timeMillis keep their previous
        // values.
        if (takeFirst.size() < 20) {
            return false;
        }
        ArrayList values = ListFilters.valuesOf(17, takeFirst);
        // Both predicates are given this object, and the first one is tried before the second.
        int indexOfFirst = TimeLabel.indexOfFirst(values, new RewardedAdAction(0, this));
        if (indexOfFirst >= 0) {
            super.timeMillis = ((HourlyForecast) takeFirst.get(indexOfFirst)).time;
            this.label = (String) values.get(indexOfFirst);
            return true;
        }
        // The values list is rebuilt from the same key and hours before the second predicate is
        // tried.
        ArrayList otherValues = ListFilters.valuesOf(17, takeFirst);
        int indexOfFirst2 = TimeLabel.indexOfFirst(otherValues, new NativeAdAction(0, this));
        if (indexOfFirst2 < 0) {
            return false;
        }
        super.timeMillis = ((HourlyForecast) takeFirst.get(indexOfFirst2)).time;
        // The label is the raw string from the matching hour, written into the title unchanged.
        this.label = (String) otherValues.get(indexOfFirst2);
        return true;
    }
}
