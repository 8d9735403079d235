/*
 * Declares three blocking advertising-ID queries that a Binder proxy answers, each able to throw
 * RemoteException.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean isTrackingHintEnabled() throws RemoteException;
}
