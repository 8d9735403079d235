/*
 * Client side of the advertising-ID Binder interface: each method writes the interface token into
 * a fresh request parcel, sends it through the inherited transactAndRead with its own transaction
 * code, reads one value from the reply and then recycles the reply, because transactAndRead hands
 * ownership of the reply to the caller.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends AdvertisingIdProxy implements AdvertisingIdService {
    public AdvertisingIdServiceProxy(IBinder remote) {
        super(remote);
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // transactAndRead already recycles data, so only the reply is recycled here; a remote
        // exception propagates before readString runs.
        Parcel reply = transactAndRead(data, 1);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int flags = AdvertisingIdServiceStub.DEFAULT_FLAGS;
        data.writeInt(1);
        Parcel reply = transactAndRead(data, 2);
        // Any nonzero int in the reply reads as true.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isTrackingHintEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transactAndRead(data, 6);
        int flags = AdvertisingIdServiceStub.DEFAULT_FLAGS;
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
