/*
 * Row holder whose mutable fields carry load state: both callbacks fill data and loaded, clear
 * request, and read showError and loader to refresh the row.
 */
package weather.daily;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdResult;
import app.weather.forecast.DailyForecastAdapter;
import request.PendingRequest;

public final class WeatherViewHolder extends RecyclerView.ViewHolder {
    public AdResult data;
    public DailyForecastAdapter loader;
    public boolean loaded;
    public boolean attached;
    public boolean showError;
    public PendingRequest request;

    public WeatherViewHolder(View view) {
        super(view);
    }
}
