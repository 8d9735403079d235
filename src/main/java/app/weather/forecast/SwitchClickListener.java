/*
 * Click handler with two behaviours chosen by mode. In mode 0, target is a location row holder and
 * listener is its WeatherData, and the manage activity finishes with that city and its adapter
 * position. In any other mode, target is a Snackbar and listener is an OnClickListener. Both
 * fields are kept as Object and cast on click, so the constructor arguments must match the mode.
 */
package app.weather.forecast;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.recyclerview.widget.RecyclerView;

import app.updates.WeatherData;

import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SwitchClickListener implements OnClickListener {
    public final int mode;
    public final Object target;
    public final Object listener;

    public SwitchClickListener(Object target, int i, Object listener) {
        this.mode = i;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onClick( View v) {
        if (mode == 0) {
            LocationListAdapter.LocationViewHolder viewHolder = (LocationListAdapter.LocationViewHolder) target;
            LocationListAdapter adapter = viewHolder.adapter;
            LocationListAdapter.Callback callback = adapter.callback;
            if (callback != null) {
                WeatherData item = (WeatherData) listener;
                // The position is looked up by id at click time, so it reflects the current order
                // of the list rather than the order at bind time.
                int position = adapter.findPositionById(item.location.id);

                ActivityWeatherManageBase activity = callback.activity;
                RecyclerView.LayoutManager layoutManager = ((ActivityWeatherManageBaseBinding) activity.viewBinding).locationSwipeRecycler.getLayoutManager();
                // The activity finishes with the location only when the location recycler has a
                // layout manager attached.
                if (layoutManager != null) {
                    activity.finishWithLocation(item, position);
                }
            }
        } else {
            // Snackbar action: run the listener, then dismiss the bar
            BaseTransientBottomBar snackbar = (Snackbar) target;
            ((OnClickListener)listener).onClick(v);
            snackbar.dismiss();
        }
    }

}
