package app.measurement;

/** Stand-in for the analytics SDK's upload manager (not served): nothing is kept, so nothing uploads. */
public class UploadManager {
    public final Object host;
    public final Uploader uploader = new Uploader();
    private boolean ready;

    public UploadManager(AppMeasurementContext host) {
        this.host = host;
    }

    public void setReady() {
        ready = true;
    }

    /** Refuses work before the manager is set up. */
    public void verifyReady() {
        if (!ready) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** Uploads what is stored: nothing. */
    public static final class Uploader {
        public void upload() {
        }
    }
}
