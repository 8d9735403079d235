/*
 * Decides whether data collection is enabled by default for a given persistence key, and keeps the
 * supplied provider alongside. A stored preference wins first, then the app manifest's meta-data;
 * failing both, the value stays true.
 */
package app.dataCollection;

import provider.DependencyProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class DataCollectionConfig {

    public final boolean dataCollectionEnabled;
    public final DependencyProvider analyticsProvider;

    public DataCollectionConfig(Context context, String persistenceKey, DependencyProvider provider) {
        boolean enabled = true;
        // From Android N on, preferences are read from device-protected storage, which is readable
        // before the user unlocks the device.
        context = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? context : ContextCompat.createDeviceProtectedStorageContext(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
        this.analyticsProvider = provider;
        String key = "firebase_data_collection_default_enabled";
        if (sharedPreferences.contains(key)) {
            enabled = sharedPreferences.getBoolean(key, true);
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // The flag 128 is PackageManager.GET_META_DATA, which is needed for metaData
                    // to be filled. A missing key or a missing package leaves enabled true.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle bundle = applicationInfo.metaData;
                        if (bundle != null && bundle.containsKey(key)) {
                            enabled = applicationInfo.metaData.getBoolean(key);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // Keep the default value
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
