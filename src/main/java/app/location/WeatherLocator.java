/*
 * Drives the locate-then-resolve flow for the current-location weather entry and publishes its
 * progress as an integer in statusData. startLocating() sets status 1 and runs a
 * FuseLocationProvider. Its fix stops the providers, sets status 2 and runs a LocationLookupTask
 * on WeatherDataApi.executor. That task reverse-geocodes the fix into CityItem candidates,
 * compares it with the saved current-location entry and submits a CityLocationRequest when the
 * entry should change. The task ends by posting status 3 or 4 to the main thread, setStatus
 * returns any status of 3 or more to 0 after 2 seconds, and fuseProvider and singleProvider hold
 * the running stages so they can be cancelled.
 */
package app.location;

import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import model.CityItem;
import model.LocationInfo;

public final class WeatherLocator {
    /**
     * Non-null only while a fused run is active; each ending path stops it and sets it back to
     * null.
     */
    public static FuseLocationProvider fuseProvider;
    /**
     * The lookup task for the latest fix, kept so releaseSingleProvider() can cancel it.
     */
    public static LocationLookupTask singleProvider;
    public static final MutableLiveData<Integer> statusData = WeatherRepository.LocatingStatus.liveData;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 2 s after a status of 3 or more, and returns the status to 0.
     */
    public static final Runnable clearTask = new Runnable() {
        @Override
        public final void run() {
            WeatherLocator.setStatus(0);
        }
    };

    /* Reverse-geocodes a located position and updates the stored location entry. */
    public static final class LocationLookupTask implements Runnable {
        public final Location location;
        public final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * releaseSingleProvider() writes this under the task's lock, and the worker reads it
         * between steps; volatile lets the worker see the change without taking the lock.
         */
        public volatile boolean cancelled = false;
        /**
         * The request this task submitted, kept so releaseSingleProvider() can cancel it rather
         * than only flagging the task.
         */
        public WeatherRepository.CityLocationRequest task = null;
        /**
         * Runs on the main thread and, unless the task was cancelled first, reports status 4 and
         * tears down both the fused run and the lookup.
         */
        public final Runnable failTask = new Runnable() {
            @Override
            public final void run() {
                boolean isCancelled = LocationLookupTask.this.cancelled;
                if (!isCancelled) {
                    if (!isCancelled) {
                        WeatherLocator.setStatus(4);
                        FuseLocationProvider fuseLocationProvider = WeatherLocator.fuseProvider;
                        if (fuseLocationProvider != null) {
                            fuseLocationProvider.stopLocating();
                            WeatherLocator.fuseProvider = null;
                        }
                        WeatherLocator.releaseSingleProvider();
                        return;
                    }
                    return;
                }
            }
        };
        /**
         * Same teardown as failTask but with status 3; it is posted at the end of each path that
         * does not fail, whether or not a request was submitted.
         */
        public final Runnable noResultTask = new Runnable() {
            @Override
            public final void run() {
                boolean isCancelled = LocationLookupTask.this.cancelled;
                if (!isCancelled) {
                    if (!isCancelled) {
                        WeatherLocator.setStatus(3);
                        FuseLocationProvider fuseLocationProvider = WeatherLocator.fuseProvider;
                        if (fuseLocationProvider != null) {
                            fuseLocationProvider.stopLocating();
                            WeatherLocator.fuseProvider = null;
                        }
                        WeatherLocator.releaseSingleProvider();
                        return;
                    }
                    return;
                }
            }
        };

        public LocationLookupTask(Location location) {
            this.location = location;
        }

        @Override
        public final void run() {
            boolean isNearby;
            boolean sameWeatherKey;
            // A task released before the executor ran it does nothing.
            if (this.cancelled) {
                return;
            }
            ArrayList arrayList = new ArrayList();
            boolean nameMatched = true;
            try {
                // getFromLocation is a blocking call; it asks for up to five addresses around the
                // fix.
                List<Address> fromLocation = new Geocoder(WeatherDataApi.application, Locale.getDefault()).getFromLocation(this.location.getLatitude(), this.location.getLongitude(), 5);
                if (fromLocation == null || fromLocation.isEmpty()) {
                    Log.d("f$e", "_WeatherDataModuleLocatingHelper: addresses==null or empty");
                } else {
                    for (Address address : fromLocation) {
                        Log.d("f$e", "_WeatherDataModuleLocatingHelper.DownloadRunnable: address=" + (1 + address.getCountryCode() + ", ") + (2 + address.getCountryName() + ", ") + (3 + address.getAdminArea() + ", ") + (4 + address.getSubAdminArea() + ", ") + (5 + address.getLocality() + ", ") + (6 + address.getSubLocality() + ", ") + (7 + address.getThoroughfare() + ", ") + (8 + address.getSubThoroughfare() + ", ") + (9 + address.getFeatureName()));
                    }
                    HashSet hashSet = new HashSet();
                    // Each address can add two candidates, its sub-locality and its locality (or
                    // sub-admin area), and a name is kept only if it is valid and not yet seen.
                    // Example: two addresses with sub-localities X and Y and the same locality Z
                    // give X, Z, Y.
                    for (Address address : fromLocation) {
                        if (address != null) {
                            FuseLocationProvider currentProvider = WeatherLocator.fuseProvider;
                            String subLocality = address.getSubLocality();
                            if (!hashSet.contains(subLocality) && WeatherLocator.isValidLocationName(subLocality, false)) {
                                arrayList.add(WeatherLocator.buildWeatherLocation(address, subLocality, this.location));
                                hashSet.add(subLocality);
                            }
                            String locality = address.getLocality();
                            if (TextUtils.isEmpty(locality)) {
                                locality = address.getSubAdminArea();
                                if (TextUtils.isEmpty(locality)) {
                                    locality = "";
                                }
                            }
                            if (!hashSet.contains(locality) && WeatherLocator.isValidLocationName(locality, false)) {
                                arrayList.add(WeatherLocator.buildWeatherLocation(address, locality, this.location));
                                hashSet.add(locality);
                            }
                        }
                    }
                }
            } catch (IOException unused) {
            }
            // An IOException from the geocoder leaves the candidate list empty and the run
            // continues with it. The repository is reloaded before its entries are read.
            WeatherRepository.load();
            WeatherData weatherData = null;
            // Finds the first saved entry flagged as the current location; with none, both flags
            // stay false and the far branch runs.
            Iterator it = WeatherRepository.getAll().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                WeatherData entry = (WeatherData) it.next();
                if (entry.locationInfo.isCurrentLocation) {
                    weatherData = entry;
                    break;
                }
            }
            LocationInfo locationInfo = weatherData != null ? weatherData.locationInfo : null;
            if (locationInfo != null) {
                double savedLatitude = locationInfo.latitude;
                double savedLongitude = locationInfo.longitude;
                double latitude = this.location.getLatitude();
                double longitude = this.location.getLongitude();
                FuseLocationProvider currentProvider = WeatherLocator.fuseProvider;
                // Equirectangular distance in metres between the saved and the new position.
                double hypot = Math.hypot(Math.cos((savedLatitude + latitude) / 2.0d * 3.141592653589793d / 180.0d) * ((longitude - savedLongitude) * 3.141592653589793d * 6378137.0d) / 180.0d, (latitude - savedLatitude) * 3.141592653589793d * 6378137.0d / 180.0d);
                Log.d("f$e", "_WeatherDataModuleLocatingHelper.DownloadRunnable: distance=" + hypot);
                // Example: the same longitude with a latitude 0.0009° further gives about 0.0009 ×
                // 111319 ≈ 100.2 m. That is within 10 km but not under 100 m, so only the
                // weatherKey comparison can link the fix to the saved entry.
                if (hypot < 10000.0d) {
                    isNearby = hypot < 100.0d;
                    sameWeatherKey = false;
                    Iterator candidates = arrayList.iterator();
                    while (candidates.hasNext()) {
                        // sameWeatherKey holds when any candidate's weatherKey (its locality or
                        // sub-admin area) equals the saved one.
                        if (((CityItem) candidates.next()).weatherKey.equals(locationInfo.weatherKey)) {
                            Log.d("f$e", "_WeatherDataModuleLocatingHelper.DownloadRunnable: sameWeatherKey = 地名相同");
                            sameWeatherKey = true;
                            break;
                        }
                    }
                } else {
                    isNearby = false;
                    sameWeatherKey = false;
                }
            } else {
                isNearby = false;
                sameWeatherKey = false;
            }
            // Checked again after the blocking geocoder and repository work.
            if (this.cancelled) {
                return;
            }
            // A fix that belongs to the saved entry keeps that entry's city ids, time zone and
            // source fields on every new candidate.
            if (isNearby || sameWeatherKey) {
                Iterator candidates = arrayList.iterator();
                while (candidates.hasNext()) {
                    CityItem cityItem = (CityItem) candidates.next();
                    cityItem.cityId = locationInfo.cityId;
                    cityItem.cityKey = locationInfo.cityKey;
                    cityItem.timeZone = locationInfo.timeZone;
                    cityItem.utcOffset = locationInfo.utcOffset;
                    cityItem.dataSource = locationInfo.dataSource;
                    cityItem.sourceId = locationInfo.sourceId;
                    cityItem.sourceName = locationInfo.sourceName;
                    cityItem.sourceType = locationInfo.sourceType;
                }
            }
            // Within 100 m the saved names are kept: saved cities whose name no candidate has are
            // appended to the list.
            if (isNearby) {
                ArrayList<CityItem> savedCities = locationInfo.getCities();
                for (CityItem savedCity : savedCities) {
                    if (!TextUtils.isEmpty(savedCity.name)) {
                        Iterator candidates = arrayList.iterator();
                        while (true) {
                            if (candidates.hasNext()) {
                                if (((CityItem) candidates.next()).name.equals(savedCity.name)) {
                                    break;
                                }
                            } else {
                                arrayList.add(savedCity);
                                break;
                            }
                        }
                    }
                }
                // Acts only when the merge added something. Example: saved [A, B] and candidates
                // [A, C] merge to [A, C, B], and 3 > 2, so it continues. Candidates [A] alone
                // merge to [A, B], and nothing changes.
                if (arrayList.size() > savedCities.size()) {
                    CityItem selectedCity = null;
                    // The user's chosen name is kept while it is still in the list; otherwise the
                    // first candidate is taken and nameMatched becomes false.
                    if (locationInfo.nameSelected) {
                        Iterator candidates = arrayList.iterator();
                        while (true) {
                            if (candidates.hasNext()) {
                                CityItem candidate = (CityItem) candidates.next();
                                if (candidate.name.equals(locationInfo.selectedName)) {
                                    selectedCity = candidate;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    if (selectedCity == null) {
                        nameMatched = false;
                        selectedCity = (CityItem) arrayList.get(0);
                    }
                    // With the chosen name unchanged, only the city list is replaced in place, and
                    // the lock on this task keeps releaseSingleProvider() from cancelling between
                    // the check and the write.
                    if (selectedCity.name.equals(locationInfo.selectedName)) {
                        synchronized (this) {
                            if (this.cancelled) {
                                return;
                            }
                            synchronized (locationInfo.cities) {
                                locationInfo.cities.clear();
                                locationInfo.cities.addAll(arrayList);
                            }
                        }
                    } else {
                        // A different name leads to a new CityLocationRequest for the saved
                        // entry's id; with no entry stored under that id, nothing is submitted.
                        int id = locationInfo.id;
                        WeatherData savedData = WeatherRepository.get(id);
                        WeatherRepository.CityLocationRequest weatherRequest = null;
                        if (savedData != null) {
                            weatherRequest = WeatherRepository.createCityLocationRequest(selectedCity, arrayList, nameMatched, savedData.locationInfo.isCurrentLocation, id, null);
                        }
                        // Setting task and submitting under the task's lock means
                        // releaseSingleProvider() either flags the task before this check or finds
                        // the request and cancels it.
                        synchronized (this) {
                            if (this.cancelled) {
                                return;
                            }
                            this.task = weatherRequest;
                            if (weatherRequest != null) {
                                weatherRequest.submit();
                            }
                        }
                    }
                }
                // Every nearby outcome ends with status 3, including the case where nothing
                // changed.
                this.handler.post(this.noResultTask);
                return;
            } else if (sameWeatherKey) {
                // Between 100 m and 10 km with a matching key, the first candidate becomes the
                // chosen city and nameMatched is false; with no candidates, no request is made.
                if (!arrayList.isEmpty()) {
                    int id = locationInfo.id;
                    CityItem firstCity = (CityItem) arrayList.get(0);
                    WeatherData savedData = WeatherRepository.get(id);
                    WeatherRepository.CityLocationRequest weatherRequest = null;
                    if (savedData != null) {
                        weatherRequest = WeatherRepository.createCityLocationRequest(firstCity, arrayList, false, savedData.locationInfo.isCurrentLocation, id, null);
                    }
                    synchronized (this) {
                        if (this.cancelled) {
                            return;
                        }
                        this.task = weatherRequest;
                        if (weatherRequest != null) {
                            weatherRequest.submit();
                        }
                    }
                }
                this.handler.post(this.noResultTask);
                return;
            } else {
                // Neither nearby nor the same key, so the app's own lookup of the place supplies
                // the source data. A null result fails the run.
                CityItem nearestCity = WeatherRepository.CityLookup.findNearest(this.location.getLatitude(), this.location.getLongitude());
                if (this.cancelled) {
                    return;
                }
                if (nearestCity == null) {
                    this.handler.post(this.failTask);
                    return;
                }
                Iterator candidates = arrayList.iterator();
                while (candidates.hasNext()) {
                    CityItem cityItem = (CityItem) candidates.next();
                    cityItem.cityId = nearestCity.cityId;
                    cityItem.cityKey = nearestCity.cityKey;
                    cityItem.timeZone = nearestCity.timeZone;
                    cityItem.utcOffset = nearestCity.utcOffset;
                    cityItem.dataSource = nearestCity.dataSource;
                    cityItem.sourceId = nearestCity.sourceId;
                    cityItem.sourceName = nearestCity.sourceName;
                    cityItem.sourceType = nearestCity.sourceType;
                }
                // The nearest city is appended as one more candidate, named by its weatherKey and
                // placed at the fix. When geocoding gave no candidates, it is also the first
                // element and so becomes the chosen city.
                arrayList.add(nearestCity);
                nearestCity.name = nearestCity.weatherKey;
                nearestCity.latitude = this.location.getLatitude();
                nearestCity.longitude = this.location.getLongitude();
                // Passes id 0 and true for the current-location argument, while the other two
                // paths pass the saved entry's id and flag.
                WeatherRepository.CityLocationRequest request = WeatherRepository.createCityLocationRequest((CityItem) arrayList.get(0), arrayList, false, true, 0, null);
                boolean submitted;
                synchronized (this) {
                    if (this.cancelled) {
                        return;
                    }
                    this.task = request;
                    submitted = request.submit() != null;
                }
                // A null from submit() counts as failure and gives status 4.
                if (submitted) {
                    this.handler.post(this.noResultTask);
                    return;
                } else {
                    this.handler.post(this.failTask);
                    return;
                }
            }
        }
    }

    /*
     * Accepts a name once it has a run of 2 (or 4 for block/road style names) characters that are
     * neither digits, punctuation nor whitespace.
     */
    public static boolean isValidLocationName(String name, boolean needsLongRun) {
        // Null or empty names fail. Whitespace is stripped before the two marker checks and the
        // scan.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String noSpaces = name.replaceAll("\\s", "");
        // Either marker raises the needed run from 2 to 4 even when the caller passed false.
        // Example: two digits followed by the two marker characters scan as digit and digit (run
        // 0) and then runs 1 and 2, which is short of 4, so the name fails.
        if (noSpaces.contains("丁目")) {
            needsLongRun = true;
        }
        if (noSpaces.contains("道路")) {
            needsLongRun = true;
        }
        int run = 0;
        for (int index = 0; index < noSpaces.length(); index++) {
            char ch = noSpaces.charAt(index);
            if (Character.isDigit(ch)) {
                run = 0;
                continue;
            }
            boolean isArabicDigit = false;
            for (int digit = 0; digit < 10; digit++) {
                if ("٠١٢٣٤٥٦٧٨٩".charAt(digit) == ch) {
                    isArabicDigit = true;
                }
            }
            if (isArabicDigit) {
                run = 0;
            } else {
                boolean isPunctuation = false;
                for (int mark = 0; mark < 5; mark++) {
                    if (",.'\"-".charAt(mark) == ch) {
                        isPunctuation = true;
                    }
                }
                if (isPunctuation) {
                    run = 0;
                } else if (Character.isWhitespace(ch)) {
                    run = 0;
                } else {
                    // Example without a marker: "A1B" never gets past a run of 1 because the digit
                    // resets it, while "Ab" reaches 2 and passes.
                    run++;
                    if (run >= (needsLongRun ? 4 : 2)) {
                        return true;
                    }
                }
            }
        }
        Log.d("f", "_WeatherDataModuleLocatingHelper.checkLocationNameFormat: false=" + noSpaces);
        return false;
    }

    /**
     * Builds a candidate named by the caller but placed at the device fix, not at the address.
     * weatherKey uses the same locality-then-sub-admin-area fallback as run(), so a locality
     * candidate's name equals its weatherKey. A missing admin area, country name or country code
     * becomes an empty string.
     */
    public static CityItem buildWeatherLocation(Address address, String name, Location location) {
        CityItem weatherLocation = new CityItem();
        weatherLocation.name = name;
        weatherLocation.latitude = location.getLatitude();
        weatherLocation.longitude = location.getLongitude();
        String locality = address.getLocality();
        if (TextUtils.isEmpty(locality)) {
            locality = address.getSubAdminArea();
            if (TextUtils.isEmpty(locality)) {
                locality = "";
            }
        }
        weatherLocation.weatherKey = locality;
        String adminArea = address.getAdminArea();
        if (TextUtils.isEmpty(adminArea)) {
            adminArea = "";
        }
        weatherLocation.adminArea = adminArea;
        String countryName = address.getCountryName();
        if (TextUtils.isEmpty(countryName)) {
            countryName = "";
        }
        weatherLocation.countryName = countryName;
        String countryCode = address.getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "";
        }
        weatherLocation.countryCode = countryCode;
        return weatherLocation;
    }

    /**
     * When called off the main thread it reposts itself there, so status changes and teardown
     * happen on the main thread; it then sets status 0, stops the fused run and releases any
     * lookup.
     */
    public static synchronized void stopAll() {
        synchronized (WeatherLocator.class) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        WeatherLocator.stopAll();
                    }
                });
                return;
            }
            setStatus(0);
            FuseLocationProvider fuseLocationProvider = fuseProvider;
            if (fuseLocationProvider != null) {
                fuseLocationProvider.stopLocating();
                fuseProvider = null;
            }
            releaseSingleProvider();
        }
    }

    /**
     * statusData is a MutableLiveData, whose setValue must run on the main thread; the callers
     * here reach it through the main handler or main-looper callbacks. Each call cancels a pending
     * clear, so setStatus(3) followed within 2 s by setStatus(1) leaves status 1.
     */
    public static synchronized void setStatus(int i) {
        synchronized (WeatherLocator.class) {
            statusData.setValue(i);
            Handler handler = mainHandler;
            Runnable runnable = clearTask;
            handler.removeCallbacks(runnable);
            if (i >= 3) {
                handler.postDelayed(runnable, 2000L);
            }
        }
    }

    /**
     * When called off the main thread it reposts itself there. A status of 1 or 2 means a run is
     * in progress, so the call is ignored; a null value counts as 0.
     */
    public static synchronized void startLocating() {
        synchronized (WeatherLocator.class) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        WeatherLocator.startLocating();
                    }
                });
                return;
            }
            Integer num = statusData.getValue();
            if (num == null) {
                num = 0;
            }
            if (num.intValue() != 1 && num.intValue() != 2) {
                setStatus(1);
                FuseLocationProvider fuseLocationProvider = new FuseLocationProvider();
                fuseProvider = fuseLocationProvider;
                // Replaces the listener on the fused provider itself; the child providers keep the
                // shared callback that feeds checkResults.
                fuseLocationProvider.listener = new LocationProvider.LocationCallback() {
                    @Override
                    public final void onLocatingFailed(LocationProvider locationProvider) {
                        WeatherLocator.setStatus(4);
                        FuseLocationProvider currentProvider = WeatherLocator.fuseProvider;
                        if (currentProvider != null) {
                            currentProvider.stopLocating();
                            WeatherLocator.fuseProvider = null;
                        }
                        WeatherLocator.releaseSingleProvider();
                    }

                    @Override
                    public final void onLocatingResult(LocationProvider locationProvider, Location location) {
                        // Clears fuseProvider and releases any earlier lookup before the new task
                        // is created and stored, so only one lookup is tracked.
                        FuseLocationProvider currentProvider = WeatherLocator.fuseProvider;
                        if (currentProvider != null) {
                            currentProvider.stopLocating();
                            WeatherLocator.fuseProvider = null;
                        }
                        WeatherLocator.releaseSingleProvider();
                        WeatherLocator.setStatus(2);
                        WeatherLocator.singleProvider = new LocationLookupTask(location);
                        WeatherDataApi.executor.execute(WeatherLocator.singleProvider);
                    }
                };
                fuseLocationProvider.start();
            }
        }
    }

    /**
     * Cancels the tracked lookup under its lock. With a submitted request, cancelled takes the
     * result of that request's cancel(), so a false result leaves the task running; without one,
     * cancelled is set to true. The field is cleared either way.
     */
    public static void releaseSingleProvider() {
        LocationLookupTask locationLookupTask = singleProvider;
        if (locationLookupTask != null) {
            synchronized (locationLookupTask) {
                WeatherRepository.CityLocationRequest weatherRequest = locationLookupTask.task;
                if (weatherRequest != null) {
                    locationLookupTask.cancelled = weatherRequest.cancel();
                } else {
                    locationLookupTask.cancelled = true;
                }
            }
            singleProvider = null;
        }
    }
}
