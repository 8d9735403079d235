package api.connection;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

import common.ObjectUtils;

/**
 * equals and hashCode both use apiKey and feature, so equal keys hash alike and work as map keys.
 */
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
        // The null check is redundant, because instanceof already fails for null.
        if (obj == null || !(obj instanceof FeatureKey)) {
            return false;
        }
        featureKey = (FeatureKey) obj;
        if (!ObjectUtils.equal(apiKey, featureKey.apiKey) ||
                !ObjectUtils.equal(mFeature, featureKey.mFeature)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts null elements, so a null key or feature does not throw.
        return Arrays.hashCode(new Object[]{this.apiKey, this.mFeature});
    }

    @Override
    public final String toString() {
        ObjectUtils.ToStringBuilder builder = new ObjectUtils.ToStringBuilder(this);
        builder.add(this.apiKey, "key");
        builder.add(this.mFeature, "feature");
        return builder.toString();
    }
}
