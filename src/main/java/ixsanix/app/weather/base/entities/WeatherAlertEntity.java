package ixsanix.app.weather.base.entities;

/**
 * One weather alert of the older screens. Times are in milliseconds.
 */
public class WeatherAlertEntity {
    public int id;
    public int cityId;
    public String alertId;
    public String title;
    public String summary;
    public String text;
    public String description;
    public String source;
    /** The feeds give no alert colour, so every alert is tinted amber unless one is set. */
    public String color = "#FFA000";
    public long startTime;
    public long endTime;
    public int requestCode;
    public boolean notified;
    public boolean read;

    public int getId() { return id; }
    public int getCityId() { return cityId; }
    public String getAlertId() { return alertId; }
    public String getTitle() { return title; }
    public String getAlertTitle() { return title; }
    public String getSummary() { return summary; }
    public String getText() { return text; }
    public String getDescription() { return description; }
    public String getSource() { return source; }
    public String getColor() { return color; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public int getRequestCode() { return requestCode; }
    public boolean isNotified() { return notified; }
    public boolean isRead() { return read; }
}
