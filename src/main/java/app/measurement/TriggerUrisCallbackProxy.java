/*
 * Client-side proxy for the trigger URIs callback. It writes the list into the Parcel returned by
 * u0 and passes that parcel to U0.
 */
package app.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.G_2;

import java.util.List;

public final class TriggerUrisCallbackProxy extends G_2 implements TriggerUrisCallback {
   public TriggerUrisCallbackProxy(IBinder binder, String descriptor) {
      super(binder, descriptor);
   }

   @Override
public final void deliverTriggerUris(List uris) throws RemoteException {
      Parcel data = this.u0();
      // The list is written as a typed list so that the stub side can rebuild it with
      // createTypedArrayList.
      data.writeTypedList(uris);
      this.U0(data);
   }
}
