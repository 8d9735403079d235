/*
 * Shows a bottom-styled dialog with the sunrise, sunset, moonrise and moonset times for one day of
 * a city's forecast. showDialog packs a city id and an optional daily id into the arguments.
 * onCreateView reads them back, fetches WeatherData from WeatherRepository, picks one
 * DailyForecast and hands it to showSunMoonTimes, which formats the times in the location's time
 * zone and sets up the SunMoonView. If any lookup finds nothing, the dialog still opens with just
 * its title and close button.
 */
package app.weather.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import model.DailyForecast;
import dates.DateFormats;
import app.ui.click.RadarClickListener;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.BitmapTinter;
import app.weather.ListUtils;
import app.weather.WeatherDataUtils;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.DialogLayoutSunriseSunsetBinding;
import com.fenvaro.weather.view.widget.view.SunMoonView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SunriseSunsetDialogFragment extends DialogFragment {
    public static final int FLAG_NONE = 0;
    /**
     * Bound in onCreateView; showSunMoonTimes dereferences it, so it may only run once the view
     * exists.
     */
    public DialogLayoutSunriseSunsetBinding sunriseBinding;

    /**
     * The referenced context must be an AppCompatActivity: a cleared reference or another context
     * type throws inside the try, the trace is printed and no dialog appears.
     */
    public static void showDialog(WeakReference<Context> contextWeakReference, int i, String str) {
        try {
            DialogFragment simpleDialog = new SunriseSunsetDialogFragment();
            AppCompatActivity appCompatActivity = (AppCompatActivity) contextWeakReference.get();
            // A destroyed activity cannot commit fragments, so the call returns quietly.
            if (appCompatActivity.isDestroyed()) {
                return;
            }

            FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();

            FragmentTransaction aVar = supportFragmentManager.beginTransaction();
            aVar.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            Bundle bundle = new Bundle();
            // These keys must match the ones read in onCreateView; the daily id travels as a
            // string and is compared there with String.valueOf of each forecast id.
            bundle.putInt("city_id", i);
            bundle.putString("dailyId", str);
            simpleDialog.setArguments(bundle);
            simpleDialog.show(aVar, "l");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void showSunMoonTimes(WeatherData weatherData, DailyForecast dailyForecast) {
        this.sunriseBinding.sunMoonView.setVisibility(View.VISIBLE);
        // One formatter, set to the forecast location's time zone, renders all four timestamps and
        // is also handed to the view at the end, so labels and view share one zone.
        SimpleDateFormat createTimeFormat = DateFormats.createTimeFormat();
        createTimeFormat.setTimeZone(weatherData.location.timeZone);
        SunMoonView sunMoonView = this.sunriseBinding.sunMoonView;
        sunMoonView.showTimes = true;
        sunMoonView.useIcons = true;
        sunMoonView.loadIcons();
        // Each field is passed to new Date(long), so it is read as milliseconds since the epoch.
        String sunriseText = createTimeFormat.format(new Date(dailyForecast.sunrise));
        String sunsetText = createTimeFormat.format(new Date(dailyForecast.sunset));
        String moonriseText = createTimeFormat.format(new Date(dailyForecast.moonrise));
        String moonsetText = createTimeFormat.format(new Date(dailyForecast.moonset));
        this.sunriseBinding.sunMoonView.setDefLineColor(-2010305235);
        SunMoonView sunMoonView1 = this.sunriseBinding.sunMoonView;
        // All four icons are tinted with the same color through BitmapTinter before being assigned
        // to the view.
        Bitmap sunriseBitmap = BitmapTinter.tint(sunMoonView1.getContext().getDrawable(R.drawable.ic_sun_rise), -299029203);
        Bitmap sunsetBitmap = BitmapTinter.tint(this.sunriseBinding.sunMoonView.getContext().getDrawable(R.drawable.ic_sun_set), -299029203);
        Bitmap moonriseBitmap = BitmapTinter.tint(this.sunriseBinding.sunMoonView.getContext().getDrawable(R.drawable.ic_moon_rise), -299029203);
        Bitmap moonsetBitmap = BitmapTinter.tint(this.sunriseBinding.sunMoonView.getContext().getDrawable(R.drawable.ic_moon_set), -299029203);
        sunMoonView1.sunriseIcon = sunriseBitmap;
        sunMoonView1.sunsetIcon = sunsetBitmap;
        sunMoonView1.moonriseIcon = moonriseBitmap;
        sunMoonView1.moonsetIcon = moonsetBitmap;
        SunMoonView sunMoonView2 = this.sunriseBinding.sunMoonView;
        sunMoonView2.sunriseTime = sunriseText;
        sunMoonView2.sunsetTime = sunsetText;
        sunMoonView2.moonriseTime = moonriseText;
        sunMoonView2.moonsetTime = moonsetText;
        sunMoonView2.setMoonTimeColor(Color.BLACK);
        SunMoonView sunMoonView3 = this.sunriseBinding.sunMoonView;
        sunMoonView3.arcColor = -2010305235;
        sunMoonView3.setMoonShadow(true);
        SunMoonView sunMoonView4 = this.sunriseBinding.sunMoonView;
        // updateData is called last, so it runs with the forecast, formatter, times, colors and
        // icons above already set.
        sunMoonView4.dailyForecast = dailyForecast;
        sunMoonView4.timeFormat = createTimeFormat;
        sunMoonView4.updateData();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        requireContext();
        // setStyle is called in onCreate, before the dialog is built, which is when DialogFragment
        // needs it for the style to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FromBottom);
    }

    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // By onCreateView the DialogFragment has already created its dialog, so the window can be
        // set up here; without a dialog these settings are skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setWindowAnimations(R.style.AppTheme_FromBottom_Animation);
                Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                // Width is 85% of the display width, truncated by the cast: a 1080 px display
                // gives 918 px and a 1001 px display gives 850 px.
                layoutParams.width = (int) (defaultDisplay.getWidth() * 0.85);
                window.setAttributes(layoutParams);
            }
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = layoutInflater.inflate(R.layout.dialog_layout_sunrise_sunset, viewGroup, false);
        this.sunriseBinding = DialogLayoutSunriseSunsetBinding.bind(view);
        String title = getString(R.string.the_sun) + " & " + getString(R.string.weather_moon);
        this.sunriseBinding.tvTitle.setText(title);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing city id reads as -1 and ends the lookup; a missing daily id reads as the
            // empty string and selects the first recent day instead.
            int id = arguments.getInt("city_id", -1);
            String primary = arguments.getString("dailyId", "");
            if (id != -1) {
                WeatherData weatherData = WeatherRepository.getWeatherData(id);
                if (weatherData != null) {
                    ArrayList<DailyForecast> dailies = weatherData.getDailyForecasts();
                    // Look up the day by its id when one was passed, else take the first recent day
                    if (!TextUtils.isEmpty(primary)) {
                        // Linear search where the first forecast whose id text equals the argument
                        // wins; with no match showSunMoonTimes is not called, so the sun-moon view
                        // keeps the visibility its layout gives it.
                        for (DailyForecast foundDaily : dailies) {
                            if (primary.equals(String.valueOf(foundDaily.id))) {
                                showSunMoonTimes(weatherData, foundDaily);
                                break;
                            }
                        }
                    } else {
                        // filterRecentEntries narrows the list and its first entry is used; an
                        // empty result shows no times.
                        List<DailyForecast> recentForecasts = WeatherDataUtils.filterRecentEntries(dailies);
                        if (!ListUtils.isEmpty(recentForecasts)) {
                            showSunMoonTimes(weatherData, recentForecasts.get(0));
                        }
                    }
                }
            }
        }
        // The close button's handler gets this fragment together with the selector 6.
        this.sunriseBinding.btnClose.setOnClickListener(new RadarClickListener(6, this));
        return view;
    }
}
