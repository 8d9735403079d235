/*
 * Room database implementation for a single table, _CityDataEntity, with one row per city keyed by
 * cityId. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates
 * that table at schema version 6 and forwards lifecycle events to the registered
 * RoomDatabase.Callback instances; the configured factory then wraps it in a
 * SupportSQLiteOpenHelper. onOpen stores the opened database and starts the invalidation tracker,
 * which watches that same table name for changes. getCityDao creates one CityDao_Impl per database
 * on first use and returns it on every later call.
 */
@file:Suppress("DEPRECATION_ERROR")

package fenvaro.lib.weather.weather_data.module_management.room_database

import android.content.Context
import dao.CityDao
import dao.CityDao_Impl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections

class _RoomDb_Impl:_RoomDb() {

    /**
     * Volatile, so a DAO created inside the synchronized block in getCityDao is visible to threads
     * that read the field without taking the lock.
     */
    @Volatile
    var _cityDaoImpl: CityDao_Impl? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty: there are no FTS shadow tables or views, so only _CityDataEntity is
        // tracked.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "_CityDataEntity"
        )
    }

    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(
            configuration,
            object : RoomOpenHelper.Delegate(6) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // Column names, types and NOT NULL flags here must match the expected
                    // TableInfo in onValidateSchema, or validation fails on open.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `_CityDataEntity` (`cityId` INTEGER NOT NULL," +
                                " `sort` INTEGER NOT NULL, `locationName` TEXT, `locationNameByUser` INTEGER NOT NULL," +
                                " `optionalLocationNamesBytes` BLOB, `cityName` TEXT, `isLocatedCity` INTEGER NOT NULL," +
                                " `timezoneGmtOffset` REAL NOT NULL, `timezoneGmtId` TEXT, `adminName` TEXT," +
                                " `countryName` TEXT, `countryId` TEXT, `regionName` TEXT, `latitude` REAL NOT NULL," +
                                " `longitude` REAL NOT NULL, `cityKey` TEXT, `Accu_CityKey` TEXT, `WorldWeatherOnline_CityKey` TEXT, " +
                                "`WeatherBit_CityKey` TEXT, `OpenWeather_CityKey` TEXT, `LatLon_CityKey` TEXT, `settingsBytes` BLOB, " +
                                "PRIMARY KEY(`cityId`))"
                    )
                    // Holds the identity hash that Room reads on open and compares with the hash
                    // passed to RoomOpenHelper.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                    )
                    // The same hash string is passed to RoomOpenHelper below, so the two must be changed
                    // together.
                    db.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '061ada02805df21c7f5c58b36d96106d')"
                    )
                }

                // Runs when Room falls back to a destructive migration; the table is dropped
                // before the callbacks are told.
                public override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `_CityDataEntity`")
                    val _callbacks: List<RoomDatabase.Callback>? = this@_RoomDb_Impl.mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            // each callback is told of the destructive migration
                            _callback.onDestructiveMigration(db)
                        }
                    }
                }

                // Called only when the database file is first created, after createAllTables.
                public override fun onCreate(db: SupportSQLiteDatabase) {
                    val _callbacks: List<RoomDatabase.Callback>? = this@_RoomDb_Impl.mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            // each callback is told the database was created
                            _callback.onCreate(db)
                        }
                    }
                }

                public override fun onOpen(db: SupportSQLiteDatabase) {
                    // The database reference is stored and the tracker is set up before user
                    // callbacks run, so a callback that queries through this database finds it
                    // ready.
                    this@_RoomDb_Impl.mDatabase = db
                    this@_RoomDb_Impl.internalInitInvalidationTracker(db)
                    val _callbacks: List<RoomDatabase.Callback>? = this@_RoomDb_Impl.mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onOpen(db)
                        }
                    }
                }

                public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Removes Room's FTS sync triggers before migrations run.
                    dropFtsSyncTriggers(db)
                }

                public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // Capacity 22 matches the 22 columns. Each Column takes name, type, not-null
                    // flag, primary-key position (0 means not part of the key), default value and
                    // how it was created.
                    val _columnsCityDataEntity: HashMap<String, TableInfo.Column> = HashMap(22)
                    // cityId is the only column with primary-key position 1, matching PRIMARY
                    // KEY(`cityId`) in createAllTables.
                    _columnsCityDataEntity.put("cityId", TableInfo.Column("cityId", "INTEGER", true, 1, null, 1))
                    _columnsCityDataEntity.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1))
                    _columnsCityDataEntity.put("locationName", TableInfo.Column("locationName", "TEXT", false, 0, null, 1))
                    _columnsCityDataEntity.put(
                        "locationNameByUser",
                        TableInfo.Column("locationNameByUser", "INTEGER", true, 0, null, 1)
                    )
                    _columnsCityDataEntity.put(
                        "optionalLocationNamesBytes",
                        TableInfo.Column("optionalLocationNamesBytes", "BLOB", false, 0, null, 1)
                    )
                    _columnsCityDataEntity.put("cityName", TableInfo.Column("cityName", "TEXT", false, 0, null, 1))
                    _columnsCityDataEntity.put("isLocatedCity", TableInfo.Column("isLocatedCity", "INTEGER", true, 0, null, 1))
                    _columnsCityDataEntity.put("timezoneGmtOffset", TableInfo.Column("timezoneGmtOffset", "REAL", true, 0, null, 1))
                    _columnsCityDataEntity.put("timezoneGmtId", TableInfo.Column("timezoneGmtId", "TEXT", false, 0, null, 1))
                    _columnsCityDataEntity.put("adminName", TableInfo.Column("adminName", "TEXT", false, 0, null, 1))
                    _columnsCityDataEntity.put("countryName", TableInfo.Column("countryName", "TEXT", false, 0, null, 1))
                    _columnsCityDataEntity.put("countryId", TableInfo.Column("countryId", "TEXT", false, 0, null, 1))
                    _columnsCityDataEntity.put("regionName", TableInfo.Column("regionName", "TEXT", false, 0, null, 1))
                    _columnsCityDataEntity.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
                    _columnsCityDataEntity.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
                    _columnsCityDataEntity.put("cityKey", TableInfo.Column("cityKey", "TEXT", false, 0, null, 1))
                    _columnsCityDataEntity.put("Accu_CityKey", TableInfo.Column("Accu_CityKey", "TEXT", false, 0, null, 1))
                    _columnsCityDataEntity.put(
                        "WorldWeatherOnline_CityKey",
                        TableInfo.Column("WorldWeatherOnline_CityKey", "TEXT", false, 0, null, 1)
                    )
                    _columnsCityDataEntity.put("WeatherBit_CityKey", TableInfo.Column("WeatherBit_CityKey", "TEXT", false, 0, null, 1))
                    _columnsCityDataEntity.put("OpenWeather_CityKey", TableInfo.Column("OpenWeather_CityKey", "TEXT", false, 0, null, 1))
                    _columnsCityDataEntity.put("LatLon_CityKey", TableInfo.Column("LatLon_CityKey", "TEXT", false, 0, null, 1))
                    _columnsCityDataEntity.put("settingsBytes", TableInfo.Column("settingsBytes", "BLOB", false, 0, null, 1))
                    // No foreign keys or indices are expected, so the table on disk must have none
                    // either for validation to pass.
                    val _foreignKeysCityDataEntity: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesCityDataEntity: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoCityDataEntity: TableInfo = TableInfo(
                        "_CityDataEntity",
                        _columnsCityDataEntity,
                        _foreignKeysCityDataEntity,
                        _indicesCityDataEntity
                    )
                    // Reads the live schema from the database; equality compares columns, foreign
                    // keys and indices, and any difference yields a failed result carrying both
                    // descriptions.
                    val _existingCityDataEntity: TableInfo = TableInfo.read(db, "_CityDataEntity")
                    if (!_infoCityDataEntity.equals(_existingCityDataEntity)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "_CityDataEntity(fenvaro.lib.weather.weather_data.module_management.room_database._CityDataEntity).\n Expected:\n" +
                                    _infoCityDataEntity + "\n Found:\n" + _existingCityDataEntity
                        )
                    }
                    // A true result lets the open go ahead.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "061ada02805df21c7f5c58b36d96106d",
            "afc278246b2710d35d601d3dec5e2ad1"
        )
        val _context: Context = configuration.context
        // configuration.name is the database file name chosen in the Room builder.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openCallback, false, false)
        // The factory set on the builder creates the helper; the delegate's callbacks run once it
        // opens the database.
        return configuration.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    }

    /**
     * No auto migrations are declared, so an empty list is returned.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val emptyList: List<Migration> = ArrayList()
        return Arrays.asList(*emptyList.toTypedArray())
    }

    /**
     * No auto-migration specs are needed, so the set stays empty.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _typeConvertersMap: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _typeConvertersMap
    }

    /**
     * Maps CityDao to an empty list, recording that it needs no type converters.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val arrayList: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        arrayList[CityDao::class.java] = Collections.emptyList()
        return arrayList
    }

    override fun clearAllTables() {
        // Deletes every row of _CityDataEntity; false tells Room there are no foreign keys to
        // handle during the clear.
        performClear(false, "_CityDataEntity")
    }

    /**
     * Double-checked locking: the fast path skips the lock once the DAO exists, and the second
     * null check inside the lock stops two threads from each creating one.
     */
    public override fun getCityDao(): CityDao {
        if (_cityDaoImpl != null) {
            return _cityDaoImpl!!
        } else {
            synchronized(this) {
                if (_cityDaoImpl == null) {
                    _cityDaoImpl = CityDao_Impl(this)
                }
                return _cityDaoImpl!!
            }
        }
    }
}
