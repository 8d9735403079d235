/*
 * Fetches user properties from the connected measurement service and reports them to a listener as
 * a Bundle. Each returned zzpl becomes one entry keyed by its D field, stored as a string, a long
 * or a double in that order of preference. A property with none of the three values is dropped.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;

import java.util.Iterator;
import java.util.List;

public final class UserPropertiesFetchTask implements Runnable {
   public final a0_2 listener;
   public final zzr appInfo;
   public final boolean includeInternal;
   public final String name;
   public final MeasurementRuntime service;
   public final String origin;

   public UserPropertiesFetchTask(MeasurementRuntime service, String origin, String name, zzr appInfo, boolean includeInternal, a0_2 listener) {
      this.origin = origin;
      this.name = name;
      this.appInfo = appInfo;
      this.includeInternal = includeInternal;
      this.listener = listener;
      this.service = service;
   }

   @Override
   public final void run() {
      String origin = this.origin;
      a0_2 listener = this.listener;
      // The bundle starts empty and is replaced only after the whole list has been converted. Any
      // exception before that point leaves the listener with an empty bundle.
      Bundle result = new Bundle();
      MeasurementRuntime runtime = this.service;

      // The listener always receives a bundle, also when the call fails.
      try {
         IMeasurementService connectedService = runtime.service;
         String name = this.name;
         MeasurementHost host = (MeasurementHost)runtime.host;
         // With no connection, the error is logged and the method returns; the finally block still
         // delivers the empty bundle.
         if(connectedService == null) {
            AppLogger logger = host.logger;
            MeasurementHost.ensureInitialized(logger);
            logger.error.logWithArgs(origin, name, "Failed to get user properties; not connected to service");
            return;
         }
         zzr appInfo = this.appInfo;
         List properties = connectedService.getUserPropertiesForApp(origin, name, this.includeInternal, appInfo);
         Bundle values = new Bundle();
         // A null list counts as having no properties, which produces an empty bundle on the
         // success path.
         if(properties != null) {
            Iterator iterator = properties.iterator();
            while(iterator.hasNext()) {
               zzpl property = (zzpl)iterator.next();
               String stringValue = property.G;
               String key = property.D;
               // The string value wins over any numeric value. For example, G="x" with F=5 gives
               // putString(key, "x"), and F is used only when G is null.
               if(stringValue != null) {
                  values.putString(key, stringValue);
               } else {
                  Long longValue = property.F;
                  if(longValue != null) {
                     values.putLong(key, longValue.longValue());
                  } else {
                     Double doubleValue = property.I;
                     if(doubleValue != null) {
                        values.putDouble(key, doubleValue.doubleValue());
                     }
                  }
               }
            }
         }
         result = values;
         // onServiceCallComplete is reached only on success. Neither the no-connection path nor
         // the RemoteException path calls it.
         runtime.onServiceCallComplete();
      } catch (RemoteException e) {
         MeasurementHost host = (MeasurementHost)runtime.host;
         AppLogger logger = host.logger;
         MeasurementHost.ensureInitialized(logger);
         logger.error.logWithArgs(origin, e, "Failed to get user properties; remote exception");
      } finally {
         // This runs on every exit path, including the early return, so utils is checked before
         // the bundle is sent.
         MeasurementUtils utils = ((MeasurementHost)runtime.host).utils;
         MeasurementHost.ensureNotNull(utils);
         utils.sendBundle(listener, result);
      }

   }
}
