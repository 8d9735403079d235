/*
 * Does one of two jobs, chosen by kind, which depends on the constructor used. Kind 0 builds a
 * metadata map for a package from the event processor's store. Kind 1 asks a BundleLoader's
 * processor for an app's Bundle and wraps it in a zzao. The input and target fields hold different
 * types for each kind, and call casts them to match.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzr;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class PayloadCallable implements Callable {
    // 0 builds the app metadata map, 1 loads the bundle for an app
    public final int kind;
    public final Object input;
    public final Object target;

    public PayloadCallable(AppContext context, String packageName) {

        this.kind = 0;
        this.input = context;
        this.target = packageName;
    }

    @Override
    public final Object call() {
        switch (this.kind){
            case 0:{
                AppContext appContext = (AppContext) this.input;
                PackageRepository packageRepository = appContext.eventProcessor.store;
                EventProcessor.checkStore(packageRepository);
                String packageName = (String) this.target;
                AppVersionInfo appVersionInfo = packageRepository.getApp(packageName);
                HashMap hashMap = new HashMap();
                hashMap.put("platform", "android");
                hashMap.put("package_name", packageName);
                ((AppMeasurementContext) appContext.host).config.checkVersion();
                hashMap.put("gmp_version", 133005L);
                // When the store has no record for the package, the map holds only platform,
                // package_name and gmp_version; app_version is also left out when it is null.
                if (appVersionInfo != null) {
                    String str = appVersionInfo.getAppVersion();
                    if (str != null) {
                        hashMap.put("app_version", str);
                    }

                    hashMap.put("app_version_int", appVersionInfo.getAppVersionInt());
                    hashMap.put("dynamite_version", appVersionInfo.getDynamiteVersion());
                }
                return hashMap;
            }
            // Any kind other than 0 lands here; the processor's readiness is checked before the
            // bundle is fetched by the app id read from zzr field C.
            default:{
                BundleLoader bundleLoader = (BundleLoader) this.target;
                bundleLoader.processor.checkReady();
                String appId = ((zzr) this.input).C;
                Bundle bundle = bundleLoader.processor.getBundle(appId);
                return new zzao(bundle);
            }

        }

    }

    public PayloadCallable(BundleLoader bundleLoader, zzr appInfo) {
        this.kind = 1;
        this.input = appInfo;
        Objects.requireNonNull(bundleLoader);
        this.target = bundleLoader;
        }
}
