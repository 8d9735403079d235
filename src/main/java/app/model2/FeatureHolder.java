/*
 * Declares a single Feature, named app_set_id at version 1, and a one-element array holding it.
 */
package app.model2;

import com.google.android.gms.common.Feature;

public final class FeatureHolder {
    public static final Feature APP_SET_ID_FEATURE = new Feature("app_set_id", 1L);
    public static final Feature[] FEATURES = new Feature[] {APP_SET_ID_FEATURE};
}
