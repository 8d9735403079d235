/*
 * A Runnable that holds one event and its origin string. When run, it readies the event processor
 * and hands both values to handleEvent. It keeps no state beyond the three values passed to its
 * constructor.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzbg;

public final class EventDispatchTask2 implements Runnable {
   public final String origin;
   public final zzbg event;
   public final BundleLoader service;

   public EventDispatchTask2(BundleLoader service, zzbg event, String origin) {
      this.service = service;
      this.event = event;
      this.origin = origin;
   }

   @Override
   public final void run() {
      BundleLoader loader = this.service;
      loader.processor.ensureReady();
      zzbg event = this.event;
      String origin = this.origin;
      loader.processor.handleEvent(event, origin);
   }
}
