/*
 * Client-side proxy that sends a zzoq batch set across the binder. It takes a Parcel from u0,
 * writes the batches with I_2.b, and passes the parcel to U0.
 */
package app.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.measurement.internal.zzoq;

public final class UploadBatchesCallbackProxy extends G_2 implements UploadBatchesCallback {
   public UploadBatchesCallbackProxy(IBinder binder, String descriptor) {
      super(binder, descriptor);
   }

   @Override
public final void deliverUploadBatches(zzoq batches) throws RemoteException {
      Parcel data = this.u0();
      I_2.b(data, batches);
      this.U0(data);
   }
}
