/*
 * Server-side base for the trigger URIs callback. E accepts only transaction code 2; it reads a
 * typed list of zzoh from the parcel and hands it to the subclass's deliverTriggerUris.
 */
package app.measurement;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.H_2;
import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.measurement.internal.zzoh;

import java.util.ArrayList;

public abstract class TriggerUrisCallbackStub extends H_2 implements TriggerUrisCallback {
   public TriggerUrisCallbackStub(String descriptor) {
      super(descriptor);
   }

   @Override
   public final boolean E(int code, Parcel data, Parcel reply) throws RemoteException {
      // Any other code returns false without reading the parcel.
      if(code != 2)
         return false;
      // The list is fully read before deliverTriggerUris is called, so the subclass receives the
      // whole list at once.
      ArrayList uris = data.createTypedArrayList(zzoh.CREATOR);
      I_2.d(data);
      this.deliverTriggerUris(uris);
      return true;
   }
}
