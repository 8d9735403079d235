// Stand-in for Firebase's analytics entry (not served): the measurement client it logs through.
package measurement;

import com.google.android.gms.internal.measurement.R0_2;

public class AnalyticsCore {
    public final R0_2 client = new R0_2();
}
