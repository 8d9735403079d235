/*
 * Filters and rewrites an analytics event before it reaches the event processor. A campaign event
 * is renamed first when its "_cis" parameter names a referrer source. The app id then selects a
 * cached engine from the app context. With no engine, the event goes straight to processEvent.
 * With an engine, the event is converted to the engine's form and evaluated, and then the edited
 * or original event goes to processEvent, followed by every event the engine created, each in
 * turn. ensureReady runs before every processEvent call.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.hv;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import util.CommonUtils;

public final class EventFilterTask implements Runnable {
   public final zzr appInfo;
   public final zzbg event;
   public final BundleLoader service;

   public EventFilterTask(BundleLoader service, zzbg event, zzr appInfo) {
      Objects.requireNonNull(service);
      this.service = service;
      this.event = event;
      this.appInfo = appInfo;
   }

   @Override
   public final void run() {
      BundleLoader loader = this.service;
      // This throws NullPointerException if the service is null, although the constructor already
      // rejects null.
      loader.getClass();

      zzbg currentEvent = this.event;
      boolean isCampaign = "_cmp".equals(currentEvent.C);
      EventProcessor processor = loader.processor;
      if (isCampaign) {
         zzbe params = currentEvent.D;
         // Only a non-empty parameter bundle is inspected, so a null or empty bundle leaves the
         // campaign event unchanged.
         if (params != null && params.C.size() != 0) {
            String source = params.C.getString("_cis");
            // Campaign events that came from the referrer are renamed to "_cmpx".
            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
               AppLogger logger = processor.getLogger();
               logger.info.logWithArg(currentEvent.toString(), "Event has been filtered ");
               // The replacement keeps the same parameter object and copies fields E and F
               // unchanged; only the name differs.
               currentEvent = new zzbg("_cmpx", params, currentEvent.E, currentEvent.F);
            }
         }
      }

      String eventName = currentEvent.C;
      AppContext context = processor.appContext;
      EventConverter converter = processor.converter;
      EventProcessor.checkComponent(context);
      zzr info = this.appInfo;
      String appId = info.C;
      com.google.android.gms.internal.measurement.O_2 engine;
      // TextUtils.isEmpty is true for both null and "", so either one skips the cache lookup and
      // the event is processed without the engine.
      if (TextUtils.isEmpty(appId)) {
         engine = null;
      } else {
         engine = (com.google.android.gms.internal.measurement.O_2)context.engineCache.lookup(appId);
      }

      if (engine == null) {
         processor.getLogger().verbose.logWithArg(this.appInfo.C, "EES not loaded for");
         processor.ensureReady();
         processor.processEvent(currentEvent, info);
      } else {
         hv result;
         try {
            result = engine.c;
            EventProcessor.checkComponent(converter);
            Bundle bundle = currentEvent.D.R0();
            HashMap parameters = EventConverter.toParameterMap(bundle, true);
            // The engine receives the name from the SOURCE_NAMES/TARGET_NAMES mapping when mapName
            // returns non-null, and the raw event name otherwise. The processor and the log lines
            // still use the unmapped name.
            String mappedName = CommonUtils.mapName(eventName, EventNames.SOURCE_NAMES, EventNames.TARGET_NAMES);
            String engineName = eventName;
            if (mappedName != null) {
               engineName = mappedName;
            }
            com.google.android.gms.internal.measurement.a_2 engineEvent = new com.google.android.gms.internal.measurement.a_2(engineName, currentEvent.F, parameters);
            // When the engine reports that it did not apply, the current event is processed
            // unchanged. The method then returns before result.F is read, so no created events are
            // logged.
            if (!engine.a(engineEvent)) {
               processor.getLogger().verbose.logWithArg(eventName, "EES was not applied to event");
               processor.ensureReady();
               processor.processEvent(currentEvent, info);
               return;
            }
         } catch (com.google.android.gms.internal.measurement.f0_2 e) {
            AppLogger logger = processor.getLogger();
            String loggedAppId = info.D;
            logger.error.logWithArgs(loggedAppId, eventName, "EES error. appId, eventName");
            processor.getLogger().verbose.logWithArg(eventName, "EES was not applied to event");
            processor.ensureReady();
            processor.processEvent(currentEvent, info);
            return;
         }
         // When result.E differs from result.D, E is converted back to a zzbg and processed in
         // place of the current event. When they are equal, the current event is processed
         // instead.
         if (!((com.google.android.gms.internal.measurement.a_2) result.E).equals((com.google.android.gms.internal.measurement.a_2) result.D)) {
            processor.getLogger().verbose.logWithArg(eventName, "EES edited event");
            EventProcessor.checkComponent(converter);
            zzbg editedEvent = EventConverter.toEvent((com.google.android.gms.internal.measurement.a_2)result.E);
            processor.ensureReady();
            processor.processEvent(editedEvent, info);
         } else {
            processor.ensureReady();
            processor.processEvent(currentEvent, info);
         }
         // Events in result.F are processed after the main event, in list order, and each is
         // converted separately. The outer loop runs only once, because it returns as soon as the
         // iterator is exhausted.
         ArrayList createdEvents = (ArrayList)result.F;
				if (!createdEvents.isEmpty()) {
            Iterator iterator = ((ArrayList)result.F).iterator();

            while(true) {
               while(iterator.hasNext()) {
                  com.google.android.gms.internal.measurement.a_2 created = (com.google.android.gms.internal.measurement.a_2)iterator.next();
                  AppLogger logger = processor.getLogger();
                  String createdName = created.a;
                  logger.verbose.logWithArg(createdName, "EES logging created event");
                  EventProcessor.checkComponent(converter);
                  zzbg createdEvent = EventConverter.toEvent(created);
                  processor.ensureReady();
                  processor.processEvent(createdEvent, info);
               }
               return;
            }
         }
      }
   }
}
