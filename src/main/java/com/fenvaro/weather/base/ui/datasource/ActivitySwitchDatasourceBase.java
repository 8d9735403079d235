/*
 * Lets the user compare and choose among three weather sources, stored under keys 2, 3 and 4 of
 * the manager's SparseArray and shown as the wwo, wb and ow rows. initView fills placeholders and
 * initData sets listeners; startUpdate registers DatasourceUpdateCallback and asks
 * datasourceManager to refresh. The callback's success path redraws every row through
 * updateDatasourceUi, while its failure path fills rows that have data and marks missing ones with
 * a retry message. retryFailedSource restarts that cycle for failed rows, and onDestroy
 * unregisters the callback.
 */
package com.fenvaro.weather.base.ui.datasource;

import app.radar.dialog.ClickDispatcher;
import app.radar.dialog.ActionClickListener;

import app.util2.WeatherFormat;

import app.updates.WeatherData;
import app.updates.WeatherRepository;

import app.ui2.LiveDataObserver;
import app.ui2.ActivityUiObserver;

import app.util2.AppConfig;
import events.StyleEvents;

import app.ui.ClickHandler2;
import app.aqi.ui.ActivityClickListener;
import app.aqi.ui.ClickHandler;

import app.ui.click.WeatherClickListener;
import app.ui.click.RadarClickListener;
import app.ui.click.LayerToggleClickListener;
import app.ui.click.MapModeClickListener;
import app.ui.click.NavClickListener;

import app.weather.WeatherAnimations;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import model.SourceResult;
import model.HourlyForecast;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public abstract class ActivitySwitchDatasourceBase<T extends ActivityDatasourceSwitchBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Maps a forecast's weatherCode to an icon; the callers accept a String[] of at least two
     * asset names, a String animation name or an Integer drawable id, and anything else fails the
     * int cast.
     */
    public abstract Object getIcon(int weatherKind);

    /**
     * Supplies per-source results and update callbacks; it is not assigned in this class, so it
     * must be set before startUpdate or updateDatasourceUi run.
     */
    public WeatherData datasourceManager;
    /**
     * Read once when the instance is constructed, so later changes in WeatherRepository do not
     * alter it.
     */
    public final int initialDatasource = WeatherRepository.getDatasource();
    /**
     * ARGB colour: alpha 0x22, that is 34 of 255 or about 13 percent, over a light grey, painted
     * behind all three rows.
     */
    public final int highlightColor = 0x22EEEEEE;

    /**
     * -1 means no choice yet; checkSelectedRadio acts only on 2, 3 and 4, so with -1 the radio
     * buttons stay as they are.
     */
    public int selectedDatasource = -1;
    /**
     * Created lazily in startUpdate and then reused; null means no callback was ever registered.
     */
    public DatasourceUpdateCallback updateCallback;
    /**
     * Set by onUpdateFailed when a source has no entry and cleared by updateDatasourceUi once that
     * source has a forecast; retryFailedSource reads these to decide between a retry and a card
     * click.
     */
    public boolean worldWeatherOnlineFailed = false;
    public boolean weatherBitFailed = false;
    public boolean openWeatherFailed = false;

    @Override
    public final void initView() {
        ApplicationWeatherBase instance = ApplicationWeatherBase.getInstance();
        // Binds the ad helper, obtained with the application instance, to this activity before the
        // views are filled.
        AdsHelper.Companion.getInstance(instance).bind(this);
        viewBinding.titleView.tvTitle.setText(getString(R.string.settings_data_source));

        StyleEvents.liveData.observe(this, new ActivityUiObserver(1, this));

        // Each source label is the ads_ad string followed by a space and the source name.
        String wwo = getString(R.string.ads_ad) + " World Weather Online";
        viewBinding.worldWeatherOnline.setText(wwo);
        String weatherBit = getString(R.string.ads_ad) + " Weather Bit";
        viewBinding.weatherBit.setText(weatherBit);
        String openWeather = getString(R.string.ads_ad) + " Open Weather";
        viewBinding.openWeather.setText(openWeather);
        // The placeholder temperature uses the Celsius sign when the unit setting is 0 and the
        // Fahrenheit sign for any other value, giving for example two dashes, a space and the
        // Celsius sign.
        String temp = "\u2103";
        if (AppConfig.getTemperatureUnit() != 0) {
            temp = "\u2109";
        }
        temp = "-- " + temp;
        viewBinding.wwoTempTv.setText(temp);
        viewBinding.wbTempTv.setText(temp);
        viewBinding.owTempTv.setText(temp);

        String desc = getString(R.string.click_to_query);
        viewBinding.wwoDescTv.setText(desc);
        viewBinding.wbDescTv.setText(desc);
        viewBinding.owDescTv.setText(desc);

        // All three rows start with the same translucent highlight.
        viewBinding.wwoLayout.setBackgroundColor(highlightColor);
        viewBinding.wbLayout.setBackgroundColor(highlightColor);
        viewBinding.owLayout.setBackgroundColor(highlightColor);

        AppConfig.liveData.observe(this, new LiveDataObserver(this, 1));

        // In right-to-left layouts the back arrow is turned 180 degrees so it points the other
        // way.
        if(rtl) {
            viewBinding.titleView.btnBack.setRotation(180f);
        }
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ClickHandler2(7, this));

        viewBinding.wwoDescTv.setOnClickListener(new app.ui.listener.ClickDispatcher(6, this));

        viewBinding.wbDescTv.setOnClickListener(new ActivityClickListener(6, this));

        viewBinding.owDescTv.setOnClickListener(new ClickHandler(3, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // updateCallback exists only if startUpdate ran, so the callback added there is removed
        // here and nothing is removed otherwise.
        if (updateCallback != null) {
            datasourceManager.removeCallback(updateCallback);
        }
    }

    public final void startUpdate() {
        // Zero means there is nothing to update, so no callback is registered and no update
        // starts.
        int type = datasourceManager.getUpdateFlags(512);
        if (type != 0) {
            // One callback object serves every call, so onDestroy can unregister it through the
            // single field.
            if (updateCallback == null) {
                updateCallback = new DatasourceUpdateCallback();
            }
            datasourceManager.addCallback(updateCallback);

            // Results reach this screen only through the registered callback, since update returns
            // nothing used here.
            datasourceManager.update(type, true);
        }
    }

    /**
     * Makes exactly one radio button checked for selectedDatasource: 2 checks wwoRb, 3 checks
     * wbRb, 4 checks owRb.
     */
    public final void checkSelectedRadio() {
        if (selectedDatasource == 2) {
            viewBinding.wwoRb.setChecked(true);
            viewBinding.wbRb.setChecked(false);
            viewBinding.owRb.setChecked(false);
        } else if (selectedDatasource == 3) {
            viewBinding.wwoRb.setChecked(false);
            viewBinding.wbRb.setChecked(true);
            viewBinding.owRb.setChecked(false);
        } else if (selectedDatasource == 4) {
            viewBinding.wwoRb.setChecked(false);
            viewBinding.wbRb.setChecked(false);
            viewBinding.owRb.setChecked(true);
        }
    }

    /**
     * Example: with only weatherBitFailed set, the wb description returns to click_to_query and
     * startUpdate runs again; with no flag set the given card's own click listener is invoked
     * instead. Flags are not cleared here but when updateDatasourceUi later fills the row.
     */
    public final void retryFailedSource(CardView cardView) {
        String desc = getString(R.string.click_to_query);
        if (worldWeatherOnlineFailed) {
            viewBinding.wwoDescTv.setText(desc);
        }
        if (weatherBitFailed) {
            viewBinding.wbDescTv.setText(desc);
        }
        if (openWeatherFailed) {
            viewBinding.owDescTv.setText(desc);
        }

        if (worldWeatherOnlineFailed || weatherBitFailed || openWeatherFailed) {
            startUpdate();
        } else {
            cardView.callOnClick();
        }
    }

    /**
     * Radio state here follows WeatherRepository.getDatasource, not selectedDatasource, so it
     * shows the source currently in use.
     */
    @SuppressLint("WrongConstant")
    public final void updateDatasourceUi() {
        if (WeatherRepository.getDatasource() == 2) {
            viewBinding.wwoRb.setChecked(true);
            viewBinding.wbRb.setChecked(false);
            viewBinding.owRb.setChecked(false);
        } else if (WeatherRepository.getDatasource() == 3) {
            viewBinding.wwoRb.setChecked(false);
            viewBinding.wbRb.setChecked(true);
            viewBinding.owRb.setChecked(false);
        } else if (WeatherRepository.getDatasource() == 4) {
            viewBinding.wwoRb.setChecked(false);
            viewBinding.wbRb.setChecked(false);
            viewBinding.owRb.setChecked(true);
        }

        // Each row is filled only when its entry and forecast both exist; otherwise the row keeps
        // its placeholder or error text and its failure flag.
        SparseArray<SourceResult> itemMap = datasourceManager.getDatasourceData();
        SourceResult item = itemMap.get(2);
        if (item != null) {
            HourlyForecast forecast = item.getForecast();
            if (forecast != null) {
                // A forecast for this source clears an earlier failure, so retryFailedSource will
                // no longer reset this row.
                worldWeatherOnlineFailed = false;

                viewBinding.wwoTempTv.setText(WeatherFormat.formatTemperature(forecast.temperature));
                viewBinding.wwoDescTv.setText(forecast.description);
                // Removes the underline the failure path added to the description.
                viewBinding.wwoDescTv.getPaint().setUnderlineText(false);

                // A String[] loads an asset animation from its first two elements, a String loads
                // an animation by name, and anything else is cast to an int drawable id, so a null
                // icon throws when unboxed.
                Object icon = getIcon(forecast.weatherCode);
                if (icon instanceof String[]) {
                    String[] iconArr = (String[]) icon;
                    WeatherAnimations.loadAnimationWithAssets(viewBinding.wwoIcon, iconArr[0], iconArr[1]);
                } else if (icon instanceof String) {
                    WeatherAnimations.loadAnimation(viewBinding.wwoIcon, (String) icon);
                } else {
                    viewBinding.wwoIcon.setImageResource((int) icon);
                }
            }
        }

        item = itemMap.get(3);
        if (item != null) {
            HourlyForecast forecast = item.getForecast();
            if (forecast != null) {
                weatherBitFailed = false;

                viewBinding.wbTempTv.setText(WeatherFormat.formatTemperature(forecast.temperature));
                viewBinding.wbDescTv.setText(forecast.description);
                viewBinding.wbDescTv.getPaint().setUnderlineText(false);

                Object icon = getIcon(forecast.weatherCode);
                if (icon instanceof String[]) {
                    String[] iconArr = (String[]) icon;
                    WeatherAnimations.loadAnimationWithAssets(viewBinding.wbIcon, iconArr[0], iconArr[1]);
                } else if (icon instanceof String) {
                    WeatherAnimations.loadAnimation(viewBinding.wbIcon, (String) icon);
                } else {
                    viewBinding.wbIcon.setImageResource((int) icon);
                }
            }
        }

        item = itemMap.get(4);
        if (item != null) {
            HourlyForecast forecast = item.getForecast();
            if (forecast != null) {
                openWeatherFailed = false;

                viewBinding.owTempTv.setText(WeatherFormat.formatTemperature(forecast.temperature));
                viewBinding.owDescTv.setText(forecast.description);
                viewBinding.owDescTv.getPaint().setUnderlineText(false);

                Object icon = getIcon(forecast.weatherCode);
                if (icon instanceof String[]) {
                    String[] iconArr = (String[]) icon;
                    WeatherAnimations.loadAnimationWithAssets(viewBinding.owIcon, iconArr[0], iconArr[1]);
                } else if (icon instanceof String) {
                    WeatherAnimations.loadAnimation(viewBinding.owIcon, (String) icon);
                } else {
                    viewBinding.owIcon.setImageResource((int) icon);
                }
            }
        }

        // Listeners are set again on every call; setOnClickListener replaces the previous one, so
        // they do not pile up.
        viewBinding.wwoCard.setOnClickListener(new WeatherClickListener(7, this));

        viewBinding.wbCard.setOnClickListener(new RadarClickListener(4, this));

        viewBinding.owCard.setOnClickListener(new LayerToggleClickListener(2, this));

        viewBinding.wwoRb.setOnClickListener(new MapModeClickListener(5, this));

        viewBinding.wbRb.setOnClickListener(new NavClickListener(4, this));

        viewBinding.owRb.setOnClickListener(new ClickDispatcher(6, this));

        viewBinding.btnConfirm.setOnClickListener(new ActionClickListener(6, this));
    }

    public final class DatasourceUpdateCallback implements WeatherData.UpdateCallback {
        @Override
        public final void onUpdateSucceed(int type) {
            // 0x200 equals the 512 passed to getUpdateFlags; for example type 0x201 redraws the
            // rows, while 0x001 does not.
            if ((type & 0x200) != 0) {
                updateDatasourceUi();
            }
        }

        @Override
        public final void onUpdateFailed(int type, boolean b) {
            // Text shown on failed rows: the click_to_retry string, a comma and a space, then
            // network_error3.
            final String errorMsg = getString(R.string.click_to_retry) + ", " + getString(R.string.network_error3);
            SparseArray<SourceResult> itemMap = datasourceManager.getDatasourceData();
            SourceResult weatherNow = itemMap.get(2);
            // A source that still has a forecast is shown normally and its failure flag is left
            // alone; only a missing entry marks it failed.
            if (weatherNow != null && weatherNow.getForecast() != null) {
                HourlyForecast forecast = weatherNow.getForecast();
                // An item with no forecast skips only its own row, which is neither filled nor
                // marked failed.
                if (forecast == null) {
                    return;
                }

                // Makes the card visible, which updateDatasourceUi never does.
                viewBinding.wwoCard.setVisibility(View.VISIBLE);
                viewBinding.wwoTempTv.setText(WeatherFormat.formatTemperature(forecast.temperature));
                viewBinding.wwoDescTv.setText(forecast.description);
                viewBinding.wwoDescTv.getPaint().setUnderlineText(false);
                Object icon = getIcon(forecast.weatherCode);
                if (icon instanceof String[]) {
                    String[] iconArr = (String[]) icon;
                    WeatherAnimations.loadAnimationWithAssets(viewBinding.wwoIcon, iconArr[0], iconArr[1]);
                } else if (icon instanceof String) {
                    WeatherAnimations.loadAnimation(viewBinding.wwoIcon, (String) icon);
                } else {
                    viewBinding.wwoIcon.setImageResource((int) icon);
                }
            } else if (weatherNow == null) {
                // The flag lets retryFailedSource reset this row and restart the update; the
                // underline marks the text as the tappable retry target.
                worldWeatherOnlineFailed = true;
                viewBinding.wwoDescTv.setText(errorMsg);
                viewBinding.wwoDescTv.getPaint().setUnderlineText(true);
            }

            weatherNow = itemMap.get(3);
            if (weatherNow != null && weatherNow.getForecast() != null) {
                HourlyForecast forecast = weatherNow.getForecast();
                if (forecast == null) {
                    return;
                }

                viewBinding.wbCard.setVisibility(View.VISIBLE);
                viewBinding.wbTempTv.setText(WeatherFormat.formatTemperature(forecast.temperature));
                viewBinding.wbDescTv.setText(forecast.description);
                viewBinding.wbDescTv.getPaint().setUnderlineText(false);
                Object icon = getIcon(forecast.weatherCode);
                if (icon instanceof String[]) {
                    String[] iconArr = (String[]) icon;
                    WeatherAnimations.loadAnimationWithAssets(viewBinding.wbIcon, iconArr[0], iconArr[1]);
                } else if (icon instanceof String) {
                    WeatherAnimations.loadAnimation(viewBinding.wbIcon, (String) icon);
                } else {
                    viewBinding.wbIcon.setImageResource((int) icon);
                }
            } else if (weatherNow == null) {
                weatherBitFailed = true;
                viewBinding.wbDescTv.setText(errorMsg);
                viewBinding.wbDescTv.getPaint().setUnderlineText(true);
            }

            weatherNow = itemMap.get(4);
            // Unlike the first two sources, an entry whose forecast is null returns here, and only
            // a missing entry takes the failure branch.
            if (weatherNow != null) {
                HourlyForecast forecast = weatherNow.getForecast();
                if (forecast == null) {
                    return;
                }

                viewBinding.owCard.setVisibility(View.VISIBLE);
                viewBinding.owTempTv.setText(WeatherFormat.formatTemperature(forecast.temperature));
                viewBinding.owDescTv.setText(forecast.description);
                viewBinding.owDescTv.getPaint().setUnderlineText(false);
                Object icon = getIcon(forecast.weatherCode);
                if (icon instanceof String[]) {
                    String[] iconArr = (String[]) icon;
                    WeatherAnimations.loadAnimationWithAssets(viewBinding.owIcon, iconArr[0], iconArr[1]);
                } else if (icon instanceof String) {
                    WeatherAnimations.loadAnimation(viewBinding.owIcon, (String) icon);
                } else {
                    viewBinding.owIcon.setImageResource((int) icon);
                }
            } else {
                openWeatherFailed = true;
                viewBinding.owDescTv.setText(errorMsg);
                viewBinding.owDescTv.getPaint().setUnderlineText(true);
            }
        }
    }
}
