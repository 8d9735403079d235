/*
 * Pairs a registrar with the features, flag and int given to its NewsRefreshTask parent;
 * MethodTask reads the registrar, features and autoResolve from it.
 */
package api.connection;

import com.google.android.gms.common.Feature;

public final class FeatureMethodTask extends NewsRefreshTask {
    public final NewsRefreshTask.Registrar callback;

    public FeatureMethodTask(NewsRefreshTask.Registrar registrar, Feature[] featureArr, boolean z, int i) {
        super(featureArr, z, i);
        this.callback = registrar;
    }
}
