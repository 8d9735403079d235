/*
 * A Callable that readies the event processor when run and returns whatever processBundle produces
 * from the stored parameter bundle and app info.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzr;

import java.util.concurrent.Callable;

public final class EventBundleTask implements Callable {
   public final zzr appInfo;
   public final Bundle params;
   public final BundleLoader service;

   public EventBundleTask(BundleLoader service, zzr appInfo, Bundle params) {
      this.appInfo = appInfo;
      this.params = params;
      this.service = service;
   }

   @Override
   public final Object call() {
      BundleLoader loader = this.service;
loader.processor.ensureReady();
      zzr appInfo = this.appInfo;
      Bundle params = this.params;
      // The bundle is passed first and the app info second, which is the reverse of the
      // constructor's order.
      return loader.processor.processBundle(params, appInfo);
   }
}
