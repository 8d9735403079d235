package trend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvaro.weather.databinding.FragmentTrendBinding;

import model.DailyForecast;
import model.HourlyForecast;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The trend page on R.layout.fragment_trend. WeatherDataObserver fills its forecasts and
 * formatters from the city's weather and calls refreshTrend while the page is visible.
 */
public class TrendFragment extends Fragment {
    public FragmentTrendBinding binding;
    public List<HourlyForecast> hourlyForecasts;
    public List<DailyForecast> dailyForecasts;
    public boolean loadingData;
    /** Redraws even when the first hour's update time has not changed. */
    public boolean forceRefresh;
    public long lastUpdateTime;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTrendBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /** Shows the charts, one column an hour, in place of the loading bar. */
    public void refreshTrend() {
        int size = hourlyForecasts == null ? 0 : hourlyForecasts.size();
        binding.feelLikeChart.setSize(size);
        binding.precipitationChart.setSize(size);
        binding.uvIndexChart.setSize(size);
        binding.visibilityChart.setSize(size);
        binding.windSpeedChart.setSize(size);
        binding.loadingBar.setVisibility(View.GONE);
        binding.dataEmptyLayout.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        binding.trendContentLayout.setVisibility(View.VISIBLE);
        forceRefresh = false;
        loadingData = false;
    }
}
