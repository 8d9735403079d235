/*
 * Placeholder list row that draws nothing: view setup and data binding are both empty, so its
 * layout is shown unchanged.
 */
package weather.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderEmptyBinding;

import app.forecast.ForecastBuilder;

public final class EmptyHolder extends WeatherHolder<BaseLayoutMainHolderEmptyBinding> {
    public EmptyHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void bindData(ForecastBuilder data) {

    }
}
