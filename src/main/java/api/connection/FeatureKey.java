/*
 * Value key that pairs an ApiKey with a Feature, so the pair can be used in hash-based
 * collections.
 */
package api.connection;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class FeatureKey {
    public final ApiKey apiKey;
    public final Feature mFeature;

    public FeatureKey(ApiKey apiKey, Feature feature) {
        this.apiKey = apiKey;
        this.mFeature = feature;
    }

    @Override
    public final boolean equals(Object obj) {
        FeatureKey featureKey;
        // Keys are equal when their ApiKey and Feature are each equal through Objects.equal, which
        // also treats two nulls as equal.
        if (obj == null || !(obj instanceof FeatureKey)) {
            return false;
        }
        featureKey = (FeatureKey) obj;
        if (!Objects.equal(apiKey, featureKey.apiKey) ||
                !Objects.equal(mFeature, featureKey.mFeature)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes both fields in a fixed order, which keeps it consistent with equals: equal keys
        // always give equal hashes.
        return Arrays.hashCode(new Object[]{this.apiKey, this.mFeature});
    }

    @Override
    public final String toString() {
        // The string lists the key and feature values under the labels key and feature.
        Objects.ToStringHelper builder = Objects.toStringHelper(this);
        builder.add("key", this.apiKey);
        builder.add("feature", this.mFeature);
        return builder.toString();
    }
}
