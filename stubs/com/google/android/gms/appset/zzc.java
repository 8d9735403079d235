package com.google.android.gms.appset;

/**
 * Stand-in for the AppSet SDK's parcel form of an app set id and its scope (the SDK is not
 * served): only the fields that app/model2/AppSetIdInfoCreator fills.
 */
public final class zzc {
    public final String appSetId;
    public final int scope;

    public zzc(String appSetId, int scope) {
        this.appSetId = appSetId;
        this.scope = scope;
    }
}
