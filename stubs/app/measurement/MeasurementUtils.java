package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a0_2;

/**
 * Stand-in for the analytics SDK's utilities (not served): hands a result bundle to its listener.
 */
public class MeasurementUtils {
    public void sendBundle(a0_2 listener, Bundle bundle) {
        listener.a(bundle);
    }
}
