package events;

import android.os.Bundle;

/** Stand-in for the measurement SDK's event sink (not served): it is handed each event's bundle. */
public interface EventSink {
    void onBundle(Bundle bundle);
}
