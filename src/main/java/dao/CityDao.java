package dao;

import java.util.List;

import fenvaro.lib.weather.weather_data.module_management.room_database._CityDataEntity;

/**
 * Reads and writes the city table.
 */
public interface CityDao {
    List<_CityDataEntity> getAll();

    void insertOrReplace(_CityDataEntity entity);

    void delete(int cityId);
}
