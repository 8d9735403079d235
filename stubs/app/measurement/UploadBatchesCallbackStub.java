package app.measurement;

/**
 * Stand-in for the analytics SDK's upload-batches callback stub (not served): call 2 delivers the batches.
 */
public abstract class UploadBatchesCallbackStub extends com.google.android.gms.internal.measurement.H_2 implements UploadBatchesCallback {
    public UploadBatchesCallbackStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public boolean E(int code, android.os.Parcel data, android.os.Parcel reply) throws android.os.RemoteException {
        if (code != 2) {
            return false;
        }
        com.google.android.gms.measurement.internal.zzoq batches = data.readInt() != 0
                ? com.google.android.gms.measurement.internal.zzoq.CREATOR.createFromParcel(data) : null;
        com.google.android.gms.internal.measurement.I_2.d(data);
        deliverUploadBatches(batches);
        return true;
    }
}
