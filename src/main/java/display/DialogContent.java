package display;

import java.util.List;

import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;

/** What the daily weather dialog shows: the city, its current hour and its next days. */
public final class DialogContent {
    public LocationInfo location;
    public HourlyForecast currentHour;
    public List<DailyForecast> dailyList;
}
