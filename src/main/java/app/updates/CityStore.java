/*
 * Maps the city list to and from rows of the Room city table. The database is built on first use
 * and kept in a static field. loadAll turns each row into a LocationInfo and save turns one back
 * into a row. nextId hands out new city ids above the largest seen. Every method is synchronized
 * on the class, so the lazy database and lastId share one lock.
 */
package app.updates;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.TimeZone;

import fenvaro.lib.weather.weather_data.module_management.room_database._CityDataEntity;
import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb;
import model.CityItem;
import model.LocationInfo;

/**
 * Keeps the city list in the Room city table across starts.
 */
public final class CityStore {
    public static final String DATABASE_NAME = "weather_city.db";
    private static _RoomDb database;
    /**
     * The largest city id seen so far. 0 means it has not yet been read, which is the cue for
     * nextId to scan the table.
     */
    private static int lastId;

    /**
     * Built once and kept. The chained migrations bring a database file of an older schema version
     * up one step at a time.
     */
    public static synchronized _RoomDb database() {
        if (database == null) {
            database = Room.databaseBuilder(WeatherDataApi.application, _RoomDb.class, DATABASE_NAME)
                    .addMigrations(_RoomDb.MIGRATION_1_2, _RoomDb.MIGRATION_2_3, _RoomDb.MIGRATION_3_4, _RoomDb.MIGRATION_4_5, _RoomDb.MIGRATION_5_6)
                    .build();
        }
        return database;
    }

    public static synchronized ArrayList<LocationInfo> loadAll() {
        ArrayList<LocationInfo> list = new ArrayList<>();
        for (_CityDataEntity e : database().getCityDao().getAll()) {
            LocationInfo info = new LocationInfo();
            info.setId(e.cityId);
            // Loading also raises lastId, so a later nextId skips its scan.
            lastId = Math.max(lastId, e.cityId);
            info.order = e.sort;
            info.name = info.cityName = e.cityName == null ? "" : e.cityName;
            info.selectedName = e.locationName == null ? "" : e.locationName;
            info.nameSelected = e.locationNameByUser;
            info.isCurrentLocation = info.isLocated = e.isLocatedCity;
            info.utcOffset = e.timezoneGmtOffset;
            // Only a stored zone id sets timeZone and hasTimeZone. With null, both keep their
            // values from the LocationInfo constructor.
            if (e.timezoneGmtId != null) {
                info.timeZone = TimeZone.getTimeZone(e.timezoneGmtId);
                info.hasTimeZone = true;
            }
            info.adminArea = e.adminName == null ? "" : e.adminName;
            info.countryName = e.countryName == null ? "" : e.countryName;
            info.countryCode = e.countryId == null ? "" : e.countryId;
            info.latitude = e.latitude;
            info.longitude = e.longitude;
            info.weatherKey = e.cityKey == null ? "" : e.cityKey;
            // With no stored key, cityKey and locationKey keep their defaults.
            if (e.Accu_CityKey != null) {
                info.cityKey = info.locationKey = e.Accu_CityKey;
            }
            // The other names are a UTF-8 JSON array of CityItem. JSON that parses to null adds
            // none.
            if (e.optionalLocationNamesBytes != null) {
                ArrayList<CityItem> cities = new Gson().fromJson(new String(e.optionalLocationNamesBytes, StandardCharsets.UTF_8), new TypeToken<ArrayList<CityItem>>() {
                }.getType());
                if (cities != null) {
                    info.cities.addAll(cities);
                }
            }
            list.add(info);
        }
        return list;
    }

    /**
     * For example, with rows 3 and 7 and lastId 0, the scan sets 7 and the call returns 8. The
     * next call returns 9 without a scan.
     */
    public static synchronized int nextId() {
        if (lastId == 0) {
            for (_CityDataEntity e : database().getCityDao().getAll()) {
                lastId = Math.max(lastId, e.cityId);
            }
        }
        return ++lastId;
    }

    public static synchronized void save(LocationInfo info) {
        _CityDataEntity e = new _CityDataEntity();
        e.cityId = info.id;
        e.sort = info.order;
        e.cityName = info.name;
        e.locationName = info.selectedName;
        e.locationNameByUser = info.nameSelected;
        e.isLocatedCity = info.isCurrentLocation;
        e.timezoneGmtOffset = info.utcOffset;
        // The zone id is written only with hasTimeZone set, matching how loadAll restores it.
        e.timezoneGmtId = info.hasTimeZone ? info.timeZone.getID() : null;
        e.adminName = info.adminArea;
        e.countryName = info.countryName;
        e.countryId = info.countryCode;
        e.latitude = info.latitude;
        e.longitude = info.longitude;
        e.cityKey = info.weatherKey;
        e.Accu_CityKey = info.cityKey;
        // The whole list from getCities is written again on each save.
        e.optionalLocationNamesBytes = new Gson().toJson(info.getCities()).getBytes(StandardCharsets.UTF_8);
        database().getCityDao().insertOrReplace(e);
    }

    public static synchronized void delete(int id) {
        database().getCityDao().delete(id);
    }
}
