package com.google.android.gms.appset;

/**
 * Stand-in for the AppSet SDK's parcel form of an app set id request (the SDK is not served):
 * only the fields that app/model2/AppSetIdCreator fills.
 */
public final class zza {
    public final String appSetId;
    public final String appSetIdScope;

    public zza(String appSetId, String appSetIdScope) {
        this.appSetId = appSetId;
        this.appSetIdScope = appSetIdScope;
    }
}
