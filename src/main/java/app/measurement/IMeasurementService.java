/*
 * Declares the operations that the measurement code invokes on the remote measurement service.
 * Most take the app metadata object of the calling app, while the query methods can take an
 * explicit app id instead.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;

import java.util.List;

/**
 * Only getAppInstanceId and getUserPropertiesForApp declare RemoteException. AppInstanceIdTask
 * catches it, logs it and still wakes the waiting thread; UserPropertiesFetchTask logs it and still
 * answers its listener.
 */
public interface IMeasurementService extends IInterface {
    void beginAppSession(zzr appMetadata);

    /**
     * Returns a byte array computed for the given event and app id.
     */
    byte[] computeEventBytes(zzbg event, String appId);

    void deleteAllAppData(zzr appMetadata);

    List getConditionalUserProperties(String appId, String origin, String name);

    List getConditionalUserPropertiesForApp(String origin, String name, zzr appMetadata);

    zzao getConsentSettings(zzr appMetadata);

    /**
     * AppInstanceIdTask treats a null return as no id: it still puts it in the reference but does
     * not cache or persist it.
     */
    String getAppInstanceId(zzr appMetadata) throws RemoteException;

    /**
     * The includeInternal flag is the only parameter difference from the conditional-property
     * queries. The ForApp variant replaces the app id with app metadata.
     */
    List getUserProperties(String appId, String origin, String name, boolean includeInternal);

    List getUserPropertiesForApp(String origin, String name, boolean includeInternal, zzr appMetadata) throws RemoteException;

    void logEvent(long timestamp, String name, String origin, String appId);

    void logEventToService(zzbg event, zzr appMetadata);

    void recordAppInstall(zzr appMetadata);

    /**
     * This method and sendEventWithCallback deliver results through a callback object rather than
     * a return value.
     */
    void registerEventListener(zzr appMetadata, zzoo request, UploadBatchesCallback callback);

    void resetAnalyticsData(zzr appMetadata);

    void sendEventWithCallback(zzr appMetadata, Bundle params, TriggerUrisCallback callback);

    void setAppCallback(zzr appMetadata, zzaf data);

    void setConditionalUserProperty(zzah conditionalProperty, zzr appMetadata);

    void setDefaultEventParams(Bundle params, zzr appMetadata);

    void setUserPropertyAsync(zzpl userProperty, zzr appMetadata);

    void uploadBatch(zzr appMetadata);

    void unregisterApp(zzr appMetadata);

    void updateAppMetadata(zzr appMetadata);
}
