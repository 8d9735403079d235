package app.measurement;

/** Stand-in for the analytics SDK's consent types (not served). */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
