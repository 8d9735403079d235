/*
 * Wraps a single untyped target object and implements many unrelated callback interfaces, each
 * method casting target to the type that callback needs and forwarding to it. Which methods are
 * valid therefore depends on what was stored: an ArrayList for add and spreadIntoList, a ViewGroup
 * for the ad-load callbacks, a Class for construct, a String for writeParams, and so on. A wrong
 * target type shows up only as a ClassCastException when that method runs. The constructors set
 * the first target, and because the field is public it can also be assigned later.
 */
package app.ads.bridge;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.BU;
import com.google.android.gms.internal.ads.CB;
import com.google.android.gms.internal.ads.Cx;
import com.google.android.gms.internal.ads.EB;
import com.google.android.gms.internal.ads.Gn;
import com.google.android.gms.internal.ads.Ia0;
import com.google.android.gms.internal.ads.Ke;
import com.google.android.gms.internal.ads.MD;
import com.google.android.gms.internal.ads.Q6_2;
import com.google.android.gms.internal.ads.QP;
import com.google.android.gms.internal.ads.WX;
import com.google.android.gms.internal.ads.h4_2;
import com.google.android.gms.internal.ads.mM;
import com.google.android.gms.internal.ads.pA;
import com.google.android.gms.internal.ads.qA;
import com.google.android.gms.internal.ads.rp;
import com.google.android.gms.internal.ads.u70;
import com.google.android.gms.internal.ads.ul;
import com.google.android.gms.internal.ads.ux;
import com.google.android.gms.internal.ads.yx;
import com.google.android.gms.internal.consent_sdk.B4_2;
import com.google.android.gms.internal.consent_sdk.C4_2;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.WeakHashMap;

import adloading.AdLoadListener;

import ads.AdResult;

import adsclient.AdsClientRegistry;

import analytics.bridge.AnalyticsListener;

import appcontext.AppContext;

import deferred.CompletedDeferred;
import deferred.Deferred;
import deferred.DeferredContinuation;
import deferred.Deferreds;

import events.EventSink;

import jsonlog.JsonParamsWriter;
import jsonlog.JsonWriters;

import adruntime.LayerItem;

import provider.ProviderCallback;

import referrer.ReferrerInfo;

import settings.AppSettings;

public final class ObjectHolderAdapter
    implements AdLoadListener,
        EventSink,
        WX,
        BU,
        C4_2,
        ObjectConstructor,
        ProviderCallback,
        DeferredContinuation,
        JsonParamsWriter {

  /**
   * Shared by every callback method and not synchronized; it has to hold the right type before the
   * matching callback is invoked.
   */
  public Object target;

  //========================================================
  public ObjectHolderAdapter(Object target) {
    this.target = target;
  }

  /** Convenience ctor for ArrayList init */
  public ObjectHolderAdapter(int initCapacity) {
    // Raw ArrayList sized up front, suited to later add and spreadIntoList calls, which cast
    // target back to ArrayList.
    this.target = new java.util.ArrayList(initCapacity);
  }

  /** Convenience ctor for WeakHashMap init */
  public ObjectHolderAdapter(int type, boolean weak) {
    // The weak flag is not read; type 7 leaves target at its default null, while any other type,
    // e.g. 0, installs an empty WeakHashMap.
    switch (type) {
      case 7:
        // noop (leave 'target' as-is)
        break;
      default:
        this.target = new WeakHashMap<>();
    }
  }

  //========================================================
  // analytics
  //========================================================
  @Override  public void onBundle(Bundle bundle) {
    // Target must be an AnalyticsListener; the bundle is forwarded as is.
    AnalyticsListener listener = (AnalyticsListener) target;
    listener.logEvent(bundle);
  }

  //========================================================
  // instance providers
  //========================================================
  @Override public Object b() {
    B4_2 consentProvider = (B4_2) target;
    // A null target fails fast with IllegalStateException instead of a NullPointerException on the
    // call below.
    if (consentProvider == null) {
      throw new IllegalStateException();
    }
    return consentProvider.b();
  }

  @Override public Object construct() {
    // Target holds the Class to build; Gson's UnsafeAllocator creates the instance without running
    // any constructor, so its fields keep default values.
    Class clazz = (Class) target;
    try {
      return UnsafeAllocator.INSTANCE.newInstance(clazz);
    } catch (Exception ex) {
      // Any allocation failure is rethrown unchecked, with the class and possible remedies in the
      // message and the original exception kept as the cause.
      throw new RuntimeException(
          "Unable to create instance of "
              + clazz
              + ". Registering an InstanceCreator"
              + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
          ex);
    }
  }

  //========================================================
  // exception
  //========================================================
  @Override  public void M(Throwable th) {
    // Reporting is gated by a runtime flag from the registry and the throwable is dropped when it
    // is false; the flag value is cast to Boolean and unboxed, so it must be present in the map.
    if (((Boolean) AdsClientRegistry.instance.flags.get(Ke.j6)).booleanValue()) {
      LayerItem.instance.errorReporter.report("omid native display exp", th);
    }
  }

  @Override  public Object a_7() {
    int ignored = Ia0.z;
    // The cast only checks the type, so a null target returns null.
    return (QP) target;
  }

  //========================================================
  // callback
  //========================================================
  @Override public void l(Object object) {
    // The incoming value is written to owner.m.k and owner.m.n is read back, each inside a
    // synchronized block on owner.m; these are two separate critical sections on the same object.
    rp value = (rp) object;
    yx owner = (yx) target;
    Cx inspectorNetworkExtras = owner.m;
    synchronized (inspectorNetworkExtras) {
      inspectorNetworkExtras.k = value;
    }
    Cx inspectorNetworkExtras2 = owner.m;
    Gn scheduledFuture2;
    synchronized (inspectorNetworkExtras2) {
      scheduledFuture2 = inspectorNetworkExtras2.n;
    }
    // owner.e is called with "Google" and true; when both its result and the value read from n
    // exist, the result is passed to n's a method, otherwise an existing n is cancelled with
    // cancel(false) and nothing is delivered.
    MD adapterResult = owner.e("Google", true);
    if (adapterResult == null || scheduledFuture2 == null) {
      if (scheduledFuture2 != null) {
        scheduledFuture2.cancel(false);
      }
    } else {
      scheduledFuture2.a(adapterResult);
    }
  }

  //========================================================
  // ads listener
  //========================================================
  @Override public void onAdLoaded(Object object) {
    // Target must be the ad container ViewGroup; any loaded ad makes it visible.
    AdResult result = (AdResult) object;
    viewgroup().setVisibility(View.VISIBLE);
  }

  @Override public void onAdFailed(String str) {
    // GONE rather than INVISIBLE, so the failed ad slot takes no space in the layout.
    viewgroup().setVisibility(View.GONE);
  }

  //========================================================
  // spread
  //========================================================
  public void add(Object element) {
    ((ArrayList) target).add(element);
  }

  /**
   * Appends the elements of an array, Collection, other Iterable or Iterator to the target
   * ArrayList in their order; null adds nothing, and any other type throws
   * UnsupportedOperationException naming its class.
   */
  public void spreadIntoList(Object object) {
    if (object == null) return;

    // Arrays are tested first because they are not Iterable; an empty array is skipped, otherwise
    // capacity grows once before the bulk copy.
    if (object instanceof Object[]) {
      if (((Object[]) object).length > 0) {
        java.util.ArrayList listRef = (java.util.ArrayList) target;
        listRef.ensureCapacity(listRef.size() + ((Object[]) object).length);
        java.util.Collections.addAll(listRef, (Object[]) object);
      }
    } else if (object instanceof Collection) {
      ((java.util.ArrayList) target).addAll((Collection) object);
    } else if (object instanceof Iterable) {
      // Only Iterables that are not Collections get here, since Collections were copied with
      // addAll above; elements are added one at a time.
      java.util.ArrayList listRef = (java.util.ArrayList) target;
      for (Object next : (Iterable) object) {
        listRef.add(next);
      }
    } else if (object instanceof Iterator) {
      // The iterator is consumed to its end, so the caller cannot reuse it afterwards.
      Iterator it = (Iterator) object;
      java.util.ArrayList listRef = (java.util.ArrayList) target;
      while (it.hasNext()) {
        listRef.add(it.next());
      }
    } else {
      throw new UnsupportedOperationException(
          "Don't know how to spread " + String.valueOf(object.getClass()));
    }
  }

  //========================================================
  // install referrer
  //========================================================
  public void handleInstallReferrer(final int responseCode) {
    // Non-null only after the catch below; every path that reaches the reporters therefore passes
    // them the caught exception.
    Exception setupError = null;
    EB referrerHandler = (EB) target;
    try {
      u70 builder = mM.F();
      int code;
      // Maps the response code onto a shifted value: 0 to 3, 1 to 4, 2 to 5, 3 to 6, and any other
      // value, such as -1 or 8, to 7.
      switch (responseCode) {
        case 0: code = 3; break;
        case 1: code = 4; break;
        case 2: code = 5; break;
        case 3: code = 6; break;
        default: code = 7; break;
      }
      // builder.i() is called before every write to builder.D, here storing the mapped code
      // through N.
      builder.i();
      ((mM) builder.D).N(code);
      // Referrer details are read only for response code 0; other codes record just the mapped
      // code.
      if (responseCode == 0) {
        CB referrerClient = referrerHandler.b;
        ReferrerInfo referrerInfo;
        try {
          Q6_2 clientImpl = referrerClient.b;
          // J() is called only when the client exists and a() returns true; a missing client or a
          // RemoteException leaves referrerInfo null, and then only the code is recorded.
          if (clientImpl != null && clientImpl.a()) {
            referrerInfo = clientImpl.J();
          } else {
            referrerInfo = null;
          }
        } catch (RemoteException remoteException) {
          referrerInfo = null;
        }
        if (referrerInfo != null) {
          Bundle referrerBundle = referrerInfo.bundle;
          // Bundle.getLong and getBoolean return 0 or false for absent keys, so missing timestamps
          // are written as 0 rather than skipped.
          long clickTimestamp = referrerBundle.getLong("referrer_click_timestamp_seconds");
          builder.i();
          ((mM) builder.D).H(clickTimestamp);
          long installBeginTimestamp = referrerBundle.getLong("install_begin_timestamp_seconds");
          builder.i();
          ((mM) builder.D).I(installBeginTimestamp);
          boolean playInstant = referrerBundle.getBoolean("google_play_instant");
          builder.i();
          ((mM) builder.D).J(playInstant);
          long serverClickTimestamp = referrerBundle.getLong("referrer_click_timestamp_server_seconds");
          builder.i();
          ((mM) builder.D).K(serverClickTimestamp);
          long serverInstallBeginTimestamp = referrerBundle.getLong("install_begin_timestamp_server_seconds");
          builder.i();
          ((mM) builder.D).L(serverInstallBeginTimestamp);
          // The string fields are written only when non-empty, so a null or empty install_referrer
          // or install_version leaves those fields unset.
          if (!TextUtils.isEmpty(referrerBundle.getString("install_referrer"))) {
            String installReferrer = referrerBundle.getString("install_referrer");
            builder.i();
            ((mM) builder.D).G(installReferrer);
          }
          if (!TextUtils.isEmpty(referrerBundle.getString("install_version"))) {
            String installVersion = referrerBundle.getString("install_version");
            builder.i();
            ((mM) builder.D).M(installVersion);
          }
        }
      }
      // Runs for every response code: D is set to 3, the stored H is unbound through
      // E.unbindService and cleared, and G is nulled; the null check on H keeps a second pass from
      // unbinding twice.
      Q6_2 client = referrerHandler.b.b;
      client.D = 3;
      if (client.H != null) {
        h4_2.d("Unbinding from service.");
        client.E.unbindService(client.H);
        client.H = null;
      }
      client.G = null;
      qA pingSender = referrerHandler.c;
      // There is no trailing '=' but line breaks are kept.
      String encodedDetails = Base64.encodeToString(((mM) builder.k()).g(), Base64.NO_PADDING);
      // The encoding always runs, but the action irda with the irdd details is sent only while the
      // G5 flag is on.
      if (((Boolean) AdsClientRegistry.instance.flags.get(Ke.G5)).booleanValue()) {
        pA ping = pingSender.a();
        ping.b("action", "irda");
        ping.b("irdd", encodedDetails);
        ping.e();
      }
      // Reached only when nothing above threw; the return skips the error reporting that follows.
      referrerHandler.d.h();
      return;
    } catch (Exception exception) {
      setupError = exception;
    }

    // The H5 flag chooses the reporter from ul.e with the InstallReferrerUnsampled label,
    // otherwise the one from ul.a with the InstallReferrer label; each is built lazily from
    // referrerHandler.a and cached in f or e, so it is created once.
    if (((Boolean) AdsClientRegistry.instance.flags.get(Ke.H5)).booleanValue()) {
      ul unsampledReporter = referrerHandler.f;
      if (unsampledReporter == null) {
        unsampledReporter = ul.e(referrerHandler.a);
        referrerHandler.f = unsampledReporter;
      }
      unsampledReporter.b("InstallReferrerUnsampled.onInstallReferrerSetupFinished", setupError);
      return;
    }

    ul reporter = referrerHandler.e;
    if (reporter == null) {
      reporter = ul.a(referrerHandler.a);
      referrerHandler.e = reporter;
    }
    reporter.b("InstallReferrer.onInstallReferrerSetupFinished", setupError);
  }

  //========================================================
  // JSON writer
  //========================================================
  @Override public void writeParams(JsonWriter jsonWriter) throws IOException {
    Object ignored = JsonWriters.shared;
    // Writes a nested "params" object; a null target still produces an empty object, e.g.
    // "params":{}.
    jsonWriter.name("params").beginObject();

    String str = (String) target;
    if (str != null) {
      jsonWriter.name("error_description").value(str);
    }
    jsonWriter.endObject();
  }

  //========================================================
  // continuation
  //========================================================
  @Override public Deferred then(Object payload) {
    // Payload must be AppSettings or null; any other type throws ClassCastException.
    AppSettings appSettings = (AppSettings) payload;
    CompletedDeferred result;

    if (appSettings == null) {
      // Null settings only log a warning and finish with an already completed null result,
      // skipping the upload.
      Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
      result = Deferreds.completed(null);
    } else {
      ux startupTask = (ux) target;
      // The AppContext in startupTask.E is prepared before use, then the upload runs with a null
      // first argument and the config id, and signal is completed with null.
      AppContext.prepare(((AppContext) startupTask.E));
      AppContext appContext = ((AppContext) startupTask.E);
      appContext.uploader.upload(null, appContext.config.id);
      appContext.signal.complete(null);
      result = Deferreds.completed(null);
    }
    return result;
  }


  //========================================================
  // helper accessors
  //========================================================
  private ViewGroup viewgroup() {
    // Used by the ad-load callbacks; throws ClassCastException if target is not a ViewGroup.
    return (ViewGroup) this.target;
  }

  /**
   * Leaves target null; it must be assigned before any callback that casts it.
   */
  public ObjectHolderAdapter() {}
}
