/*
 * On success, stores the AdResult on its WeatherViewHolder and marks it loaded. It clears any
 * pending request, setting the shared visibility LiveData to false when showError is set. It then
 * asks the holder's DailyForecastAdapter to rebind that row. Errors are ignored.
 */
package weather.daily;

import ads.AdResult;
import callbacks.AdLoadListener;
import app.daily.VisibilityViewModel;

public final class WeatherDataCallback implements AdLoadListener {
    public final WeatherViewHolder holder;

    public WeatherDataCallback(WeatherViewHolder weatherViewHolder) {
        this.holder = weatherViewHolder;
    }

    @Override
    public final void onError(String str) {
    }

    @Override
    public final void onSuccess(Object o) {
        AdResult result = (AdResult) o;
        this.holder.data = result;
        this.holder.loaded = true;
        if (this.holder.request != null) {
            if (this.holder.showError) {
                VisibilityViewModel.visibleLiveData.setValue(Boolean.FALSE);
            }
            this.holder.request = null;
        }
        try {
            if (this.holder.loader != null) {
                // Passing a non-null payload requests a partial rebind of the row; any exception
                // from the refresh is printed and swallowed.
                this.holder.loader.notifyItemChanged(this.holder.getBindingAdapterPosition(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
