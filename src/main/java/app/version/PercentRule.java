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
 * Hourly tip that reads value 21 over the next 24 hours and fires when more than six of them pass
 * VersionAtLeast86. The percent shown in the title is stepped to 85, 90 or 95 from those passing
 * values.
 */
public final class PercentRule extends TimeLabel {
    /**
     * Set on each call that gets past the size check, starting at 85; a later call overwrites it.
     */
    public int percent;

    @Override
    public final List<Integer> getRanges() {
        return Lists.listOf(new Integer[]{1});
    }

    @Override
    public final String getTitle() {
        return Strings.replace(AppStringsAndErrors.getString(R.string.tip_title_humidity), "###", this.percent + "%");
    }

    @Override
    public final int getTextSize() {
        return R.string.tip_name_humidity;
    }

    @Override
    public final int getIconRes() {
        return 7;
    }

    @Override
    public final boolean matches(ArrayList arrayList, ArrayList arrayList2) {
        List takeFirst = TimeLabel.takeFirst(24, arrayList);
        // Fewer than 20 hourly entries never match.
        if (takeFirst.size() < 20) {
            return false;
        }
        ArrayList values = ListFilters.valuesOf(21, takeFirst);
        ArrayList matching = ListFilters.filter(values, new VersionAtLeast86());
        this.percent = 85;
        if (matching.size() > 6) {
            // The 95 check runs after the 90 check, so when both find a value the title shows 95.
            if (TimeLabel.indexOfFirst(matching, new VersionAtLeast90()) >= 0) {
                this.percent = 90;
            }
            if (TimeLabel.indexOfFirst(matching, new VersionAtLeast95()) >= 0) {
                this.percent = 95;
            }
        }
        // Seven or more passing hours are needed; exactly six returns false even though percent
        // was already set to 85.
        if (matching.size() <= 6) {
            return false;
        }
        int indexOfFirst = TimeLabel.indexOfFirst(values, new VersionAtLeast86OrIterate(0));
        if (indexOfFirst >= 0) {
            // When no value passes this predicate, the tip still matches but timeMillis keeps its
            // previous value.
            super.timeMillis = ((HourlyForecast) takeFirst.get(indexOfFirst)).time;
        }
        return true;
    }
}
