/*
 * Holds an upload attempt count and the wall-clock millisecond time at which the next attempt may
 * run. That time is computed from a base delay and a maximum delay read from
 * WeatherSourceRegistry.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;

public final class UploadBackoff {

    public final EventProcessor processor;

    public int attempts;

    public long nextAttemptTime;

    public UploadBackoff(EventProcessor processor) {
        this.processor = processor;
        this.attempts = 1;
        this.nextAttemptTime = computeNextAttemptTime();
    }

    // The base delay doubles with each attempt, capped at the maximum delay
    public final long computeNextAttemptTime() {
        EventProcessor processor = this.processor;
        Preconditions.checkNotNull(processor);
        long delay = ((Long) WeatherSourceRegistry.retryBaseDelay.get(null)).longValue();
        long maxDelay = ((Long) WeatherSourceRegistry.retryMaxDelay.get(null)).longValue();
        // With a base of 1000 and a maximum of 3000, attempts 3 gives 2000 then 4000 and breaks,
        // and min returns now plus 3000. Attempts of 1 or less keep the base delay.
        for (int i = 1; i < this.attempts; i++) {
            delay += delay;
            if (delay >= maxDelay) {
                break;
            }
        }
        ((DefaultClock) processor.getClock()).getClass();
        return System.currentTimeMillis() + Math.min(delay, maxDelay);
    }
}
