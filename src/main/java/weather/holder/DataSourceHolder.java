/*
 * Shows the data-source card; binding ignores the forecast entirely and only displays the layout
 * with 10 dp top and bottom margins and none at the sides.
 */
package weather.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderDataSourceBinding;

import chart.ChartUtils;
import app.forecast.ForecastBuilder;

public abstract class DataSourceHolder<T extends BaseLayoutMainHolderDataSourceBinding> extends WeatherHolder<T> {
    public DataSourceHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void bindData(ForecastBuilder data) {
        // dpToPx returns a float, truncated here to whole pixels.
        showWithMargins(binding.holderDataSourceLayout, 0, (int)ChartUtils.dpToPx(10.0F), 0, (int)ChartUtils.dpToPx(10.0F));
    }
}
