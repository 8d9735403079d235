/*
 * Lets the user pan a Google map to pick a place, reverse-geocodes the camera center and shows the
 * best name found, then hands off to the subclass when the search button is pressed. Once the map
 * is ready the camera moves to a stored location, and each camera-idle event is debounced into
 * searchRunnable. That runnable cancels the previous DownloadRunnable, clears lastResult, disables
 * the button and starts a geocode on ClickGuard.executor. The result is posted back to the main
 * thread, where resultCallback updates the text, stores lastResult and re-enables the button. The
 * my-location button asks for coarse permission and a single network fix, which moves the camera
 * and so starts a new search.
 */
package fenvaro.lib.weather.ui_helper.activity;

import app.util.ClickGuard;
import app.alert.map.MapMarkerHelper;
import widget.LifecycleHelper;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import model.CityItem;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses supply onLocationSelected, which the search button calls only while lastResult is
 * non-null.
 */
public abstract class MapSearchActivityBase extends AppCompatActivity {
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int UNSET_VALUE;

    public AppCompatTextView addressText;
    public AppCompatTextView searchButton;

    public _GmsMapView mapView;
    public GoogleMap googleMap;

    /**
     * Latest geocode outcome; null before the first search finishes and while a newer one is
     * running, which blocks selection of a stale place.
     */
    public SearchResult lastResult;

    /**
     * Receives the single network fix asked for in requestCurrentLocation; the camera animation to
     * it at zoom 9 ends in a camera-idle event, so the new spot is searched without further code.
     * It is unregistered in onDestroy.
     */
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public final void onLocationChanged(Location location) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 9);
            googleMap.animateCamera(update);
        }
    };
    /**
     * Debounce: every idle event drops any pending search and reposts it 500 ms later, so a pan
     * that pauses and resumes within half a second leads to only one geocode.
     */
    public final GoogleMap.OnCameraIdleListener cameraListener = new GoogleMap.OnCameraIdleListener() {
        @Override
        public final void onCameraIdle() {
            handler.removeCallbacks(searchRunnable);
            handler.postDelayed(searchRunnable, 500L);
        }
    };

    /**
     * Main-looper handler, so searchRunnable runs on the UI thread and may touch views and
     * googleMap.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Most recently started lookup, kept only so the next search can flag it as cancelled.
     */
    public DownloadRunnable downloadTask;
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public final void run() {
            // The flag is read on the main thread just before delivery, so an older lookup that
            // finishes late cannot overwrite the newer search's text or lastResult.
            if (downloadTask != null) {
                downloadTask.cancelled = true;
            }

            // Until the new result arrives, no selection is possible, so the click handler never
            // acts on the previous place.
            lastResult = null;
            searchButton.setEnabled(false);

            // A failed remote read is rethrown unchecked by the map.
            CameraPosition cameraPosition = googleMap.getCameraPosition();
            LatLng location = cameraPosition.target;

            // Uses the application context so the worker holds no activity reference; the runnable
            // keeps the callback only weakly.
            DownloadRunnable runnable = new DownloadRunnable(getApplicationContext(), location, resultCallback);
            ClickGuard.executor.execute(runnable);
            downloadTask = runnable;

            addressText.setText(R.string.str_searching);
        }
    };
    /**
     * Called on the main thread from the runnable that DownloadRunnable posts.
     */
    public final SearchCallback resultCallback = new SearchCallback() {
        @Override
        public final void onResult(SearchResult searchResult) {
            ArrayList<CityItem> results = searchResult.results;

            String address;
            // Only the first CityItem is shown; DownloadRunnable adds names in the order feature
            // name, sub-thoroughfare, thoroughfare, sub-locality, locality, so the most specific
            // accepted name of the first address wins.
            if (!results.isEmpty()) {
                address = results.get(0).name;
            } else {
                address = null;
            }

            if (TextUtils.isEmpty(address)) {
                addressText.setText(R.string.str_no_address);
            } else {
                addressText.setText(address);
            }

            // An empty result is stored too and still enables the button, so a point with no
            // readable name can be selected; the click handler checks only for non-null.
            lastResult = searchResult;
            searchButton.setEnabled(true);
        }
    };

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lets content draw under the status bar, which is made transparent so the map shows
        // behind it.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        window.setStatusBarColor(Color.TRANSPARENT);

        setContentView(fenvaro.lib.weather.ui_helper.R.layout.fenvaro_activity_search_map);

        addressText = findViewById(fenvaro.lib.weather.ui_helper.R.id.addressText2);

        searchButton = findViewById(fenvaro.lib.weather.ui_helper.R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                SearchResult searchResult = lastResult;
                if (searchResult != null) {
                    double latitude = searchResult.center.latitude;
                    onLocationSelected();
                }
            }
        });
        // Stays disabled until the first geocode completes.
        searchButton.setEnabled(false);

        mapView = findViewById(fenvaro.lib.weather.ui_helper.R.id.mapView);
        // Registers the map view's helper as an observer of this activity's lifecycle.
        LifecycleHelper lifecycleHelper = mapView.lifecycleHelper;
        Log.d(lifecycleHelper.tag, "LifecycleHelper.bindLifecycle: LifecycleOwner=" + this);
        lifecycleHelper.observe(getLifecycle());

        mapView.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public final void onMapReady(GoogleMap map) {
                // googleMap stays null until here; the my-location click returns early while it is
                // null. The camera listener is attached only after this assignment, so
                // searchRunnable always sees a map.
                googleMap = map;

                // The helper instance is not kept; only the work its constructor does matters
                // here.
                new MapMarkerHelper(mapView, googleMap);
                googleMap.setOnCameraIdleListener(cameraListener);
                googleMap.getUiSettings().setZoomGesturesEnabled(true);
                googleMap.getUiSettings().setMapToolbarEnabled(false);

                ArrayList<WeatherData> arrayList = new ArrayList<>();
                arrayList.addAll(WeatherRepository.getAll());

                // prefer the current-location entry, otherwise the first one
                WeatherData alertGroup = null;
                // With an empty repository the camera is left at the map's default position and
                // the first search waits for the user to move it.
                if (!arrayList.isEmpty()) {
                    alertGroup = arrayList.get(0);
                    for (WeatherData item : arrayList) {
                        if (item.info.isCurrentLocation) {
                            alertGroup = item;
                            break;
                        }
                    }
                }

                if (alertGroup != null) {
                    LatLng latLng = new LatLng(alertGroup.info.latitude, alertGroup.info.longitude);
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 9);
                    // moveCamera jumps without animation; the camera-idle event that follows
                    // starts the first search for the stored place.
                    googleMap.moveCamera(cameraUpdate);
                }
            }
        });

        View btMyLocation = findViewById(R.id.myLocationButton);
        btMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Before onMapReady there is no map to move to a location fix, so the click is
                // ignored.
                if (null == googleMap) {
                    return;
                }
                requestCurrentLocation();
            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (mapView != null) {
            // The map view skips low-memory calls made before it has been created.
            mapView.mapView.onLowMemory();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any single update still pending, so the listener is not called on a destroyed
        // activity.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (null != locationManager) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @SuppressLint("MissingPermission")
    public final void requestCurrentLocation() {
        // Only coarse permission is needed because only the network provider is used.
        int result = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            boolean locationOpen = false;

            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (null != locationManager) {
                // If there is no LocationManager or the network provider is off, locationOpen
                // stays false and the dialog offers the system location settings.
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    // A null looper makes the callback run on the calling thread's looper, which
                    // is the main thread here, as googleMap needs.
                    locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
                    locationOpen = true;
                }
            }
            if (!locationOpen) {
                // 未打开
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage(fenvaro.lib.weather.ui_helper.R.string.str_location_not_open);
                builder1.setCancelable(true);
                builder1.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The dialog can outlive an activity that is already finishing; starting
                        // settings from it then is skipped.
                        if (isFinishing()) {
                            return;
                        }
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });
                AlertDialog alertDialog = builder1.create();
                alertDialog.show();
            }
        } else {
            // Request code 201 is matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    201);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 201) {
            // Checks the permission state itself instead of grantResults; on a grant the whole
            // request is rerun, and a denial does nothing.
            int permissionCheck = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) { // 获取定位
                requestCurrentLocation();
            }
        }
    }

    public abstract void onLocationSelected();

    public interface SearchCallback {
        void onResult(SearchResult searchResult);
    }

    /**
     * center is the camera target that was geocoded, and every CityItem in results carries those
     * same coordinates.
     */
    public static final class SearchResult {
        public final ArrayList<CityItem> results;
        public final LatLng center;

        public SearchResult(ArrayList<CityItem> results, LatLng center) {
            this.results = results;
            this.center = center;
        }
    }

    /**
     * Runs a background reverse geocode. cancelled is set by searchRunnable and read in the
     * runnable posted to the main looper, so both its write and its read happen on the main
     * thread.
     */
    public static final class DownloadRunnable implements Runnable {
        public final Context context;
        public final LatLng location;
        /**
         * Weak so a pending geocode does not keep the activity alive; if the callback has been
         * collected, the result is dropped.
         */
        public final WeakReference<SearchCallback> callbackRef;
        public boolean cancelled = false;

        public DownloadRunnable(Context context, LatLng location, SearchCallback callback) {
            this.context = context;
            this.location = location;
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public final void run() {
            final LatLng location = this.location;

            final ArrayList<CityItem> results = new ArrayList<>();
            try {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                // Asks for at most 5 candidates; an IOException skips to the catch, and whatever
                // was added to results before it is still delivered.
                List<Address> addressList = geocoder.getFromLocation(location.latitude, location.longitude, 5);
                if (null != addressList && !addressList.isEmpty()) {
                    for (Address address : addressList) {
                        // Debug log of each candidate's fields, each prefixed with its position
                        // number.
                        final String msg = 1 + address.getCountryCode() + ", " + 2 + address.getCountryName()
                                + ", " + 3 + address.getAdminArea() + ", " + 4 + address.getSubAdminArea()
                                + ", " + 5 + address.getLocality() + ", " + 6 + address.getSubLocality()
                                + ", " + 7 + address.getThoroughfare() + ", " + 8 + address.getSubThoroughfare()
                                + ", " + 9 + address.getFeatureName();
                        Log.d("MapSearchActivityBase", "MapSearchActivityBase.DownloadRunnable: address=" + msg);
                    }

                    // Shared across all candidates, so a street or district name returned by
                    // several addresses is added only once.
                    HashSet<String> exists = new HashSet<>();
                    for (Address address : addressList) {
                        if (address == null) {
                            continue;
                        }

                        String featureName = address.getFeatureName();
                        // Feature name and sub-thoroughfare are checked with the stricter run
                        // length of 4 letters, the wider areas with 2. For example "12" is
                        // rejected, while "Main St 5" becomes "MainSt5" and passes at its fourth
                        // letter.
                        if (!exists.contains(featureName) && isSearchableName(featureName, true)) {
                            results.add(createPlaceInfo(address, featureName, location));
                            exists.add(featureName);
                        }

                        String subThoroughfare = address.getSubThoroughfare();
                        if (!exists.contains(subThoroughfare) && isSearchableName(subThoroughfare, true)) {
                            results.add(createPlaceInfo(address, subThoroughfare, location));
                            exists.add(subThoroughfare);
                        }

                        String thoroughfare = address.getThoroughfare();
                        if (!exists.contains(thoroughfare) && isSearchableName(thoroughfare, false)) {
                            results.add(createPlaceInfo(address, thoroughfare, location));
                            exists.add(thoroughfare);
                        }

                        String subLocality = address.getSubLocality();
                        if (!exists.contains(subLocality) && isSearchableName(subLocality, false)) {
                            results.add(createPlaceInfo(address, subLocality, location));
                            exists.add(subLocality);
                        }

                        // Despite its name, this holds the locality, falling back to the sub-admin
                        // area and then to "", and isSearchableName rejects "". A null from any
                        // getter also fails, because TextUtils.isEmpty(null) is true.
                        String adminArea = address.getLocality();
                        if (TextUtils.isEmpty(adminArea)) {
                            adminArea = address.getSubAdminArea();
                            if (TextUtils.isEmpty(adminArea)) {
                                adminArea = "";
                            }
                        }
                        if (!exists.contains(adminArea) && isSearchableName(adminArea, false)) {
                            results.add(createPlaceInfo(address, adminArea, location));
                            exists.add(adminArea);
                        }
                    }
                }
            } catch (IOException e) {
                // geocoder failure: deliver whatever was collected
            }

            // Built even on failure or with no names, so the callback still runs and the UI leaves
            // its searching state.
            final SearchResult result = new SearchResult(results, location);
            final SearchCallback callback = callbackRef.get();
            if (callback != null) {
                // Delivered through the main looper because the callback updates views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        }
    }

    /**
     * Coordinates come from the searched camera center rather than the address. Every text field
     * falls back to "" so none is null, and locality falls back to the sub-admin area first.
     */
    public static CityItem createPlaceInfo(Address address, String name, LatLng location) {
        CityItem placeInfo = new CityItem();

        placeInfo.name = name;
        placeInfo.latitude = location.latitude;
        placeInfo.longitude = location.longitude;

        String locality = address.getLocality();
        if (TextUtils.isEmpty(locality)) {
            locality = address.getSubAdminArea();
            if (TextUtils.isEmpty(locality)) {
                locality = "";
            }
        }
        placeInfo.locality = locality;

        String adminArea = address.getAdminArea();
        if (TextUtils.isEmpty(adminArea)) {
            adminArea = "";
        }
        placeInfo.adminArea = adminArea;

        String countryName = address.getCountryName();
        if (TextUtils.isEmpty(countryName)) {
            countryName = "";
        }
        placeInfo.countryName = countryName;

        String countryCode = address.getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "";
        }
        placeInfo.countryCode = countryCode;

        return placeInfo;
    }

    /**
     * After all whitespace is removed, a name passes when it holds a run of consecutive characters
     * other than digits, '.' and '-' reaching the threshold: 4 if adviseKeepDigit, else 2. With
     * threshold 2, "5-7" fails because the run never grows, "A1B2" fails because each digit resets
     * it, and "Oak" passes at 'a'. Null or empty input returns false.
     */
    public static boolean isSearchableName(String name, boolean adviseKeepDigit) {
        boolean ret = false;
        if (!TextUtils.isEmpty(name)) {
            name = name.replaceAll("\\s", ""); // 去除所有空格

            // Either of these two substrings forces the stricter threshold of 4 whatever the
            // caller passed.
            if (name.contains("\u4e01\u76ee")) {
                adviseKeepDigit = true;
            }
            if (name.contains("\u9053\u8def")) {
                adviseKeepDigit = true;
            }

            boolean success = false;
            int letterCount = 0;
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                if (Character.isDigit(c) || c == '.' || c == '-' || c == ' ') {
                    letterCount = 0;
                } else {
                    letterCount++;
                    int letterThresh = adviseKeepDigit ? 4 : 2;
                    if (letterCount >= letterThresh) {
                        success = true;
                        break;
                    }
                }
            }

            if (success) {
                ret = true;
            } else {
                // 过滤掉的地址设备Logcat查看
                Log.d("MapSearchActivityBase", "SearchCityMapActivity.checkLocationNameFormat: false=" + name);
            }
        }
        return ret;
    }

    static {
        UNSET_VALUE = 0;
    }
}
