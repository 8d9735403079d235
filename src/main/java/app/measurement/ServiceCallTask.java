/*
 * A Runnable that, on the measurement runtime, builds the current app info and queues a
 * ServiceQueryTask. That task carries the listener, package name and origin captured at
 * construction. The worker-thread and initialization checks run before getAppInfo is called.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;

public final class ServiceCallTask implements Runnable {
   public final a0_2 listener;
   public final String packageName;
   public final String origin;
   public final AppMeasurementDynamiteService service;

   public ServiceCallTask(AppMeasurementDynamiteService service, a0_2 listener, String packageName, String origin) {
      Objects.requireNonNull(service);
      this.service = service;
      this.listener = listener;
      this.packageName = packageName;
      this.origin = origin;
   }

   @Override
   public final void run() {
      MeasurementRuntime runtime = this.service.C.getRuntime();
      runtime.checkOnWorkerThread();
      runtime.checkInitialized();
      zzr appInfo = runtime.getAppInfo(false);
      String origin = this.origin;
      a0_2 listener = this.listener;
      String packageName = this.packageName;
      // This task only assembles arguments and defers the query itself. ServiceQueryTask receives
      // them in the order package name, origin, app info, listener, which differs from the order
      // the fields are held here.
      runtime.queueTask(new ServiceQueryTask(runtime, packageName, origin, appInfo, listener));
   }
}
