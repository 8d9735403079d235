// Stand-in for the analytics SDK's remote config lookup (not served): the app whose values it reads.
package config;

import app.measurement.AppContext;

public class RemoteConfigLookup {
    public final AppContext context;
    public final String appId;

    public RemoteConfigLookup(AppContext context, String appId) {
        this.context = context;
        this.appId = appId;
    }
}
