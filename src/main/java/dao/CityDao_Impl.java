/*
 * Maps the city table's rows to and from _CityDataEntity objects by column name. getAll reads
 * every row in sort order, insertOrReplace writes one entity over any clashing row, and delete
 * removes rows by cityId. Booleans are stored as the integers 0 and 1 and byte arrays as blobs,
 * and both are read back the same way.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import fenvaro.lib.weather.weather_data.module_management.room_database._CityDataEntity;

/**
 * The city table's queries on the Room database's connection.
 */
public final class CityDao_Impl implements CityDao {
    /**
     * Reads go through this object's query method; writes go through its open helper's writable
     * database.
     */
    public final RoomDatabase db;

    public CityDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public List<_CityDataEntity> getAll() {
        ArrayList<_CityDataEntity> list = new ArrayList<>();
        // Rows come back ascending by sort, which sets the list order. try-with-resources closes
        // the cursor even if a column read throws.
        try (Cursor c = db.query("SELECT * FROM `_CityDataEntity` ORDER BY `sort`", null)) {
            while (c.moveToNext()) {
                _CityDataEntity e = new _CityDataEntity();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent,
                // so every column named below must exist in the table.
                e.cityId = c.getInt(c.getColumnIndexOrThrow("cityId"));
                e.sort = c.getInt(c.getColumnIndexOrThrow("sort"));
                e.locationName = c.getString(c.getColumnIndexOrThrow("locationName"));
                // Any nonzero integer reads as true, matching the 1 that insertOrReplace writes.
                e.locationNameByUser = c.getInt(c.getColumnIndexOrThrow("locationNameByUser")) != 0;
                e.optionalLocationNamesBytes = c.getBlob(c.getColumnIndexOrThrow("optionalLocationNamesBytes"));
                e.cityName = c.getString(c.getColumnIndexOrThrow("cityName"));
                e.isLocatedCity = c.getInt(c.getColumnIndexOrThrow("isLocatedCity")) != 0;
                e.timezoneGmtOffset = c.getDouble(c.getColumnIndexOrThrow("timezoneGmtOffset"));
                e.timezoneGmtId = c.getString(c.getColumnIndexOrThrow("timezoneGmtId"));
                e.adminName = c.getString(c.getColumnIndexOrThrow("adminName"));
                e.countryName = c.getString(c.getColumnIndexOrThrow("countryName"));
                e.countryId = c.getString(c.getColumnIndexOrThrow("countryId"));
                e.regionName = c.getString(c.getColumnIndexOrThrow("regionName"));
                e.latitude = c.getDouble(c.getColumnIndexOrThrow("latitude"));
                e.longitude = c.getDouble(c.getColumnIndexOrThrow("longitude"));
                e.cityKey = c.getString(c.getColumnIndexOrThrow("cityKey"));
                e.Accu_CityKey = c.getString(c.getColumnIndexOrThrow("Accu_CityKey"));
                e.WorldWeatherOnline_CityKey = c.getString(c.getColumnIndexOrThrow("WorldWeatherOnline_CityKey"));
                e.WeatherBit_CityKey = c.getString(c.getColumnIndexOrThrow("WeatherBit_CityKey"));
                e.OpenWeather_CityKey = c.getString(c.getColumnIndexOrThrow("OpenWeather_CityKey"));
                e.LatLon_CityKey = c.getString(c.getColumnIndexOrThrow("LatLon_CityKey"));
                e.settingsBytes = c.getBlob(c.getColumnIndexOrThrow("settingsBytes"));
                list.add(e);
            }
        }
        return list;
    }

    @Override
    public void insertOrReplace(_CityDataEntity e) {
        ContentValues v = new ContentValues();
        // Every column is written, so a replaced row takes all its values from this entity.
        v.put("cityId", e.cityId);
        v.put("sort", e.sort);
        v.put("locationName", e.locationName);
        v.put("locationNameByUser", e.locationNameByUser ? 1 : 0);
        v.put("optionalLocationNamesBytes", e.optionalLocationNamesBytes);
        v.put("cityName", e.cityName);
        v.put("isLocatedCity", e.isLocatedCity ? 1 : 0);
        v.put("timezoneGmtOffset", e.timezoneGmtOffset);
        v.put("timezoneGmtId", e.timezoneGmtId);
        v.put("adminName", e.adminName);
        v.put("countryName", e.countryName);
        v.put("countryId", e.countryId);
        v.put("regionName", e.regionName);
        v.put("latitude", e.latitude);
        v.put("longitude", e.longitude);
        v.put("cityKey", e.cityKey);
        v.put("Accu_CityKey", e.Accu_CityKey);
        v.put("WorldWeatherOnline_CityKey", e.WorldWeatherOnline_CityKey);
        v.put("WeatherBit_CityKey", e.WeatherBit_CityKey);
        v.put("OpenWeather_CityKey", e.OpenWeather_CityKey);
        v.put("LatLon_CityKey", e.LatLon_CityKey);
        v.put("settingsBytes", e.settingsBytes);
        // CONFLICT_REPLACE removes any existing row that clashes on a unique or primary key, then
        // inserts this one. The returned row id is not used.
        db.getOpenHelper().getWritableDatabase().insert("_CityDataEntity", SQLiteDatabase.CONFLICT_REPLACE, v);
    }

    @Override
    public void delete(int cityId) {
        // cityId is passed as a bound argument. Deleting an id that has no row changes nothing.
        db.getOpenHelper().getWritableDatabase().delete("_CityDataEntity", "cityId = ?", new Object[]{cityId});
    }
}
