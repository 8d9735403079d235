package weather.holder;

import android.graphics.Color;
import android.view.View;

import app.forecast.ForecastBuilder;
import app.globals.AppGlobals;
import app.updates.WeatherData;
import app.util2.ViewUtils;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderJmaReportBinding;

/**
 * Base for the JMA report card. It shows the card only for locations whose country code is JP, and
 * collapses it everywhere else.
 */
public abstract class JmaReportHolder<T extends BaseLayoutMainHolderJmaReportBinding> extends WeatherHolder<T> {
    public JmaReportHolder(View itemView) {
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
            WeatherHolder.hideView(binding.holderJmaCard);
            return;
        }
        this.isJapanData = true;
        // A card that a city outside Japan hid gets back the size and margins it was inflated with.
        if (binding.holderJmaCard.getVisibility() != View.VISIBLE) {
            WeatherHolder.showWithMargins(binding.holderJmaCard, 0, 0, 0, 0);
        }
        int code = wd.location.code;
        // The style is chosen by the location code.
        AppGlobals.jmaReportStyle.apply(binding.jmaLayout, code);
        ViewUtils.setBackgroundColor(binding.jmaLayout, Color.parseColor("#C3FFFFFF"));
        binding.jmaPb.setVisibility(View.GONE);
    }
}
