/*
 * Binder interface for receiving a list of trigger URIs from another process.
 */
package app.measurement;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface TriggerUrisCallback extends IInterface {
   void deliverTriggerUris(List deliverTriggerUris) throws RemoteException;
}
