/*
 * Receives trigger URIs in-process and stores them in a shared AtomicReference, then wakes every
 * thread waiting on that reference.
 */
package app.measurement;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackHolder extends TriggerUrisCallbackStub {
   public final AtomicReference result;

   public TriggerUrisCallbackHolder(MeasurementRuntime service, AtomicReference result) {
      super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
      this.result = result;
   }

   @Override
public final void deliverTriggerUris(List deliveredTriggerUris) {
      AtomicReference reference = this.result;
      // Setting and notifying under the reference's own monitor means a thread that checks the
      // value and calls wait() inside synchronized(reference) cannot miss the delivery.
      synchronized (reference) {
         reference.set(deliveredTriggerUris);
         reference.notifyAll();
      }
   }
}
