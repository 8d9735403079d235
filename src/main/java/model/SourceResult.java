package model;

import java.util.ArrayList;

import common.ResultPair;

/**
 * One source's forecasts for the source comparison, tagged with the source's id.
 */
public class SourceResult {
    public final int sourceId;
    public final ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> data;

    public SourceResult(int sourceId, ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> data) {
        this.sourceId = sourceId;
        this.data = data;
    }

    @Override
    public String toString() {
        return "SourceResult{" + sourceId + ", " + (data == null || data.second == null ? 0 : data.second.size()) + " days}";
    }
}
