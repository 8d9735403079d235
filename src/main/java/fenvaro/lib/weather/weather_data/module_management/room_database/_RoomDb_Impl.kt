package fenvaro.lib.weather.weather_data.module_management.room_database

import android.content.Context
import dao.CityDao
import dao.CityDao_Impl
import w0.i_2
import w0.j_2
import w0.k_2
import java.util.Arrays
import java.util.Collections

class _RoomDb_Impl:_RoomDb() {

    @Volatile
    var _cityDaoImpl: CityDao_Impl? = null

    override fun d(): i_2 {
        val _shadowTablesMap = HashMap<String, String>(0)
        // No shadow tables or views; _CityDataEntity is the only table named.
        val _viewTables = HashMap<String, Set<String>>(0)
        return i_2(
            this,
            _shadowTablesMap,
            _viewTables,
            "_CityDataEntity"
        )
    }

    override fun e(configuration: w0.c_2): A0.c_2 {
        val _openCallback = k_2(
            configuration,
            object : k_2.a_2(6) {
                override  fun a(db: B0.c_2) {
                    // The columns and NOT NULL flags here must match the map built in f below, or
                    // the equality check there fails.
                    db.q(
                        "CREATE TABLE IF NOT EXISTS `_CityDataEntity` (`cityId` INTEGER NOT NULL," +
                                " `sort` INTEGER NOT NULL, `locationName` TEXT, `locationNameByUser` INTEGER NOT NULL," +
                                " `optionalLocationNamesBytes` BLOB, `cityName` TEXT, `isLocatedCity` INTEGER NOT NULL," +
                                " `timezoneGmtOffset` REAL NOT NULL, `timezoneGmtId` TEXT, `adminName` TEXT," +
                                " `countryName` TEXT, `countryId` TEXT, `regionName` TEXT, `latitude` REAL NOT NULL," +
                                " `longitude` REAL NOT NULL, `cityKey` TEXT, `Accu_CityKey` TEXT, `WorldWeatherOnline_CityKey` TEXT, " +
                                "`WeatherBit_CityKey` TEXT, `OpenWeather_CityKey` TEXT, `LatLon_CityKey` TEXT, `settingsBytes` BLOB, " +
                                "PRIMARY KEY(`cityId`))"
                    )
                    // IF NOT EXISTS and INSERT OR REPLACE on id 42 make rerunning this leave a
                    // single row holding the identity hash.
                    db.q(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                    )
                    // The same hash string is passed to k_2 below, so the two must be changed
                    // together.
                    db.q(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '061ada02805df21c7f5c58b36d96106d')"
                    )
                }

                public override  fun b(db: B0.c_2) {
                    // Any rows in _CityDataEntity are lost here.
                    db.q("DROP TABLE IF EXISTS `_CityDataEntity`")
                    val _callbacks: List<j_2.b_2>? = this@_RoomDb_Impl.f
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            // only fails on a null entry
                            _callback.javaClass
                        }
                    }
                }

                public override  fun c(db: B0.c_2) {
                    val _callbacks: List<j_2.b_2>? = this@_RoomDb_Impl.f
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            // only fails on a null entry
                            _callback.javaClass
                        }
                    }
                }

                public override  fun d(db: B0.c_2) {
                    // a is set first so that k and the callbacks all see the opened db.
                    this@_RoomDb_Impl.a = db
                    this@_RoomDb_Impl.k(db)
                    val _callbacks: List<j_2.b_2>? = this@_RoomDb_Impl.f
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.a(db)
                        }
                    }
                }

                public override  fun e(db: B0.c_2) {
                    H.c_2.c(db)
                }

                public override  fun f(db: B0.c_2): k_2.b_2 {
                    // The map has 22 entries, one per column of the CREATE TABLE above, with the
                    // same type and NOT NULL flag. The last argument is true exactly for the NOT
                    // NULL columns.
                    val _columnsCityDataEntity: HashMap<String, y0.a_2.a_3> = HashMap(22)
                    _columnsCityDataEntity.put("cityId", y0.a_2.a_3(1, 1, "cityId", "INTEGER", null, true))
                    _columnsCityDataEntity.put("sort", y0.a_2.a_3(0, 1, "sort", "INTEGER", null, true))
                    _columnsCityDataEntity.put("locationName", y0.a_2.a_3(0, 1, "locationName", "TEXT", null, false))
                    _columnsCityDataEntity.put(
                        "locationNameByUser",
                        y0.a_2.a_3(0, 1, "locationNameByUser", "INTEGER", null, true)
                    )
                    _columnsCityDataEntity.put(
                        "optionalLocationNamesBytes",
                        y0.a_2.a_3(0, 1, "optionalLocationNamesBytes", "BLOB", null, false)
                    )
                    _columnsCityDataEntity.put("cityName", y0.a_2.a_3(0, 1, "cityName", "TEXT", null, false))
                    _columnsCityDataEntity.put("isLocatedCity", y0.a_2.a_3(0, 1, "isLocatedCity", "INTEGER", null, true))
                    _columnsCityDataEntity.put("timezoneGmtOffset", y0.a_2.a_3(0, 1, "timezoneGmtOffset", "REAL", null, true))
                    _columnsCityDataEntity.put("timezoneGmtId", y0.a_2.a_3(0, 1, "timezoneGmtId", "TEXT", null, false))
                    _columnsCityDataEntity.put("adminName", y0.a_2.a_3(0, 1, "adminName", "TEXT", null, false))
                    _columnsCityDataEntity.put("countryName", y0.a_2.a_3(0, 1, "countryName", "TEXT", null, false))
                    _columnsCityDataEntity.put("countryId", y0.a_2.a_3(0, 1, "countryId", "TEXT", null, false))
                    _columnsCityDataEntity.put("regionName", y0.a_2.a_3(0, 1, "regionName", "TEXT", null, false))
                    _columnsCityDataEntity.put("latitude", y0.a_2.a_3(0, 1, "latitude", "REAL", null, true))
                    _columnsCityDataEntity.put("longitude", y0.a_2.a_3(0, 1, "longitude", "REAL", null, true))
                    _columnsCityDataEntity.put("cityKey", y0.a_2.a_3(0, 1, "cityKey", "TEXT", null, false))
                    _columnsCityDataEntity.put("Accu_CityKey", y0.a_2.a_3(0, 1, "Accu_CityKey", "TEXT", null, false))
                    _columnsCityDataEntity.put(
                        "WorldWeatherOnline_CityKey",
                        y0.a_2.a_3(0, 1, "WorldWeatherOnline_CityKey", "TEXT", null, false)
                    )
                    _columnsCityDataEntity.put("WeatherBit_CityKey", y0.a_2.a_3(0, 1, "WeatherBit_CityKey", "TEXT", null, false))
                    _columnsCityDataEntity.put("OpenWeather_CityKey", y0.a_2.a_3(0, 1, "OpenWeather_CityKey", "TEXT", null, false))
                    _columnsCityDataEntity.put("LatLon_CityKey", y0.a_2.a_3(0, 1, "LatLon_CityKey", "TEXT", null, false))
                    _columnsCityDataEntity.put("settingsBytes", y0.a_2.a_3(0, 1, "settingsBytes", "BLOB", null, false))
                    // There are no foreign keys or indices, so these sets stay empty and must also
                    // be empty on disk to compare equal.
                    val _foreignKeysCityDataEntity: HashSet<Nothing> = HashSet(0)
                    val _indicesCityDataEntity: HashSet<Nothing> = HashSet(0)
                    val _infoCityDataEntity: y0.a_2 = y0.a_2(
                        "_CityDataEntity",
                        _columnsCityDataEntity,
                        _foreignKeysCityDataEntity,
                        _indicesCityDataEntity
                    )
                    val _existingCityDataEntity: y0.a_2 = y0.a_2.a(db, "_CityDataEntity")
                    // On a mismatch, the returned message holds both the expected and the found
                    // table description, and the flag is false.
                    if (!_infoCityDataEntity.equals(_existingCityDataEntity)) {
                        return k_2.b_2(
                            "_CityDataEntity(fenvaro.lib.weather.weather_data.module_management.room_database._CityDataEntity).\n Expected:\n" +
                                    _infoCityDataEntity + "\n Found:\n" + _existingCityDataEntity,
                            false
                        )
                    }
                    // A null message together with true means the table matches.
                    return k_2.b_2(null, true)
                }
            },
            "061ada02805df21c7f5c58b36d96106d",
            "afc278246b2710d35d601d3dec5e2ad1"
        )
        val _context: Context = configuration.a
        val _sqliteConfig: A0.c_2.b_2 = A0.c_2.b_2(_context, configuration.b, _openCallback, false, false)
        return configuration.c.b(_sqliteConfig)
    }

    /**
     * autoMigrationSpecs is not read. The result is always an empty list.
     */
    override fun f(autoMigrationSpecs: LinkedHashMap<Any?, Any?>): List<x0.a_2>? {
        val emptyList: List<x0.a_2> = ArrayList()
        return Arrays.asList(*emptyList.toTypedArray())
    }

    /**
     * No type converter classes are registered.
     */
    override fun h(): Set<Class<out La.l_2?>?> {
        val _typeConvertersMap: MutableSet<Class<out La.l_2?>?> = HashSet()
        return _typeConvertersMap
    }

    override fun i(): Map<Class<*>, List<Class<*>>> {
        val arrayList: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        // CityDao is listed with an empty list of classes.
        arrayList[CityDao::class.java] = Collections.emptyList()
        return arrayList
    }

    public override  fun getCityDao(): CityDao {
        // This first check takes no lock, and @Volatile makes a DAO built by another thread
        // visible here.
        if (_cityDaoImpl != null) {
            return _cityDaoImpl!!
        } else {
            synchronized(this) {
                // The check is repeated under the lock so two racing threads create only one
                // CityDao_Impl.
                if (_cityDaoImpl == null) {
                    _cityDaoImpl = CityDao_Impl(this)
                }
                return _cityDaoImpl!!
            }
        }
    }
}
