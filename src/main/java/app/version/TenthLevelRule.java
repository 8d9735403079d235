package app.version;

import model.HourlyForecast;
import lifecycle.AppStringsAndErrors;
import collections.Lists;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hourly tip that fires at the first of the next 24 hours whose weatherCode is 10, recording that
 * hour's time.
 */
public final class TenthLevelRule extends TimeLabel {
    @Override
    public final List<Integer> getRanges() {
        return Lists.listOf(new Integer[]{1});
    }

    @Override
    public final String getTitle() {
        return AppStringsAndErrors.getString(R.string.tip_title_hail);
    }

    @Override
    public final int getTextSize() {
        return R.string.tip_name_hail;
    }

    @Override
    public final int getIconRes() {
        return 6;
    }

    @Override
    public final boolean matches(ArrayList arrayList, ArrayList arrayList2) {
        Object obj;
        List takeFirst = TimeLabel.takeFirst(24, arrayList);
        // At least 20 hourly entries are required, even though a single matching hour is enough.
        if (takeFirst.size() < 20) {
            return false;
        }
        Iterator it = takeFirst.iterator();
        while (true) {
            if (!it.hasNext()) {
                // A null result marks that no hour matched, so the check below returns false.
                obj = null;
                break;
            }
            obj = it.next();
            if (((HourlyForecast) obj).weatherCode == 10) {
                break;
            }
        }
        HourlyForecast hourlyForecast = (HourlyForecast) obj;
        if (hourlyForecast == null) {
            return false;
        }
        // Only the earliest matching hour is used; later ones are never read.
        super.timeMillis = hourlyForecast.time;
        return true;
    }
}
