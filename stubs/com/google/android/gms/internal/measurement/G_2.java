package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the analytics SDK's binder proxy base (not served): u0 starts a call, U0 sends it one way.
 */
public class G_2 implements android.os.IInterface {
    private final android.os.IBinder remote;
    private final String descriptor;

    public G_2(android.os.IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public android.os.IBinder asBinder() {
        return remote;
    }

    /** A parcel that starts with this interface's token. */
    public final android.os.Parcel u0() {
        android.os.Parcel data = android.os.Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the parcel as call 2 without waiting for a reply, then recycles it. */
    public final void U0(android.os.Parcel data) throws android.os.RemoteException {
        try {
            remote.transact(2, data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
