package model;

/**
 * One life index of a day (umbrella, UV, ...): its name, value and text.
 */
public class HealthIndexItem {
    public int id;
    public String name;
    public String title;
    public String value;
    public String text;
    public int iconRes;
    /** Start of its day, in milliseconds. */
    public long time;
    public long timeMillis;
}
