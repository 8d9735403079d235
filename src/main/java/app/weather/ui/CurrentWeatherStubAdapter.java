/*
 * Declares a RecyclerView adapter whose holder binds the linear current-weather row layout but
 * which keeps no items and no context.
 */
package app.weather.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.BaseLayoutWeatherCurrentRvItemLinearBinding;

// Has no item source: counting and binding always throw.
public final class CurrentWeatherStubAdapter extends RecyclerView.Adapter {

    public final class CurrentWeatherStubHolder extends RecyclerView.ViewHolder {

        public final BaseLayoutWeatherCurrentRvItemLinearBinding binding;

        public CurrentWeatherStubHolder(View view) {
            super(view);
            this.binding = BaseLayoutWeatherCurrentRvItemLinearBinding.bind(view);
        }
    }

    @Override
    public int getItemCount() {
        // throw null raises a NullPointerException, so a RecyclerView using this adapter fails as
        // soon as it asks for the count.
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only non-negative positions reach the throw; a negative position returns with nothing
        // bound.
        if (position >= 0) {
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CurrentWeatherStubHolder(LayoutInflater.from(null).inflate(R.layout.base_layout_weather_current_rv_item_grid, viewGroup, false));
    }
}
