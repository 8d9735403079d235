/*
 * Opens an SQLite database through the platform helper and, when the file is first created, builds
 * one CityEntity table. Each row holds a city's coordinates, UTC offset, names and sort order,
 * plus the ids of its latest current, daily and hourly weather records. Version changes are routed
 * to onUpgrade.
 */
package app.updates;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CityCacheDbHelper extends SQLiteOpenHelper {

    public CityCacheDbHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {

        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // IF NOT EXISTS keeps a repeated run from failing on an existing table. databaseId is the
        // auto-incremented row key, while cityEntityId is a separate NOT NULL column with no
        // unique constraint, so one city id can appear in several rows.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CityEntity` (`databaseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cityEntityId` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `lastCurrentWeatherEntityId` INTEGER NOT NULL, `lastDailyWeatherEntityId` INTEGER NOT NULL, `lastHourlyWeatherEntityId` INTEGER NOT NULL, `isLocatedCity` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `cityNameRenamed` TEXT, `cityNameOrigin` TEXT, `cityCountryName` TEXT, `cityRegionName` TEXT, `utcOffset` REAL NOT NULL, `field1` TEXT, `field2` TEXT, `field3` TEXT, `field4` TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
