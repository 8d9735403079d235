/*
 * Runs one of three deferred jobs chosen by mode, with owner and payload meaning different things
 * in each mode. Mode 0 points the owning GoRadarHolder's radar view at a WeatherData location,
 * mode 1 runs a payload Runnable and then the owner Runnable, and any other mode passes a
 * DataEvent payload to an ItemDispatcher owner. The casts throw ClassCastException when owner or
 * payload do not match the mode.
 */
package weather.holder;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderGoRadarBinding;

import dispatch.ItemDispatcher;
import event.DataEvent;
import app.updates.WeatherData;

public final class TaskRunnable implements Runnable {
      /**
       * Chooses the job in run: 0 and 1 have their own cases, and every other value means
       * dispatch.
       */
      public final int mode;
      public final Object owner;
      public final Object payload;

    public TaskRunnable(Object outer, int index, Object args) {
        this.mode = index;
        this.owner = outer;
        this.payload = args;
    }

    private void runAlert() {
         DataEvent event = (DataEvent) payload;
         ((ItemDispatcher)owner).dispatch(event);

   }

    private void runRadar() {
         WeatherData summary = (WeatherData) payload;
         GoRadarHolder holder = (GoRadarHolder) owner;
         ((BaseLayoutMainHolderGoRadarBinding)holder.binding).goRadarLayout.setLocation(summary.location.latitude, summary.location.longitude);


   }

    private void runAppRunnable() {
         Runnable runnable = (Runnable) payload;
         // The owner is the serial executor's step that starts the next queued task.
         Runnable scheduleNext = (Runnable) owner;

         // The finally block makes the next task start even if the runnable throws.
         try {
            runnable.run();
         } finally {
            scheduleNext.run();
         }


   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            this.runRadar();
            break;
         case 1:
            this.runAppRunnable();
            break;
         default:
            this.runAlert();
            break;
      }

   }
}
