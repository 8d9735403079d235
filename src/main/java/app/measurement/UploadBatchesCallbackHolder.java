/*
 * Receives upload batches in-process. Under the shared AtomicReference's lock, it logs the batch
 * count through the runtime owner's logger, stores the batches and wakes every waiting thread.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzoq;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackHolder extends UploadBatchesCallbackStub {
   public final AtomicReference result;
   public final MeasurementRuntime service;

   public UploadBatchesCallbackHolder(MeasurementRuntime service, AtomicReference result) {
      super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
      this.result = result;
      this.service = service;
   }

   @Override
public final void deliverUploadBatches(zzoq batches) {
      AtomicReference reference = this.result;
      synchronized(reference) {
         AppMeasurementContext host = this.service.owner;
         AppLogger logger = host.logger;
         AppMeasurementContext.checkInitialized(logger);
         // The count is read from batches.C, so batches must be non-null. Logging happens before
         // set, so waiters are woken only after the log line and the store.
         int count = batches.C.size();
         logger.verbose.logWithArg(count, "[sgtm] Got upload batches from service. count");
         reference.set(batches);
         reference.notifyAll();
      }
   }
}
