package app.measurement;

import checks.Checks;
import util.TimeSource;

/**
 * Keeps a required time source and a start time that defaults to 0.
 */
public final class TimestampHolder {

    public final TimeSource listener;
    public long startTime;


    public TimestampHolder(TimeSource aListener) {
        // Fails at construction, so a holder never exists without a time source.
        Checks.notNull(aListener);
        this.listener = aListener;
    }
}
