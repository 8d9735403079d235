/*
 * Declares the Room database for city data and five schema migrations, from version 1 up to 6,
 * each adding columns to the _CityDataEntity table. getCityDao is the abstract accessor that Room
 * implements. Once these migrations are registered with the database builder, Room chains them by
 * version, so an upgrade from 3 to 6 runs 3_4, then 4_5, then 5_6.
 */
package fenvaro.lib.weather.weather_data.module_management.room_database;

import android.util.Log;

import dao.CityDao;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class _RoomDb extends RoomDatabase {
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase db) {

            // A TEXT column added without a default is nullable, so existing rows read null for
            // timezoneGmtId after the upgrade.
            db.execSQL(
                    "ALTER TABLE `_CityDataEntity`"
                            + " add `" + "timezoneGmtId" + "` TEXT");
            Log.d("_RoomDb", "_RoomDataBaseModuleManager.migrate: 1->2");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE `_CityDataEntity`"
                            + " add `" + "countryId" + "` TEXT");

            Log.d("_RoomDb", "_RoomDataBaseModuleManager.migrate: 2->3");
        }
    };
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // Two separate statements are used because SQLite's ALTER TABLE adds only one column
            // per statement.
            db.execSQL("ALTER TABLE `_CityDataEntity`"
                    + " add `" + "OpenWeather_CityKey" + "` TEXT"
            );
            db.execSQL("ALTER TABLE `_CityDataEntity`"
                    + " add `" + "LatLon_CityKey" + "` TEXT"
            );
            Log.d("_RoomDb", "_RoomDataBaseModuleManager.migrate: 3->4");
        }
    };
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public final void migrate(SupportSQLiteDatabase db) {

            db.execSQL("ALTER TABLE `_CityDataEntity`"
                    + " add `" + "locationName" + "` TEXT");
            // The BLOB column stores raw bytes, and existing rows get null.
            db.execSQL("ALTER TABLE `_CityDataEntity`"
                    + " add `" + "optionalLocationNamesBytes" + "` BLOB");
            Log.d("_RoomDb", "_RoomDataBaseModuleManager.migrate: 4->5");
        }
    };
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // SQLite refuses a NOT NULL column added to a table that has rows unless a default is
            // given; DEFAULT 0 fills every existing row.
            db.execSQL("ALTER TABLE `_CityDataEntity`"
                    + " add `" + "locationNameByUser" + "` INTEGER DEFAULT 0 " + "NOT NULL");
            Log.d("_RoomDb", "_RoomDataBaseModuleManager.migrate: 5->6");
        }
    };

    public abstract CityDao getCityDao();
}
