package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the analytics SDK's binder stub base (not served): a transaction goes to E after its interface token is checked.
 */
public class H_2 extends android.os.Binder implements android.os.IInterface {
    public H_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    /** Handles one call; false when the code is unknown. */
    public boolean E(int code, android.os.Parcel data, android.os.Parcel reply) throws android.os.RemoteException {
        return false;
    }

    @Override
    protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        if (code > FIRST_CALL_TRANSACTION + 0xffffff - 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return E(code, data, reply);
    }
}
