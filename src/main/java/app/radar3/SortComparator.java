/*
 * Orders items according to kind: kind 0 sorts LayerItem objects by ascending index, and any other
 * kind sorts WeatherData so pinned locations precede unpinned ones, each group by ascending order.
 */
package app.radar3;

import model.LocationInfo;
import app.radar2.LayerItem;
import app.updates.WeatherData;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    /**
     * Picks the branch in compare; the compared objects must be of the matching type, or the casts
     * throw ClassCastException.
     */
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((LayerItem) obj).index - ((LayerItem) obj2).index;
            default:
                WeatherData weatherData = (WeatherData) obj;
                WeatherData weatherData2 = (WeatherData) obj2;
                LocationInfo locationInfo = weatherData.locationInfo;
                boolean z = locationInfo.pinned;
                LocationInfo locationInfo2 = weatherData2.locationInfo;
                // Pinned locations come first, the rest by their order
                if (z != locationInfo2.pinned) {
                    return z ? -1 : 1;
                }
                // Reached only when both are pinned or both unpinned; orders 3 and 7 give -4, so
                // order 3 comes first, while a pinned order 5 beats an unpinned order 1.
                return locationInfo.order - locationInfo2.order;
        }
    }
}
