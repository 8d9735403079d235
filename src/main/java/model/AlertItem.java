package model;

/**
 * A weather alert of a city. Times are in milliseconds; 0 when not given.
 */
public class AlertItem {
    public String id;
    public String title;
    public String event;
    public String headline;
    public String summary;
    public String description;
    public String message;
    public String text;
    public String area;
    public String region;
    public String source;
    public long startTime;
    public long endTime;
    /** When the alert feed was read. */
    public long time;
}
