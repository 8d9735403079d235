/*
 * Unchecked exception carrying the Feature that was missing. Its message is built on each call as
 * "Missing " plus the feature's string form, or "Missing null" when no feature was given.
 */
package gms.api;

import com.google.android.gms.common.Feature;

public final class UnsupportedFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public UnsupportedFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        return "Missing " + String.valueOf(this.feature);
    }
}
