/*
 * Shows a centered dialog that lists up to three advice rows (umbrella, sunscreen and coat) for
 * one city, built from its cached forecast. The static show() opens the fragment through a fading
 * FragmentTransaction and stores the ReadyListener. onCreateView sizes the window and reads the
 * city id from the arguments or AppConfig. It then loads the forecast through ForecastBuilder and
 * checks each enabled section against a threshold from the preferences. Rows that pass get their
 * text and are made visible. With no weather data, or with no row passing, the dialog dismisses
 * itself and sets listener to null.
 */
package app.weather.dialog;

import app.updates.WeatherRepository;
import app.ui.click.MenuClickListener;
import app.ui.click.SwitchClickListener;
import app.forecast.ForecastBuilder;
import app.util.AppUtils;
import app.util2.AppConfig;
import app.util2.SettingsProvider;
import app.util2.WeatherFormat;
import model.DailyForecast;
import model.ForecastValue;
import model.HourlyForecast;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.DialogAlwaysReadyBinding;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Dialog fragment whose rows start hidden and are switched on one by one. readyBinding is only set
 * once onCreateView has run.
 */
public class AlwaysReadyDialogFragment extends DialogFragment {

    public DialogAlwaysReadyBinding readyBinding;
    public ReadyListener listener;

    /**
     * Callback held in the listener field; this fragment drops it (sets it to null) whenever it
     * dismisses itself.
     */
    public interface ReadyListener {
        void onReady();
    }


    /**
     * The reference holds an AppCompatActivity. If it is gone or destroyed, nothing is shown.
     */
    public static void show(WeakReference<Context> contextWeakReference, ReadyListener listener) {
        AlwaysReadyDialogFragment dialogFragment = new AlwaysReadyDialogFragment();
        // The cast expects the referenced Context to be an AppCompatActivity; any other Context
        // type throws ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) contextWeakReference.get();
        if (activity == null || activity.isDestroyed()) return;
        FragmentManager fragmentManger = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManger.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // show(transaction, tag) adds the fragment and commits, but the commit runs later, so the
        // dialog may not exist yet on the next lines.
        dialogFragment.show(transaction, "DialogAlwaysReady");
        dialogFragment.listener = listener;
        // Since getDialog() can be null right after show(), onCreateView sets
        // cancel-on-outside-touch a second time.
        Dialog dialog = dialogFragment.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext() throws IllegalStateException when the fragment is not attached; its
        // return value is not used.
        requireContext();
        // DialogFragment reads the style when it builds the dialog, which happens after onCreate,
        // so it must be set here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlwaysReadyDialog);
    }

    /**
     * Builds the view in this order: window setup, binding, forecast load, section checks, row
     * visibility, then click listeners.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // These flags let the window draw the system bar backgrounds and extend past the
                // screen's usual layout limits.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setWindowAnimations(R.style.BigHideAnimation);
                // The decor is made first: made later, it sets the floating window's width back to
                // wrap_content, and the dialog shrinks to its close button.
                window.getDecorView();
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.CENTER;
                // Width is 85% of the display width, truncated; for example, a 1080 px display
                // gives 918 px.
                attributes.width = (int) (display.getWidth() * 0.85);
                window.setAttributes(attributes);
            }
            dialog.setCanceledOnTouchOutside(true);
        }
        // attachToRoot is false because the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_always_ready, container, false);
        readyBinding = DialogAlwaysReadyBinding.bind(view);

        // AppConfig's city id is the default, and the "city_id" argument overrides it when
        // arguments exist; a missing key falls back to the same default.
        int cityId = AppConfig.getCityId();
        if (getArguments() != null) {
            cityId = getArguments().getInt("city_id", AppConfig.getCityId());
        }

        ForecastBuilder builder = new ForecastBuilder();
        builder.setCityId(cityId);
        // Without weather data the dialog dismisses, but the binding still gets its click
        // listeners below and the view is returned.
        if (builder.getWeatherData() == null) {
            dismiss();
            listener = null;
        } else {
            // All three rows are hidden first, so only rows that pass their checks end up visible.
            readyBinding.viewReadyCoast.setVisibility(View.GONE);
            readyBinding.viewReadyUmbrella.setVisibility(View.GONE);
            readyBinding.viewReadySunscreen.setVisibility(View.GONE);
            DailyForecast daily = builder.getDaily();
            HourlyForecast hourly = builder.getHourly();
            List<HourlyForecast> hourlyList = builder.getHourlyForecasts();
            // If either the current hour or the daily forecast is null, all section checks and the
            // final self-dismiss are skipped, and every row stays GONE.
            if (hourly != null && daily != null) {
                //umbrella
                boolean showUmbrella = false;
                if (AppConfig.isUmbrellaEnabled()) {
                    boolean rain = AppUtils.getBooleanPref(AppConfig.application, "setting_umbrella_with_rain", true);
                    boolean snow = AppUtils.getBooleanPref(AppConfig.application, "setting_umbrella_with_snow", true);
                    // The threshold defaults to 50. For example, an item 26 value of "63.7"
                    // truncates to 63, and 63 >= 50 shows the row.
                    int umbrellaProb = SettingsProvider.Holder.INSTANCE.getInt(AppConfig.application, 50, "setting_umbrella_prob");
                    String umbrellaText = "";
                    ForecastValue pop;
                    int iPop;
                    // The item is read only when the rain preference is on. The double is
                    // truncated, so "49.9" becomes 49 and fails a threshold of 50. A non-numeric
                    // value makes parseDouble throw NumberFormatException, which is not caught
                    // here.
                    if (rain && (pop = hourly.getItem(26)) != null && (iPop = (int) Double.parseDouble(pop.value)) >= umbrellaProb) {
                        umbrellaText = getString(R.string.current_precipitation) + " " + iPop + "%  ";
                        showUmbrella = true;
                    }
                    // The snow check uses the same threshold and appends to the rain text, so both
                    // values can share one line.
                    if (snow) {
                        ForecastValue snowfall = hourly.getItem(28);
                        if (snowfall != null) {
                            int iSnowfall = (int) Double.parseDouble(snowfall.value);
                            if (iSnowfall >= umbrellaProb) {
                                umbrellaText = new StringBuilder(umbrellaText).append(getString(R.string.ready_snow)).append(" ").append(iSnowfall).append("%").toString();
                                showUmbrella = true;
                            }
                        }
                    }
                    if (showUmbrella) {
                        readyBinding.itemUmbrellaValue.setText(umbrellaText);
                    }
                }

                //sunscreen
                boolean showSunscreen = false;
                if (AppConfig.isSunscreenEnabled()) {
                    // The sunscreen threshold defaults to 6.
                    int sunBrun = SettingsProvider.Holder.INSTANCE.getInt(AppConfig.application, 6, "setting_sunscreen_prob");
                    // counted before the checks, so it is 1 for the first hour
                    int index = 0;
                    HourlyForecast currentSunHourly = null;
                    // The hours are scanned in list order. The scan stops at the first hour at or
                    // after daily.sunset, or at the first hour whose item 32 reaches the
                    // threshold. Hours without item 32 are skipped but still counted in index.
                    for (HourlyForecast x : hourlyList) {
                        index++;
                        if (x.time < daily.sunset) {
                            ForecastValue uvIndex = x.getItem(32);
                            if (uvIndex == null) continue;
                            int iUvIndex = (int) Double.parseDouble(uvIndex.value);
                            if (iUvIndex >= sunBrun) {
                                showSunscreen = true;
                                currentSunHourly = x;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (showSunscreen) {
                        String todaySunscreen = "";
                        ForecastValue uvIndexDay;
                        // The daily level is used only when the unit type is not 3 and the daily
                        // forecast has item 32.
                        if (WeatherRepository.getUnitType() != 3 && (uvIndexDay = daily.getItem(32)) != null) {
                            StringBuilder sb = new StringBuilder().append(getString(R.string.daily_list_today)).append(" Lv ");
                            todaySunscreen = sb.append((int) Double.parseDouble(uvIndexDay.value)).append("  ").toString();
                        }
                        // currentSunHourly is non-null here, because showSunscreen is only set
                        // together with it.
                        ForecastValue uvIndexHour = currentSunHourly.getItem(32);
                        if (uvIndexHour != null) {
                            String string;
                            // An index of 1 means the first hour in the list matched, so the "now"
                            // label is used.
                            if (index == 1) {
                                string = getString(R.string.hourly_now);
                            } else {
                                // The "100" in the label is replaced by index - 1: the third hour
                                // gives 2.
                                string = getString(R.string.hourly_in_hours).replace("100", String.valueOf(index - 1));
                            }
                            // The hourly text replaces any daily text built above; it is not
                            // appended to it.
                            todaySunscreen = new StringBuilder(string).append(" Lv ").append((int) Double.parseDouble(uvIndexHour.value)).toString();
                        }
                        // The title prefix is added in every case, even when both level texts are
                        // empty.
                        todaySunscreen = getString(R.string.uv_level_title) + ": " + todaySunscreen;
                        readyBinding.itemSunscreenValue.setText(todaySunscreen);
                    }
                }

                //Coast
                boolean showCoast = false;
                if (AppConfig.isCoatEnabled()) {
                    // Mode 0 takes the threshold from the float pref, which defaults to 15. Any
                    // other mode converts the coat temperature to the shown unit. The section
                    // shows when the converted current temperature is at or below the threshold.
                    int coastMode = AppConfig.getTemperatureUnit();
                    int height;
                    if (coastMode == 0) {
                        height = (int) AppUtils.getFloatPref(AppConfig.application, "setting_coast_prob", 15.0f);
                    } else {
                        height = WeatherFormat.convertTemperature(AppConfig.getCoatTemperature());
                    }
                    // For example, with mode 0 and the default threshold of 15, a current
                    // temperature that converts to 12 gives 12 <= 15, so the row shows with the
                    // formatted temperature.
                    double waterHeight = hourly.temperature;
                    showCoast = WeatherFormat.convertTemperature(waterHeight) <= height;
                    if (showCoast) {
                        String height1 = getString(R.string.ready_coat_temperature) + " : " + WeatherFormat.formatTemperature(waterHeight);
                        readyBinding.itemCoastValue.setText(height1);
                    }
                }

                // The first three branches only make rows visible; the rows were already set GONE
                // at the start.
                if (showCoast && showUmbrella) {
                    readyBinding.viewReadyCoast.setVisibility(View.VISIBLE);
                    readyBinding.viewReadyUmbrella.setVisibility(View.VISIBLE);
                } else if (showCoast) {
                    readyBinding.viewReadyCoast.setVisibility(View.VISIBLE);
                } else if (showUmbrella) {
                    readyBinding.viewReadyUmbrella.setVisibility(View.VISIBLE);
                } else {
                    readyBinding.viewReadyCoast.setVisibility(View.GONE);
                    readyBinding.viewReadyUmbrella.setVisibility(View.GONE);
                    if (!showSunscreen) {
                        readyBinding.viewReadySunscreen.setVisibility(View.GONE);
                    }
                }

                // Sunscreen visibility is decided here in every case, whatever the branch above
                // did.
                if (showSunscreen) {
                    readyBinding.viewReadySunscreen.setVisibility(View.VISIBLE);
                } else {
                    readyBinding.viewReadySunscreen.setVisibility(View.GONE);
                }

                // When no section passes, the dialog closes itself and drops its listener.
                if (!showCoast && !showSunscreen && !showUmbrella) {
                    dismiss();
                    listener = null;
                }
            }
        }

        // An empty click listener makes the content view clickable, so taps on it are consumed
        // there.
        readyBinding.readyView.setOnClickListener(new EmptyClickListener());
        // The title and close button get listeners that take codes 5 and 8 and are given this
        // fragment.
        readyBinding.viewReadyTitle.setOnClickListener(new SwitchClickListener(5, this));
        readyBinding.btnClose.setOnClickListener(new MenuClickListener(8, this));
        return view;
    }

}
