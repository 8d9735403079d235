/*
 * A Callable that readies the event processor, checks that its worker component exists and that
 * the caller is on the worker thread, and then always throws IllegalStateException. It never
 * returns a value.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzbg;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ClientSideCallTask implements Callable {
   public final BundleLoader service;

   public ClientSideCallTask(BundleLoader service, zzbg event, String origin) {
      Objects.requireNonNull(service);
      this.service = service;
   }

   @Override
   public final Object call() {
      BundleLoader loader = this.service;
      loader.processor.ensureReady();
      WorkerComponent component = loader.processor.workerComponent;
      EventProcessor.checkComponent(component);
      component.checkOnWorkerThread();
		throw new IllegalStateException("Unexpected call on client side");
	}
}
