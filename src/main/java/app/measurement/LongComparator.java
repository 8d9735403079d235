/*
 * Orders Long values in ascending numeric order via Long.compare, with one shared INSTANCE;
 * arguments that are not Long fail the cast.
 */
package app.measurement;

import java.util.Comparator;

public final class LongComparator implements Comparator {

    public static final LongComparator INSTANCE = new LongComparator();

    @Override
    public final int compare(Object l1Obj, Object l2Obj) {
        Long l2 = (Long) l2Obj;
        Long l1 = (Long) l1Obj;

        return Long.compare(l1.longValue(), l2.longValue());
    }
}
