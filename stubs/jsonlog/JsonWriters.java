package jsonlog;

/** Stand-in for the ads SDK's JSON log writers (ads are not served): one shared lock for the log. */
public final class JsonWriters {
    public static final Object shared = new Object();
}
