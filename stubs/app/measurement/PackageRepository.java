package app.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK's store (not served): nothing is kept, so every query finds nothing.
 */
public class PackageRepository {
    public List<Object> queryAppEvents(String appId, String origin, String name) {
        return new ArrayList<>();
    }

    public List<Object> queryConditionalUserProperties(String appId, String origin, String name) {
        return new ArrayList<>();
    }

    /** The stored app; none is stored. */
    public AppVersionInfo getApp(String packageName) {
        return null;
    }
}
