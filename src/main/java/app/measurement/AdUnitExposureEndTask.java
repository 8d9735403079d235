/*
 * Ends one exposure of an ad unit by decrementing its count in the tracker's exposureCounts map.
 * When that count reaches zero, it logs how long the unit was exposed, using the start time kept
 * in the tracker's exposureStartTimes map. When no unit remains counted, it also logs the overall
 * ad exposure duration from tracker.adExposureStartTime and resets that to zero.
 */
package app.measurement;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class AdUnitExposureEndTask implements Runnable {

    public final String adUnitId;
    public final long timestampMillis;
    public final ExposureTracker tracker;

    /**
     * Only the tracker is null-checked here; adUnitId is checked for emptiness when the task runs.
     */
    public AdUnitExposureEndTask(ExposureTracker exposureTracker, String adUnitId, long timestampMillis) {
        this.adUnitId = adUnitId;
        this.timestampMillis = timestampMillis;
        Objects.requireNonNull(exposureTracker);
        this.tracker = exposureTracker;
    }

    @Override
    public final void run() {
        tracker.checkActive();
        String str = adUnitId;
        Preconditions.checkNotEmpty(str);
        ArrayMap exposureCounts = tracker.exposureCounts;
        // A null count skips all updates and falls through to the unknown-ad-unit warning at the
        // end.
        Integer num = (Integer) exposureCounts.getOrDefault(str, null);
        AppMeasurementContext appMeasurementContext = (AppMeasurementContext) tracker.host;
        if (num != null) {
            SessionController sessionController = appMeasurementContext.sessionController;
            AppMeasurementContext.checkInitialized(sessionController);
            SessionInfo sessionInfo = sessionController.getCurrentSession(false);
            // Example: a stored count of 2 becomes 1 and is put back; a count of 1 becomes 0 and
            // ends this unit's exposure.
            int intValue = num.intValue() - 1;
            if (intValue == 0) {
                exposureCounts.remove(str);
                ArrayMap sessionStartTimesByAdUnitId = tracker.exposureStartTimes;
                Long unitStartTime = (Long) sessionStartTimesByAdUnitId.getOrDefault(str, null);
                long endTime = timestampMillis;
                AppLogger appLogger = appMeasurementContext.logger;
                if (unitStartTime == null) {
                    AppMeasurementContext.checkLoggerReady(appLogger);
                    appLogger.warn.log("First ad unit exposure time was never set");
                } else {
                    // The duration is end minus start, e.g. 5000 - 2000 gives 3000; the start
                    // entry is then removed so a later exposure needs a new one.
                    long longValue = endTime - unitStartTime.longValue();
                    sessionStartTimesByAdUnitId.remove(str);
                    tracker.logAdUnitExposure(str, longValue, sessionInfo);
                }
                // Once no ad unit remains exposed, the overall ad exposure ends as well
                if (exposureCounts.isEmpty()) {
                    long firstExposureTime = tracker.adExposureStartTime;
                    // Zero marks an unset start time, and the reset to zero after logging keeps
                    // the next overall exposure from reusing this one.
                    if (firstExposureTime == 0) {
                        AppMeasurementContext.checkLoggerReady(appLogger);
                        appLogger.warn.log("First ad exposure time was never set");
                    } else {
                        tracker.logAdExposure(endTime - firstExposureTime, sessionInfo);
                        tracker.adExposureStartTime = 0L;
                    }
                }
            } else {
                exposureCounts.put(str, intValue);
            }
        } else {
            AppMeasurementContext.checkLoggerReady(appMeasurementContext.logger);
            appMeasurementContext.logger.warn.logWithArg(str, "Call to endAdUnitExposure for unknown ad unit id");
        }
    }
}
