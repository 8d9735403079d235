package ixsanix.app.weather.base.entities;

/**
 * One life index (umbrella, UV, ...) of the older screens.
 */
public class LifeIndexEntity {
    public int id;
    public int cityId;
    public int type;
    public String name;
    public String title;
    public String description;
    public String value;

    public int getId() { return id; }
    public int getCityId() { return cityId; }
    public int getType() { return type; }
    public String getName() { return name; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getValue() { return value; }
    public int getIndexType() { return type; }
}
