/*
 * Raw Comparator whose mode picks what it compares: mode 0 orders LayerItem objects by index, and
 * any other mode orders ActivityTransition objects by activity type, then by transition type.
 */
package app.radar3;

import app.radar2.LayerItem;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;
import java.util.Objects;

public final class SortingComparator implements Comparator {
    public final int mode;

    public SortingComparator(int i) {
        this.mode = i;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Ascending by index; for example indexes 3 and 1 give 2, placing the second item
                // first.
                return ((LayerItem) obj).index - ((LayerItem) obj2).index;
            default:
                // Objects not of the type the mode expects throw ClassCastException, and null
                // arguments fail requireNonNull.
                ActivityTransition activityTransition = (ActivityTransition) obj;
                ActivityTransition activityTransition2 = (ActivityTransition) obj2;
                Objects.requireNonNull(activityTransition);
                Objects.requireNonNull(activityTransition2);
                int i = activityTransition.getActivityType();
                int i2 = activityTransition2.getActivityType();
                if (i != i2) {
                    // Compares instead of subtracting, so this branch returns only -1, 0 or 1.
                    return i >= i2 ? 1 : -1;
                }
                int i3 = activityTransition.getTransitionType();
                int i4 = activityTransition2.getTransitionType();
                if (i3 == i4) {
                    return 0;
                }
                if (i3 < i4) {
                    return -1;
                }
                return 1;
        }
    }
}
