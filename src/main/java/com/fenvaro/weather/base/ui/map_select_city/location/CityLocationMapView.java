/*
 * A map panel that turns a position, from the device location or another source, into an
 * AddressInfo by reverse geocoding on a single background thread, shows it as text, and enables
 * adding it as a city. The constructor inflates the layout and installs a SupportMapFragment whose
 * async callback hands over the map; initMap, reverseGeocode and moveCameraToSelected return
 * without effect while map is null. addressInfo holds the current selection, read by
 * getAddressStr, refreshSelectionText, showEditNameDialog and AddCityTask. The executor is shut
 * down on detach and recreated on reattach, and text refreshes from other threads are reposted to
 * the main thread.
 */
package com.fenvaro.weather.base.ui.map_select_city.location;

import app.radar.dialog.ActionClickListener;
import app.radar.dialog.LoadingDialog;

import app.util2.SettingsProvider;
import app.util2.ToastUtils;

import permission.PermissionHelper;

import app.ui.ClickHandler;

import citymap.DelegatingCallback;
import citymap.EditCityNameDialog;
import citymap.GeocodeTask;
import citymap.MapReadyCallback;

import app.updates.WeatherData;
import app.updates.WeatherRepository;

import model.LocationInfo;

import chart.ChartUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ComViewLayoutLocationCityBinding;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CityLocationMapView extends FrameLayout {
    public static final int NONE = 0;
    /**
     * Used to repost refreshSelectionText from the geocoding thread onto the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so geocode tasks run one at a time in submission order; replaced in
     * onAttachedToWindow after a detach shut it down.
     */
    public ExecutorService executor =
            Executors.newSingleThreadExecutor();
    public AddressInfo addressInfo;
    public Location lastLocation;
    /**
     * Incremented before each geocode submission, so every GeocodeTask gets an id higher than all
     * earlier ones.
     */
    public int requestCounter = 0;
    public GoogleMap map;
    public final ComViewLayoutLocationCityBinding binding;
    public LoadingDialog loadingDialog;

    public CityLocationMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ComViewLayoutLocationCityBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.ivChangeStyle.setOnClickListener(new ActionClickListener(10, this));
        binding.btnAddCity.setOnClickListener(new ClickHandler(11, this));
        // Skipped in the layout editor preview, where the context is not an AppCompatActivity with
        // a fragment manager.
        if (!isInEditMode()) {
            FragmentManager fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
            SupportMapFragment mapFragment = new SupportMapFragment();
            fragmentManager.beginTransaction().replace(R.id.map, mapFragment, null).commit();
            // The map is not available yet; it arrives later through MapReadyCallback.
            mapFragment.getMapAsync(new MapReadyCallback(CityLocationMapView.this));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A shut-down executor rejects new tasks, so a view detached and reattached needs a fresh
        // one for reverseGeocode to work again.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // shutdown lets a running geocode finish but refuses new ones; reverseGeocode checks
        // isShutdown to avoid that rejection.
        executor.shutdown();
        super.onDetachedFromWindow();
    }

    public static void toggleAddressShowType(CityLocationMapView view) {
        SettingsProvider settings = SettingsProvider.Holder.INSTANCE;
        Context context = view.getContext();
        // Flips the show type: 0 becomes 1, 1 becomes 0, and any other stored value, e.g. 2,
        // becomes 1.
        int showType = (view.getCurAddressShowType() + 1) % 2;
        boolean committed;
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("KEY_SHOW_TYPE", showType);
            // commit writes synchronously and reports success; the settings cache is updated only
            // when it succeeded, so cache and stored value stay in step, while the text refreshes
            // either way.
            committed = editor.commit();
        } else {
            committed = false;
        }
        if (committed) {
            settings.updateCache(showType, "KEY_SHOW_TYPE");
        }
        view.refreshSelectionText();
    }

    public static void showEditNameDialog(CityLocationMapView view) {
        // No dialog when nothing is selected; the dialog starts with the address text in the
        // current show order.
        if (view.addressInfo != null) {
            Context context = view.getContext();
            String addressStr = view.getAddressStr();
            EditCityNameDialog dialog = new EditCityNameDialog(context);
            dialog.cityName = addressStr;
            dialog.listener = new EditCityNameCallback(view);
            dialog.show();
        }
    }

    public static void showAddFailed(CityLocationMapView view) {
        try {
            // Acts only while the screen is live and this view attached; the whole body is
            // guarded, so even a context that is not an Activity only gets logged.
            if (!((Activity) view.getContext()).isDestroyed() && view.isAttachedToWindow()) {
                LoadingDialog dialog = view.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Context context = view.getContext();
                ToastUtils.showToast(context, context.getResources().getString(R.string.com_add_city_failed));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void requestDeviceLocation(CityLocationMapView view) {
        view.getDeviceLocation();
    }

    private int getCurAddressShowType() {
        return SettingsProvider.Holder.INSTANCE.getInt(getContext(), 1, "KEY_SHOW_TYPE");
    }

    private String getDefaultSpilt() {
        // A single space when the device language is Chinese, otherwise a comma and a space.
        return Locale.CHINA.getLanguage().equals(Locale.getDefault().getLanguage()) ? " " : ", ";
    }

    public static boolean hasLocationPermission(Context context) {
        final String FINE_LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;
        final String COARSE_LOCATION_PERMISSION = Manifest.permission.ACCESS_COARSE_LOCATION;
        // Either fine or coarse permission is enough.
        return PermissionHelper.checkPermission(context, FINE_LOCATION_PERMISSION) == PackageManager.PERMISSION_GRANTED || PermissionHelper.checkPermission(context, COARSE_LOCATION_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    public final void initMap(boolean isInitSelectCity) {
        if (map == null) return;
        if (hasLocationPermission(getContext())) {
            // Remote map failures are rethrown unchecked by the map, so they are not swallowed here.
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            // Insets the map's controls and camera by 40dp on every side.
            int padding = (int) ChartUtils.dpToPx(40.0F);
            map.setPadding(padding, padding, padding, padding);
            // Only on the initial selection is a fresh high-accuracy fix requested; the result
            // goes to DelegatingCallback.
            if (isInitSelectCity) {
                FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(getContext());
                try {
                    locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, new CancellationTokenSource().getToken()).addOnCompleteListener(new DelegatingCallback(this));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void getDeviceLocation() {
        try {
            // Location permission
            if (!hasLocationPermission(getContext())) {
                moveCameraToSelected();
                return;
            }
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
            Task<Location> location = fusedLocationProviderClient.getLastLocation();
            // Registering with the activity ties the listener to its lifecycle, so it is removed
            // when the activity stops.
            location.addOnCompleteListener((Activity) getContext(), new OnCompleteListener<Location>() {
                @Override
                public final void onComplete(@NonNull Task<Location> task) {
                    // A successful task can still yield null when the device has no cached
                    // location, which takes the fallback branch.
                    if (task.isSuccessful() && task.getResult() != null) {
                        //  Positioning Success
                        reverseGeocode(CityLocationMapView.this, new LatLng(
                                task.getResult().getLatitude(), task.getResult().getLongitude()));
                        Log.d("CityLocationViewMap", "Last location success.");
                        lastLocation = task.getResult();
                        // Zoom level 10, the same as moveCameraToSelected uses.
                        if (lastLocation != null)
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                                            lastLocation.getLatitude(),
                                            lastLocation.getLongitude()),
                                    10));
                    } else {
                        int i = NONE;
                        //  Select the city.
                        moveCameraToSelected();
                    }
                }
            });
        } catch (SecurityException e) {
            // Permission can be revoked between the check and the call; the SecurityException is
            // only logged.
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }

    public static void addIfAbsent(String value, ArrayList<String> addressList) {
        // Keeps insertion order, dropping null or empty values and exact duplicates.
        if (TextUtils.isEmpty(value)) return;
        if (addressList.contains(value)) return;
        addressList.add(value);
    }

    public static void reverseGeocode(CityLocationMapView view, LatLng latLng) {
        // Silently skipped while there is no map or after a detach has shut the executor down.
        if (view.map != null && !view.executor.isShutdown()) {
            int thisRequestId = ++view.requestCounter;
            view.executor.execute(new GeocodeTask(view, latLng, thisRequestId));
        }
    }

    /**
     * Turns a geocoder Address into display lines from general to specific; returns null when
     * nothing usable remains.
     */
    public static AddressInfo buildAddressInfo(Address address, LatLng latLng) {
        String adminArea = address.getAdminArea();
        String locality = address.getLocality();
        String subLocality = address.getSubLocality();
        String thoroughfare = address.getThoroughfare();
        String featureName = address.getFeatureName();
        if (adminArea != null || locality != null || subLocality != null || thoroughfare != null) {
            ArrayList<String> addressList = new ArrayList<>();
            // The admin area is listed only when there is no locality, e.g. locality null and
            // admin area Bavaria puts Bavaria first.
            if (locality == null) {
                addIfAbsent(adminArea, addressList);
            }
            addIfAbsent(locality, addressList);
            addIfAbsent(subLocality, addressList);
            addIfAbsent(thoroughfare, addressList);
            // With two or more lines, a feature name made only of digits and hyphens (such as
            // 12-14, or an empty string) or equal to the admin area or country is dropped; e.g.
            // lines Paris, Rue X with feature 12 stay two lines.
            if (addressList.size() >= 2 && featureName != null) {
                boolean show = true;
                for (int i = 0; i < featureName.length(); i++) {
                    char c = featureName.charAt(i);
                    if ((c < '0' || c > '9') && c != '-') {
                        show = false;
                        break;
                    }
                }
                if (!show && !featureName.equals(adminArea) && !featureName.equals(address.getCountryName())) {
                    addIfAbsent(featureName, addressList);
                }
            } else if (featureName != null && (addressList.size() == 0 || !featureName.equals(address.getCountryName()))) {
                addIfAbsent(featureName, addressList);
            }
            return addressList.size() == 0 ? null : new AddressInfo(latLng, adminArea, addressList);
        } else {
            // Nothing below country level is known, so adminArea is null here; lines become
            // country then feature, or the result is null when the country is missing or equals
            // the feature.
            String countryName = address.getCountryName();
            if (countryName != null && !countryName.equals(featureName)) {
                ArrayList<String> addressList = new ArrayList<>();
                addressList.add(countryName);
                addIfAbsent(featureName, addressList);
                return new AddressInfo(latLng, adminArea, addressList);
            } else {
                return null;
            }
        }
    }

    public final void moveCameraToSelected() {
        ArrayList<WeatherData> cities = WeatherRepository.getCities();
        // The first stored city is the fallback target; nothing happens with no cities or no map.
        if (cities.size() > 0 && map != null) {
            WeatherData city = cities.get(0);
            LocationInfo location = city.locationInfo;
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), 10));
        }
    }

    public final void refreshSelectionText() {
        // Views may only be touched on the main thread, so calls from the geocoding thread repost
        // themselves.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshSelectionText();
                }
            });
        } else if (addressInfo == null) {
            binding.tvCurSelectName.setText(R.string.com_tap_map_to_select);
            binding.btnAddCity.setEnabled(false);
        } else {
            binding.tvCurSelectName.setText(getAddressStr());
            binding.btnAddCity.setEnabled(true);
        }
    }

    /**
     * Requires addressInfo to be non-null.
     */
    private String getAddressStr() {
        int curShowType = getCurAddressShowType();
        String str = "";
        // Show type 0 joins lines in stored order, any other value in reverse; e.g. Paris,
        // Montmartre gives "Paris, Montmartre" or "Montmartre, Paris".
        if (curShowType == NONE) {
            AddressInfo addressInfo = CityLocationMapView.this.addressInfo;
            String defaultSpilt = getDefaultSpilt();
            ArrayList<String> tempAddressList = addressInfo.addressLines;
            int length = tempAddressList.size();
            for (int i = 0; i < length; ++i) {
                str = str + tempAddressList.get(i);
                if (i < length - 1) {
                    str = str + defaultSpilt;
                }
            }
        } else {
            AddressInfo addressInfo1 = CityLocationMapView.this.addressInfo;
            String defaultSpilt = getDefaultSpilt();
            ArrayList<String> tempAddressList = addressInfo1.addressLines;
            for (int i = tempAddressList.size() - 1; i >= 0; i--) {
                str = new StringBuilder(str).append(tempAddressList.get(i)).toString();
                if (i != 0) {
                    str = str + defaultSpilt;
                }
            }
        }
        return str;
    }

    /**
     * Result of buildAddressInfo with final fields: the geocoded position, the admin area, and
     * display lines from general to specific.
     */
    public static final class AddressInfo {
        public final LatLng latLng;
        public final ArrayList addressLines;
        public final String adminArea;

        public AddressInfo(LatLng latLng, String adminArea, ArrayList addressLines) {
            this.latLng = latLng;
            this.addressLines = addressLines;
            this.adminArea = adminArea;
        }
    }
}
