/*
 * Contract for logging an event bundle and registering a handler for a named origin.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.ads.h6_2;
import com.google.android.play.core.appupdate.d_2;

public interface AnalyticsListener {
    d_2 createListener(String origin, h6_2 listener);

    void logEvent(Bundle bundle);
}
