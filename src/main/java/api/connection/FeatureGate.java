package api.connection;

import com.google.android.gms.common.Feature;

public abstract class FeatureGate extends ApiOperation {
    public abstract boolean isAvailable(ApiConnection connection);

    public abstract Feature[] getRequiredFeatures(ApiConnection connection);

    /**
     * The int is passed through to ApiOperation unchanged.
     */
    public FeatureGate(int i) {
        super(i);
    }
}
