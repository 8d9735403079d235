/*
 * Pairs a non-null Clock, checked in the constructor, with a mutable startTime that begins at 0
 * and has no setter here.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

public final class TimestampHolder {

    public final Clock listener;
    public long startTime;


    public TimestampHolder(Clock aListener) {
        Preconditions.checkNotNull(aListener);
        this.listener = aListener;
    }
}
