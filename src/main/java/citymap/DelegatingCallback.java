/*
 * Adapter around one target object that serves several callback roles, each casting target to its
 * own type. It parses Crashlytics settings with an l_2, acts as a reactive flat-map step with a
 * Function, a C4_2 factory with a t_2, a native-ad media setter with a NativeAdView, and a
 * location task listener with a CityLocationMapView. Calling a method on an instance that wraps
 * another type fails with ClassCastException.
 */
package citymap;

import B1.l_2;

import B4.t_2;

import android.app.Application;
import android.location.Location;
import android.os.RemoteException;
import android.util.Log;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.lg;
import com.google.android.gms.internal.consent_sdk.C4_2;
import com.google.android.gms.internal.consent_sdk.u_2;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

import q4.Z0_2;

public final class DelegatingCallback
        implements com.google.android.gms.tasks.OnCompleteListener, C4_2, io.reactivex.functions.Function {

    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    public w6.b_2 parseSettings(JSONObject jsonData)
            throws JSONException {
        // getInt throws JSONException when settings_version is missing or not numeric. Only
        // version 3 has its own transform; for example, version 2 logs an error and falls back to
        // the default one.
        final int settingsVersion = jsonData.getInt("settings_version");
        final w6.g_2 settingsJsonTransform;
        switch (settingsVersion) {
            case 3:
                settingsJsonTransform = new w6.i_2();
                break;
            default:
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.", null);
                settingsJsonTransform = new w6.a_2();
                break;
        }
        return settingsJsonTransform.a((l_2) target, jsonData);
    }


    @Override
    public final Object apply(Object obj) throws Exception {
        // Maps one item to an Iterable with the wrapped Function and emits its elements as an
        // observable. A null result fails with NullPointerException carrying the message below.
        Object apply = ((io.reactivex.functions.Function) target).apply(obj);
        ObjectHelper.requireNonNull(apply, "The mapper returned a null Iterable");
        return new ObservableFromIterable((Iterable) apply);
    }

    @Override
    public final Object b() {
        // The D field of the t_2 target is cast to Application, which is used to build the u_2.
        Application application = (Application) ((t_2) target).D;
        return new u_2(application);
    }

    public final void setMediaContent(MediaContent mediaContent) {
        lg delegate = ((NativeAdView) target).D;
        if (delegate != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Only Z0_2 content is forwarded, by its a field. Null clears the delegate's
                // content, and any other type is logged and ignored. A RemoteException is logged
                // rather than thrown, and nothing happens when the view has no delegate.
                if (mediaContent instanceof Z0_2) {
                    delegate.o4(((Z0_2) mediaContent).a);
                } else if (mediaContent == null) {
                    delegate.o4(null);
                } else {
                    u4.k_2.a("Use MediaContent provided by NativeAd.getMediaContent");
                }
            } catch (RemoteException e) {
                u4.k_2.d("Unable to call setMediaContent on delegate", e);
            }
        }
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        LatLng latLng;
        // Acts only when the task succeeded and the result is non-null. Otherwise neither geocoding
        // nor a camera move happens.
        if (task.isSuccessful() && task.getResult() != null) {
            latLng = new LatLng(((Location) task.getResult()).getLatitude(), ((Location) task.getResult()).getLongitude());
            CityLocationMapView mapView = (CityLocationMapView) target;
            CityLocationMapView.reverseGeocode(mapView, latLng);
            // The camera moves after geocoding starts, centring on the device position at zoom
            // level 10.
            mapView.map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 10.0f));
        }
    }
}
