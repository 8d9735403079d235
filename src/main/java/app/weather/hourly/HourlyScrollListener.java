package app.weather.hourly;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;

/**
 * Keeps the hour tabs that scroll into view in step with the app bar: shifted by the collapsed
 * distance, the title faded and the date row held in place, as the offset listener leaves the
 * others.
 */
public final class HourlyScrollListener extends RecyclerView.OnScrollListener {
    public final HourlyWeatherFragment fragment;

    public HourlyScrollListener(HourlyWeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            child.setTranslationY(Math.abs(fragment.verticalOffset));
            child.findViewById(R.id.content_view).setAlpha(fragment.titleAlpha);
            child.findViewById(R.id.hour_date_ll).setTranslationY(fragment.verticalOffset);
        }
    }
}
