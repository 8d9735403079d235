// Stand-in for the crash reporting SDK's user metadata (not served): custom keys are kept for one
// session and written to its store, which holds the last written set in memory.
package metadata;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class MetadataRecorder {
    public final String id;
    public final Store store = new Store();

    public MetadataRecorder(String sessionId) {
        this.id = sessionId;
    }

    /** Where a session's keys are written. */
    public static final class Store {
        public volatile Map<String, String> lastWritten = Collections.emptyMap();
        public volatile boolean lastInternal;

        public void writeValues(String sessionId, Map<String, String> values, boolean internal) {
            lastWritten = values;
            lastInternal = internal;
        }
    }

    /** Keys set but not yet written; the mark says whether anything changed since the last write. */
    public static final class PendingValues {
        public final MetadataRecorder owner;
        public final boolean internal;
        public final AtomicMarkableReference<ValueMap> values = new AtomicMarkableReference<>(new ValueMap(), false);
        public final AtomicReference<Runnable> pendingTask = new AtomicReference<>(null);

        public PendingValues(MetadataRecorder owner, boolean internal) {
            this.owner = owner;
            this.internal = internal;
        }
    }
}
