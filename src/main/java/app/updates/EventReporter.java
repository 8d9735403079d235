package app.updates;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.ZB;
import com.google.android.gms.internal.ads.nA;

import request.RequestBuilders;

public final class EventReporter {

    /**
     * Creates a new RequestSpec from the joined parts
     */
    public static RequestBuilders.RequestSpec createTag(String cityPrefix, String cityKey, String cityName) {
        // The parts are joined with no separator, so ("ab", "c", "") and ("a", "bc", "") give the
        // same tag.
        return RequestBuilders.build(cityPrefix + cityKey + cityName);
    }

    /**
     * Records a timestamp with the current time of the supplied clock
     */
    public static void recordTimestamp(Clock timeProvider, nA timestampRecorder, String key) {
        long currentTime = timeProvider.currentTimeMillis();
        timestampRecorder.c(key, currentTime);
    }

    /**
     * Hands the message and the tag joined with the method on to ZB
     */
    public static void logMessage(String method, String tag, String message) {
        // String.valueOf turns a null method into "null". A null tag throws, because concat is
        // called on it.
        ZB.c(message, tag.concat(String.valueOf(method)));
    }

}
