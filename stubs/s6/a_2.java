// Stand-in for Crashlytics (not served): the JSON transform of crash reports. Called members only.
package s6;

import android.util.JsonReader;

import java.io.IOException;

public final class a_2 {
    private a_2() {
    }

    /** Reads one object of a report from JSON. */
    public interface a_3 {
        Object a(JsonReader reader) throws IOException;
    }
}
