/*
 * Shows one card for each of three weather data sources and keeps their contents and radio buttons
 * in step with the hosting datasource-switch activity. onAttach stores the host, and every other
 * method reads and writes its card colour, current source, weather data, icon lookup and failure
 * flags. onCreateView fills the cards with dash and loading placeholders, then onViewCreated calls
 * bindWeatherData to show any forecasts already held. updateWeatherCards refreshes the cards later
 * and marks a source as failed when its entry is missing. retryOnFailure resets failed cards and
 * asks the host to fetch again. Keys 2, 3 and 4 of the source data select the first, second and
 * third card throughout.
 */
package app.datasource;

import app.util2.AppConfig;
import app.util2.WeatherFormat;
import app.ui.swatch.CardHelper;
import app.ui.click.ActionClickListener;
import app.ui.click.ActionClickListener2;
import app.ui.click.WeatherClickListener;
import app.ui.click.RadarClickListener;
import app.ui.click.LayerToggleClickListener;
import app.ui.click.MapModeClickListener;
import app.ui.click.AqiMapClickListener;
import app.aqi.ui.ClickHandler;
import app.aqi.ui.WeatherCardClickHandler;
import app.weather.WeatherAnimations;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.FragmentDatasourceSimpleDetailBinding;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;

import model.SourceResult;
import model.HourlyForecast;
import model.ForecastValue;

public class DataSourceSimpleDetailFragment extends Fragment {

    /**
     * Inflated layout root, kept so that bindWeatherData can rebuild the binding from it when
     * binding is null.
     */
    public View rootView;
    /**
     * View binding over rootView, null until onCreateView runs; checkDataSource, bindWeatherData
     * and updateWeatherCards return early while it is null.
     */
    public FragmentDatasourceSimpleDetailBinding binding;
    /**
     * Host activity, set in onAttach. The shared state (weatherData, currentDataSource and the
     * three isFailed flags) lives there, so this fragment reads and writes it instead of keeping
     * its own copy.
     */
    public ActivitySwitchDatasourceDetailBase<?> datasourceActivity;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an ActivitySwitchDatasourceDetailBase, and any other
        // host throws ClassCastException here. This must run before onCreateView, which reads
        // cardBackgroundColor through this field.
        this.datasourceActivity = (ActivitySwitchDatasourceDetailBase<?>) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_datasource_simple_detail, container, false);
        binding = FragmentDatasourceSimpleDetailBinding.bind(rootView);

        // Card titles
        binding.worldWeatherOnline.setText(getString(R.string.ds_formatter) + " World Weather Online");
        binding.weatherBit.setText(getString(R.string.ds_formatter) + " Weather Bit");
        binding.openWeather.setText(getString(R.string.ds_formatter) + " Open Weather");

        // Default placeholders
        String dashPlaceholder = "-- " + (AppConfig.getTemperatureUnit() == 0 ? "\u2103" : "\u2109");
        // The placeholder uses the Celsius sign when AppConfig.getTemperatureUnit() returns 0 and
        // the Fahrenheit sign for any other value, so a unit of 1 gives dashes followed by the
        // Fahrenheit sign. It stays until bindWeatherData or updateWeatherCards writes a real
        // temperature.
        binding.wwoTempTv.setText(dashPlaceholder);
        binding.wbTempTv.setText(dashPlaceholder);
        binding.owTempTv.setText(dashPlaceholder);
        // retryOnFailure writes this same loading text back onto a failed card's description
        // before it requests data again.
        String loadingText = getString(R.string.weatherdetail_loading);
        binding.wwoDescTv.setText(loadingText);
        binding.wbDescTv.setText(loadingText);
        binding.owDescTv.setText(loadingText);

        // Background colors
        binding.wwoCard.setCardBackgroundColor(datasourceActivity.cardBackgroundColor);
        binding.wbCard.setCardBackgroundColor(datasourceActivity.cardBackgroundColor);
        binding.owCard.setCardBackgroundColor(datasourceActivity.cardBackgroundColor);

        // Click listeners
        binding.wwoDescTv.setOnClickListener(new ActionClickListener(8, this));
        // Each description view gets its listener here, before any data arrives. It therefore
        // already responds to taps while it shows loading text or the underlined refresh hint that
        // updateWeatherCards writes for a missing source.
        binding.wbDescTv.setOnClickListener(new ActionClickListener2(9, this));
        binding.owDescTv.setOnClickListener(new WeatherCardClickHandler(3, this));

        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set binding, so the cards show any weather data the host
        // already holds as soon as the view exists.
        bindWeatherData();
    }

    /**
     * Checks exactly one of the three radio buttons to match the source value and clears the other
     * two by hand. Values other than 2, 3 and 4 leave every button as it was, and a null binding
     * makes the call do nothing.
     */
    public final void checkDataSource(int sourceValue) {
        if (binding == null) return;
        if (sourceValue == 2) {
            binding.wwoRb.setChecked(true);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(false);
        } else if (sourceValue == 3) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(true);
            binding.owRb.setChecked(false);
        } else if (sourceValue == 4) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(true);
        }
    }

    public final void bindWeatherData() {
        // Rebuilds the binding from rootView when a call arrives with binding cleared but the
        // layout still held.
        if (binding == null && rootView != null) binding = FragmentDatasourceSimpleDetailBinding.bind(rootView);
        // Without weather data, the placeholders from onCreateView stay in place and none of the
        // layout or radio listeners below are set.
        if (binding == null || datasourceActivity.weatherData == null) return;

        int sourceValue = datasourceActivity.currentDataSource;
        // The radio state follows the host's currentDataSource before any card text is filled.
        checkDataSource(sourceValue);

        SparseArray<SourceResult> layers = datasourceActivity.weatherData.getDatasourceData();
        // A missing entry or a null forecast leaves this card untouched, including its placeholder
        // text and its failure flag. Only a present forecast clears isFailedWWO here.
        SourceResult layerWwo = layers.get(2);
        if (layerWwo != null) {
            HourlyForecast beanWwo = layerWwo.getForecast();
            if (beanWwo != null) {
                datasourceActivity.isFailedWWO = false;
                binding.wwoTempTv.setText(WeatherFormat.formatTemperature(beanWwo.temperature));
                binding.wwoDescTv.setText(beanWwo.description);
                // Removes any underline left by the refresh hint that updateWeatherCards sets when
                // the source is missing.
                binding.wwoDescTv.getPaint().setUnderlineText(false);
                // Feels like
                binding.wwoFeellikeValue.setText(WeatherFormat.formatFeelsLike(beanWwo.feelsLike));
                binding.wwoFeellikeTitle.setVisibility(View.VISIBLE);
                binding.wwoFeellikeValue.setVisibility(View.VISIBLE);
                // Humidity (value index 21)
                ForecastValue hum = beanWwo.getValue(21);
                // Without a value at index 21, both humidity views are hidden instead of showing
                // an old figure.
                if (hum != null) {
                    String tempStr = CardHelper.appendBoth(new StringBuilder(), hum.value, "%");
                    // The replace strips the .0 from whole percentages: a value built as 64.0%
                    // becomes 64%.
                    binding.wwoHumValue.setText(tempStr.replace(".0", ""));
                    binding.wwoHumTitle.setVisibility(View.VISIBLE);
                    binding.wwoHumValue.setVisibility(View.VISIBLE);
                } else {
                    binding.wwoHumTitle.setVisibility(View.GONE);
                    binding.wwoHumValue.setVisibility(View.GONE);
                }
                // Icon
                String[] icons = (String[]) datasourceActivity.getWeatherIcons(beanWwo.weatherCode);
                // The result of getWeatherIcons is cast to String[] and must hold at least two
                // entries, because the first and second are both passed to the animation loader. A
                // shorter array throws ArrayIndexOutOfBoundsException.
                WeatherAnimations.loadAnimationWithAssets(binding.wwoIcon, icons[0], icons[1]);
            }
        }

        SourceResult layerWb = layers.get(3);
        // The second card follows the same steps for key 3 and clears isFailedWB only when a
        // forecast is present.
        if (layerWb != null) {
            HourlyForecast beanWb = layerWb.getForecast();
            if (beanWb != null) {
                datasourceActivity.isFailedWB = false;
                binding.wbTempTv.setText(WeatherFormat.formatTemperature(beanWb.temperature));
                binding.wbDescTv.setText(beanWb.description);
                binding.wbDescTv.getPaint().setUnderlineText(false);
                binding.wbDescTv.getPaint().setUnderlineText(false);
                // Feels like
                binding.wbFeellikeValue.setText(WeatherFormat.formatFeelsLike(beanWb.feelsLike));
                binding.wbFeellikeTitle.setVisibility(View.VISIBLE);
                binding.wbFeellikeValue.setVisibility(View.VISIBLE);
                // Humidity (value index 21)
                ForecastValue hum = beanWb.getValue(21);
                if (hum != null) {
                    String tempStr = CardHelper.appendBoth(new StringBuilder(), hum.value, "%");
                    binding.wbHumValue.setText(tempStr.replace(".0", ""));
                    binding.wbHumTitle.setVisibility(View.VISIBLE);
                    binding.wbHumValue.setVisibility(View.VISIBLE);
                } else {
                    binding.wbHumTitle.setVisibility(View.GONE);
                    binding.wbHumValue.setVisibility(View.GONE);
                }
                // Icon
                String[] icons = (String[]) datasourceActivity.getWeatherIcons(beanWb.weatherCode);
                WeatherAnimations.loadAnimationWithAssets(binding.wbIcon, icons[0], icons[1]);
            }
        }

        SourceResult layerOw = layers.get(4);
        // The third card follows the same steps for key 4 and clears isFailedOW only when a
        // forecast is present.
        if (layerOw != null) {
            HourlyForecast beanOw = layerOw.getForecast();
            if (beanOw != null) {
                datasourceActivity.isFailedOW = false;
                binding.owTempTv.setText(WeatherFormat.formatTemperature(beanOw.temperature));
                binding.owDescTv.setText(beanOw.description);
                binding.owDescTv.getPaint().setUnderlineText(false);
                binding.owDescTv.getPaint().setUnderlineText(false);
                // Feels like
                binding.owFeellikeValue.setText(WeatherFormat.formatFeelsLike(beanOw.feelsLike));
                binding.owFeellikeTitle.setVisibility(View.VISIBLE);
                binding.owFeellikeValue.setVisibility(View.VISIBLE);
                // Humidity (value index 21)
                ForecastValue hum = beanOw.getValue(21);
                if (hum != null) {
                    String tempStr = CardHelper.appendBoth(new StringBuilder(), hum.value, "%");
                    binding.owHumValue.setText(tempStr.replace(".0", ""));
                    binding.owHumTitle.setVisibility(View.VISIBLE);
                    binding.owHumValue.setVisibility(View.VISIBLE);
                } else {
                    binding.owHumTitle.setVisibility(View.GONE);
                    binding.owHumValue.setVisibility(View.GONE);
                }
                // Icon
                String[] icons = (String[]) datasourceActivity.getWeatherIcons(beanOw.weatherCode);
                WeatherAnimations.loadAnimationWithAssets(binding.owIcon, icons[0], icons[1]);
            }
        }

        // Layout and radio button click listeners
        binding.wwoLayout.setOnClickListener(new ClickHandler(5, this));
        // These listeners are set on every call that gets past the early return, and each set
        // replaces the previous listener, so repeated binds leave one listener per view.
        binding.wbLayout.setOnClickListener(new WeatherClickListener(8, this));
        binding.owLayout.setOnClickListener(new RadarClickListener(5, this));

        binding.wwoRb.setOnClickListener(new LayerToggleClickListener(3, this));
        binding.wbRb.setOnClickListener(new MapModeClickListener(6, this));
        binding.owRb.setOnClickListener(new AqiMapClickListener(5, this));
    }

    /**
     * Refreshes all three cards from the host's current data. Unlike bindWeatherData, it records
     * failures: a missing source entry sets that source's isFailed flag and replaces its
     * description with the underlined refresh hint. A present entry with a null forecast changes
     * nothing on its card. Any exception is caught and printed, including a NullPointerException
     * when weatherData is null, and cards handled before the exception keep their new values.
     */
    public final void updateWeatherCards() {
        if (binding == null) return;
        try {
            // The hint is built once and reused for every card whose source entry is missing.
            String failedHint = getString(R.string.base_refresh) + ", " + getString(R.string.txt_update);
            SparseArray<SourceResult> layers = datasourceActivity.weatherData.getDatasourceData();

            // WWO datasource card
            SourceResult layerWwo = layers.get(2);
            if (layerWwo != null) {
                HourlyForecast beanWwo = layerWwo.getForecast();
                if (beanWwo != null) {
                    // Only a present forecast makes the card visible; the failure branch leaves
                    // the card's visibility as it was.
                    binding.wwoCard.setVisibility(View.VISIBLE);
                    binding.wwoTempTv.setText(WeatherFormat.formatTemperature(beanWwo.temperature));
                    binding.wwoDescTv.setText(beanWwo.description);
                    binding.wwoDescTv.getPaint().setUnderlineText(false);
                    binding.wwoDescTv.getPaint().setUnderlineText(false);
                    // Feels like
                    binding.wwoFeellikeValue.setText(WeatherFormat.formatFeelsLike(beanWwo.feelsLike));
                    binding.wwoFeellikeTitle.setVisibility(View.VISIBLE);
                    binding.wwoFeellikeValue.setVisibility(View.VISIBLE);
                    // Humidity (value index 21)
                    ForecastValue hum = beanWwo.getValue(21);
                    if (hum != null) {
                        // Here the string comes from plain concatenation instead of
                        // CardHelper.appendBoth and is then trimmed of .0 in the same way, so 71.0
                        // gives 71%.
                        String tempStr = hum.value + "%";
                        binding.wwoHumValue.setText(tempStr.replace(".0", ""));
                        binding.wwoHumTitle.setVisibility(View.VISIBLE);
                        binding.wwoHumValue.setVisibility(View.VISIBLE);
                    } else {
                        binding.wwoHumTitle.setVisibility(View.GONE);
                        binding.wwoHumValue.setVisibility(View.GONE);
                    }
                    // Icon
                    String[] icons = (String[]) datasourceActivity.getWeatherIcons(beanWwo.weatherCode);
                    WeatherAnimations.loadAnimationWithAssets(binding.wwoIcon, icons[0], icons[1]);
                }
            } else {
                // The flag tells retryOnFailure that this card needs a new request. The underline
                // marks the hint on the description view, whose click listener was set in
                // onCreateView.
                datasourceActivity.isFailedWWO = true;
                binding.wwoDescTv.setText(failedHint);
                binding.wwoDescTv.getPaint().setUnderlineText(true);
            }

            // WeatherBit datasource card
            SourceResult layerWb = layers.get(3);
            // The second card, key 3, handles the same three cases: a present forecast, a null
            // forecast and a missing entry.
            if (layerWb != null) {
                HourlyForecast beanWb = layerWb.getForecast();
                if (beanWb != null) {
                    binding.wbCard.setVisibility(View.VISIBLE);
                    binding.wbTempTv.setText(WeatherFormat.formatTemperature(beanWb.temperature));
                    binding.wbDescTv.setText(beanWb.description);
                    binding.wbDescTv.getPaint().setUnderlineText(false);
                    binding.wbDescTv.getPaint().setUnderlineText(false);
                    // Feels like
                    binding.wbFeellikeValue.setText(WeatherFormat.formatFeelsLike(beanWb.feelsLike));
                    binding.wbFeellikeTitle.setVisibility(View.VISIBLE);
                    binding.wbFeellikeValue.setVisibility(View.VISIBLE);
                    // Humidity (value index 21)
                    ForecastValue hum = beanWb.getValue(21);
                    if (hum != null) {
                        String tempStr = hum.value + "%";
                        binding.wbHumValue.setText(tempStr.replace(".0", ""));
                        binding.wbHumTitle.setVisibility(View.VISIBLE);
                        binding.wbHumValue.setVisibility(View.VISIBLE);
                    } else {
                        binding.wbHumTitle.setVisibility(View.GONE);
                        binding.wbHumValue.setVisibility(View.GONE);
                    }
                    // Icon
                    String[] icons = (String[]) datasourceActivity.getWeatherIcons(beanWb.weatherCode);
                    WeatherAnimations.loadAnimationWithAssets(binding.wbIcon, icons[0], icons[1]);
                }
            } else {
                datasourceActivity.isFailedWB = true;
                binding.wbDescTv.setText(failedHint);
                binding.wbDescTv.getPaint().setUnderlineText(true);
            }

            // OpenWeather datasource card
            SourceResult layerOw = layers.get(4);
            // The third card, key 4, handles the same three cases as the first two.
            if (layerOw != null) {
                HourlyForecast beanOw = layerOw.getForecast();
                if (beanOw != null) {
                    binding.owCard.setVisibility(View.VISIBLE);
                    binding.owTempTv.setText(WeatherFormat.formatTemperature(beanOw.temperature));
                    binding.owDescTv.setText(beanOw.description);
                    binding.owDescTv.getPaint().setUnderlineText(false);
                    binding.owDescTv.getPaint().setUnderlineText(false);
                    // Feels like
                    binding.owFeellikeValue.setText(WeatherFormat.formatFeelsLike(beanOw.feelsLike));
                    binding.owFeellikeTitle.setVisibility(View.VISIBLE);
                    binding.owFeellikeValue.setVisibility(View.VISIBLE);
                    // Humidity (value index 21)
                    ForecastValue hum = beanOw.getValue(21);
                    if (hum != null) {
                        String tempStr = hum.value + "%";
                        binding.owHumValue.setText(tempStr.replace(".0", ""));
                        binding.owHumTitle.setVisibility(View.VISIBLE);
                        binding.owHumValue.setVisibility(View.VISIBLE);
                    } else {
                        binding.owHumTitle.setVisibility(View.GONE);
                        binding.owHumValue.setVisibility(View.GONE);
                    }
                    // Icon
                    String[] icons = (String[]) datasourceActivity.getWeatherIcons(beanOw.weatherCode);
                    WeatherAnimations.loadAnimationWithAssets(binding.owIcon, icons[0], icons[1]);
                }
            } else {
                datasourceActivity.isFailedOW = true;
                binding.owDescTv.setText(failedHint);
                binding.owDescTv.getPaint().setUnderlineText(true);
            }

        } catch (Exception e) {
            // Failures are only logged: nothing is shown to the user, and any flags set before the
            // exception stay set.
            e.printStackTrace();
        }
    }

    /**
     * Puts the loading text back on every card whose failure flag is set. It then asks the host to
     * fetch data again if any flag is set, and clicks viewGroup instead when none is. Flags are
     * not cleared here; bindWeatherData clears each one when it finds that source's forecast.
     */
    public final void retryOnFailure(ViewGroup viewGroup) {
        if (datasourceActivity.isFailedWWO) {
            String loadingText = getString(R.string.weatherdetail_loading);
            binding.wwoDescTv.setText(loadingText);
        }
        if (datasourceActivity.isFailedWB) {
            String loadingText = getString(R.string.weatherdetail_loading);
            binding.wbDescTv.setText(loadingText);
        }
        if (datasourceActivity.isFailedOW) {
            String loadingText = getString(R.string.weatherdetail_loading);
            binding.owDescTv.setText(loadingText);
        }
        if (datasourceActivity.isFailedWWO || datasourceActivity.isFailedWB || datasourceActivity.isFailedOW) {
            // One request covers all failed sources. For example, with only isFailedWB set, the
            // second card shows loading text and a single actionRequestData call follows.
            datasourceActivity.actionRequestData();
        } else {
            // callOnClick runs the click listener attached to viewGroup, if there is one, without
            // a touch event.
            viewGroup.callOnClick();
        }
    }
}
