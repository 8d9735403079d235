package app.measurement;

/**
 * Stand-in for the analytics SDK's upload-batches callback (not served).
 */
public interface UploadBatchesCallback extends android.os.IInterface {
    void deliverUploadBatches(com.google.android.gms.measurement.internal.zzoq batches) throws android.os.RemoteException;
}
