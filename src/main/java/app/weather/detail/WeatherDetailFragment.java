package app.weather.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.databinding.FragmentTrendBinding;

import anim.ChartAnimation;
import app.radar.dialog.InfoDialog;
import app.ui.click.UiRunnable;
import app.ui.click.WeatherRunnable;
import app.util2.AppConfig;
import app.util2.WeatherFormat;
import model.ChartDataSet;
import model.DailyForecast;
import model.ForecastValue;
import model.HourlyForecast;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The trend page on R.layout.fragment_trend, the page form of the trend screen
 * (ActivityWeatherTrendBase); the dispatchers also name it TrendFragment, WeatherDetailsFragment,
 * PrecipitationFragment and WindFragment. WeatherDataObserver fills its forecasts and formatters from the
 * city's weather and calls refreshTrend while the page is visible.
 */
public class WeatherDetailFragment extends Fragment {
    public FragmentTrendBinding binding;
    public List<HourlyForecast> hourlyForecasts;
    public List<DailyForecast> dailyForecasts;
    public boolean loadingData;
    /** Redraws even when the first hour's update time has not changed. */
    public boolean forceRefresh;
    public long lastUpdateTime;
    public double minFeelLike = Integer.MAX_VALUE, maxFeelLike = Integer.MIN_VALUE;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());

    /** The precipitation chart shows switchedValues (chance, %) when set, else defaultValues (amount). */
    public boolean switched;
    public float[] defaultValues = new float[0];
    public float[] switchedValues = new float[0];
    /** The precipitation card, shrunk while the chart changes. */
    public View markerView;
    /** Runs when the precipitation chart has risen into place. */
    public final Runnable chartAnimationListener = () -> {
        binding.swRain.postDelayed(new UiRunnable(8, new RainCallback()), 500L);
        markerView.animate().scaleX(1f).scaleY(1f).setDuration(200L).start();
    };

    /** Handed to the runnable that turns the rain switch back on after a chart change. */
    public final class RainCallback {
        public final WeatherDetailFragment fragment = WeatherDetailFragment.this;
    }

    /** Handed to the runnable that labels the feels-like chart with its range. */
    public final class ChartCallback {
        public final WeatherDetailFragment fragment = WeatherDetailFragment.this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTrendBinding.inflate(inflater, container, false);
        markerView = binding.precipitationCard;
        return binding.getRoot();
    }

    /** Draws the feels-like and precipitation charts of the hours, one column an hour. */
    public void refreshTrend() {
        int size = hourlyForecasts == null ? 0 : hourlyForecasts.size();
        String[] labels = new String[size];
        float[] feelsLike = new float[size];
        defaultValues = new float[size];
        switchedValues = new float[size];
        minFeelLike = Integer.MAX_VALUE;
        maxFeelLike = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            HourlyForecast hour = hourlyForecasts.get(i);
            labels[i] = hourFormat.format(new Date(hour.time));
            feelsLike[i] = WeatherFormat.convertTemperature(hour.feelsLike);
            minFeelLike = Math.min(minFeelLike, feelsLike[i]);
            maxFeelLike = Math.max(maxFeelLike, feelsLike[i]);
            ForecastValue rain = hour.findValue(25);
            double amount = rain == null ? 0 : Double.parseDouble(rain.value);
            // Millimetres to the chosen unit, as the trend screen converts them.
            int unit = AppConfig.getPrecipitationUnit();
            amount *= unit == 1 ? 0.1 : unit == 2 ? 0.0393701 : 1;
            defaultValues[i] = (float) amount;
            switchedValues[i] = (int) hour.precipitationProb;
        }
        ChartAnimation feelLikeAnimation = new ChartAnimation();
        feelLikeAnimation.endAction = new WeatherRunnable(3, new ChartCallback());
        draw(binding.feelLikeChart, labels, feelsLike, (int) minFeelLike - 1, (int) maxFeelLike + 1, feelLikeAnimation);
        int[] range = getChartRange();
        ChartAnimation rainAnimation = new ChartAnimation();
        rainAnimation.endAction = chartAnimationListener;
        draw(binding.precipitationChart, labels, switched ? switchedValues : defaultValues, range[0], range[1], rainAnimation);
        onChartSwitched();
        binding.loadingBar.setVisibility(View.GONE);
        binding.dataEmptyLayout.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        binding.trendContentLayout.setVisibility(View.VISIBLE);
        forceRefresh = false;
        loadingData = false;
    }

    static void draw(com.fenvaro.weather.view.chart.view.TrendLineChartView chart, String[] labels, float[] values, int min, int max, ChartAnimation animation) {
        chart.reset();
        chart.addData(new ChartDataSet(labels, values));
        chart.setAxisRange(min, max);
        chart.show(animation);
        chart.setSize(values.length);
    }

    /** {lower, upper} of the precipitation axis: from 0 to two above the most shown. */
    public int[] getChartRange() {
        int max = 0;
        for (float v : switched ? switchedValues : defaultValues) {
            max = Math.max(max, (int) v);
        }
        return new int[]{0, max + 2};
    }

    /** Titles the precipitation chart after what it shows. */
    public void onChartSwitched() {
        if (!switched) {
            binding.precipitationTitle.setText(getString(R.string.spec_precipitation).replace("{rain}", "").trim() + " ( " + WeatherFormat.getPrecipitationUnit() + " )");
        } else {
            binding.precipitationTitle.setText(getString(R.string.precipitation_probability).concat(" ( % )"));
        }
    }

    /** The info button: the same info dialog as the trend screen's. */
    public void onActionClick() {
        showInfoDialog();
    }

    public void showInfoDialog() {
        InfoDialog.show(new WeakReference<>(getContext()));
    }
}
