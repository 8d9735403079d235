/*
 * Orders strings of the form key==rest by the key in front of the first "==". The key has its
 * double quotes removed and is split on slashes into three numeric fields, which are compared left
 * to right.
 */
package app.ui2;

import java.util.Comparator;

public final class DateStringComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        String a1 = ((String) o1).split("==")[0];
        String a2 = ((String) o2).split("==")[0];
        a1 = a1.replace("\"", "");
        a2 = a2.replace("\"", "");
        // For example, "5/4/9" against "5/10/1" gives a first-field difference of 0, then 4 - 10 =
        // -6, so the first string sorts earlier. Each key needs at least three numeric fields, or
        // parsing or indexing throws.
        String[] dateArray1 = a1.split("/");
        String[] dateArray2 = a2.split("/");
        // compare year, then month, then day
        for (int i = 0; i < 3; i++) {
            int diff = Integer.parseInt(dateArray1[i]) - Integer.parseInt(dateArray2[i]);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
