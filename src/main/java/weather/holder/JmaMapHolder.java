package weather.holder;

import android.graphics.Color;
import android.view.View;

import app.forecast.ForecastBuilder;
import app.globals.AppGlobals;
import app.updates.WeatherData;
import app.util2.ViewUtils;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderJmaMapBinding;

/**
 * Base for the JMA map card. It shows the card only for locations whose country code is JP, and
 * collapses it everywhere else.
 */
public abstract class JmaMapHolder<T extends BaseLayoutMainHolderJmaMapBinding> extends WeatherHolder<T> {
    public JmaMapHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindData(ForecastBuilder data) {
        // With null data or null weather data the method returns at once, so isJapanData and the
        // stored weatherData keep their earlier values.
        if (data == null) return;
        WeatherData wd = data.getWeatherData();
        if (wd == null) return;
        this.weatherData = data;

        // The card is only shown for locations in Japan
        if (!"JP".equalsIgnoreCase(wd.location.countryCode)) {
            // The literal is compared first, so a null country code counts as not Japan.
            this.isJapanData = false;
            WeatherHolder.hideView(binding.holderJmaMapCard);
            return;
        }
        this.isJapanData = true;
        // A card that a city outside Japan hid gets back the size and margins it was inflated with.
        if (binding.holderJmaMapCard.getVisibility() != View.VISIBLE) {
            WeatherHolder.showWithMargins(binding.holderJmaMapCard, 0, 0, 0, 0);
        }
        int code = wd.location.code;
        // The style is chosen by the location code.
        AppGlobals.jmaMapStyle.apply(binding.jmaMapLayout, code);
        ViewUtils.setBackgroundColor(binding.jmaMapLayout, Color.WHITE);
        binding.jmaMapPb.setVisibility(View.GONE);
    }
}
