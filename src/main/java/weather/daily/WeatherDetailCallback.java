/*
 * When an event succeeds, puts the AdResult on its WeatherViewHolder, sets loaded and drops any
 * pending request. If showError is set, the shared visibility LiveData becomes false. The holder's
 * DailyForecastAdapter is then told to rebind that position. onError does nothing.
 */
package weather.daily;

import ads.AdResult;
import callbacks.AdEventListener;
import app.daily.VisibilityViewModel;

public final class WeatherDetailCallback implements AdEventListener {
    public final WeatherViewHolder holder;

    public WeatherDetailCallback(WeatherViewHolder weatherViewHolder) {
        this.holder = weatherViewHolder;
    }

    @Override
    public final void onError(String i) {
    }

    @Override
    public final void onSuccess(Object event) {
        AdResult data = (AdResult) event;

        this.holder.data = data;
        this.holder.loaded = true;
        if (this.holder.request != null) {
            if (this.holder.showError) {
                VisibilityViewModel.visibleLiveData.setValue(Boolean.FALSE);
            }
            this.holder.request = null;
        }
        try {
            if (this.holder.loader != null) {
                // The "" payload asks for a partial rebind; an exception thrown during the refresh
                // is printed rather than propagated.
                this.holder.loader.notifyItemChanged(this.holder.getBindingAdapterPosition(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
