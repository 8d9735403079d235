/*
 * Builds a p4_2 named internal.remoteConfig whose getValue entry is an R3_2 bound to a
 * RemoteConfigLookup for the given app. Each call produces a fresh object with its own lookup.
 */
package app.measurement;

import config.RemoteConfigLookup;

import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.p4_2;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {

    public final AppContext service;
    public final String appId;

    public RemoteConfigCallable(AppContext appContext, String str) {
        this.service = appContext;
        this.appId = str;
    }

    @Override
    public final Object call() {
        AppContext appContext = this.service;
        String str = this.appId;
        // The lookup is tied to this callable's context and app id.
        RemoteConfigLookup lookup = new RemoteConfigLookup(appContext, str);
        p4_2 remoteConfig = new p4_2("internal.remoteConfig");
        remoteConfig.D.put("getValue", new R3_2(remoteConfig, lookup));
        return remoteConfig;
    }
}
