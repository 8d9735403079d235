package transport;

/**
 * Stand-in for the data transport runtime's uploader (not served): its client health metrics store.
 */
public class UploadTask {
    public interface MetricsStore {
        void reset();
    }

    public MetricsStore store;
}
