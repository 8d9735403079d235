/*
 * Click listener that runs one action on a target chosen by the kind given at construction: moving
 * a map camera, resetting a UV index strip, choosing or retrying a data-source card, or opening an
 * info dialog. Each kind casts target to its own type, and any kind other than 0 to 3 expects a
 * CurrentWeatherHolder.
 */
package app.aqi.ui;

import android.view.View;

import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import app.datasource.DataSourceSimpleDetailFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import app.radar.dialog.InfoDialog;
import weather.holder.CurrentWeatherHolder;
import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;

public final class WeatherCardClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public WeatherCardClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object o = target;
        switch (kind) {
            case 0: {
                AqiMapHolder this_ = (AqiMapHolder) o;
                GoogleMap map = this_.googleMap;
                // Without a map the click does nothing; otherwise the camera animates to the
                // stored coordinates at zoom 12.
                if (map != null) {
                    LatLng latLng = new LatLng(this_.latBuffer, this_.lngBuffer);
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0F));
                }
                break;
            }
            case 1: {
                int i = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                ActivityWeatherTrendBase this_ = (ActivityWeatherTrendBase) o;
                ActivityWeatherTrendBaseBinding binding = (ActivityWeatherTrendBaseBinding) this_.viewBinding;
                binding.uvIndexScroll.smoothScrollTo(0, 0);
                float[] values = this_.uvIndexValues;
                if (values != null && values.length > 0) {
                    // The first value is cut to an int, so 5.8 picks the color for 5; a null or
                    // empty array leaves the tint unchanged.
                    int color = this_.getUvColor((int) values[0]);
                    ((ActivityWeatherTrendBaseBinding) this_.viewBinding).uvIndexInfo.setColorFilter(color);
                }
                break;
            }
            case 2: {
                HourlyDetailFragment this_ = (HourlyDetailFragment) o;
                // While isFailedOW is false the owLayout's own click runs; after a failure the
                // owCard is passed to refreshOnClick.
                if (!this_.host.isFailedOW) {
                    this_.binding.owLayout.callOnClick();
                } else {
                    this_.refreshOnClick(this_.binding.owCard);
                }
                break;
            }
            case 3: {
                DataSourceSimpleDetailFragment this_ = (DataSourceSimpleDetailFragment) o;
                // Same choice as kind 2, with retryOnFailure for the failed case.
                if (!this_.datasourceActivity.isFailedOW) {
                    this_.binding.owLayout.callOnClick();
                } else {
                    this_.retryOnFailure(this_.binding.owCard);
                }
                break;
            }
            default: {
                CurrentWeatherHolder this_ = (CurrentWeatherHolder) o;
                // Only a WeakReference to the row's context is handed to the dialog.
                InfoDialog.show(new WeakReference<>(this_.itemView.getContext()));
                break;
            }
        }
    }
}
