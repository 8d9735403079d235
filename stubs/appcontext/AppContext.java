package appcontext;

/**
 * Stand-in for Crashlytics' core (not served): it keeps no reports, so there is nothing to prepare or
 * upload; the startup signal records that it was completed.
 */
public final class AppContext {
    public final Uploader uploader = new Uploader();
    public final Config config = new Config();
    public final Signal signal = new Signal();

    public static void prepare(AppContext context) {
    }

    public static final class Uploader {
        public void upload(Object reports, String appId) {
        }
    }

    public static final class Config {
        public String id = "";
    }

    public static final class Signal {
        public boolean completed;

        public void complete(Object result) {
            completed = true;
        }
    }
}
