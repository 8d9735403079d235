package api.connection;

import com.google.android.gms.common.Feature;

public abstract class FeatureGate extends ApiCallBase {
    public abstract boolean isAvailable(ConnectionClient connection);

    public abstract Feature[] getRequiredFeatures(ConnectionClient connection);

    /**
     * The int is passed through to ApiCallBase unchanged.
     */
    public FeatureGate(int i) {
        super(i);
    }
}
