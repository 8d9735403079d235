package app.measurement;

import androidx.collection.ArrayMap;

/**
 * Stand-in for the analytics SDK's ad exposure tracker (not served): counts exposures per ad unit
 * and logs their lengths; nothing is sent.
 */
public class ExposureTracker {
    public final Object host;
    public final ArrayMap<String, Integer> exposureCounts = new ArrayMap<>();
    public final ArrayMap<String, Long> exposureStartTimes = new ArrayMap<>();
    public long adExposureStartTime;

    public ExposureTracker(AppMeasurementContext host) {
        this.host = host;
    }

    /** Checks that the tracker runs in its host. */
    public void checkActive() {
        AppMeasurementContext.checkInitialized(host);
    }

    public void logAdUnitExposure(String adUnitId, long exposureMillis, SessionInfo session) {
        ((AppMeasurementContext) host).logger.verbose.logWithArgs(adUnitId, exposureMillis, "Ad unit exposure");
    }

    public void logAdExposure(long exposureMillis, SessionInfo session) {
        ((AppMeasurementContext) host).logger.verbose.logWithArg(exposureMillis, "Ad exposure");
    }

    /** Logs every open exposure up to the timestamp and starts it again from there. */
    public void endExposure(long timestamp) {
        SessionController controller = ((AppMeasurementContext) host).sessionController;
        SessionInfo session = controller.getCurrentSession(false);
        for (int i = 0; i < exposureStartTimes.size(); i++) {
            logAdUnitExposure(exposureStartTimes.keyAt(i), timestamp - exposureStartTimes.valueAt(i), session);
            exposureStartTimes.setValueAt(i, timestamp);
        }
        if (adExposureStartTime != 0) {
            logAdExposure(timestamp - adExposureStartTime, session);
            adExposureStartTime = timestamp;
        }
    }
}
