/*
 * Turns numeric weather codes, life-index codes and AQI values into drawable resources, Lottie
 * asset descriptions and levels, and also holds bitmap and window helpers for the weather screens.
 * The class keeps no state, and each method works only on its arguments. The lookups feed each
 * other: getWeatherJsonIcon yields a JsonAnimBean carrying the same mipmap as getWeatherIcon, and
 * that bean goes to setWeatherImage, after which controlLottieAnimation can pause or resume the
 * view. Bitmaps from getScrollViewBitmap or getWindowBitmap can be combined with mergeBitmap and
 * written by saveBitMapToFile, which returns a content Uri.
 */
package com.fenvaro.weather.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.MenuListAdapter;
import com.fenvaro.weather.bean.JsonAnimBean;
import com.fenvaro.weather.bean.MenuItemBean;
import com.fenvaro.weather.listener.OnMenuItemClickListener;
import com.fenvaro.weather.widget.view.LottieAnimationImageView;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Has no fields and only static methods, so it is used without an instance. The window methods
 * still interact, because each setSystemUiVisibility call replaces the flags written by the one
 * before it.
 */
public class UITool {

    /**
     * Maps a weather code to a static mipmap with a plain switch. For example 18 gives
     * ic_weather18_rain. The cases and the fallback match the third argument that
     * getWeatherJsonIcon passes for each code, so a new code has to be added in both places.
     */
    public static int getWeatherIcon(int weatherCode) {

        // This starting value is also the result for code 1, which has no case of its own, and for
        // any unlisted code such as 0, 9, 10, 27, 28 or a negative, because the default branch
        // leaves it untouched.
        int resId = R.mipmap.ic_weather01_sunny;

        switch (weatherCode) {
            case 2:
                resId = R.mipmap.ic_weather02_mostly_sunny;
                break;
            case 3:
                resId = R.mipmap.ic_weather03_partly_sunny;
                break;
            case 4:
                resId = R.mipmap.ic_weather04_intermittent_clouds;
                break;
            case 5:
                resId = R.mipmap.ic_weather05_hazy_sunshine;
                break;
            case 6:
                resId = R.mipmap.ic_weather06_mostly_cloudy;
                break;
            case 7:
                resId = R.mipmap.ic_weather07_cloudy;
                break;
            case 8:
                resId = R.mipmap.ic_weather08_overcast;
                break;
            case 11:
                resId = R.mipmap.ic_weather11_fog;
                break;
            case 12:
                resId = R.mipmap.ic_weather12_showers;
                break;
            case 13:
                resId = R.mipmap.ic_weather13_mostly_cloudy_showers;
                break;
            case 14:
                resId = R.mipmap.ic_weather14_partly_sunny_showers;
                break;
            case 15:
                resId = R.mipmap.ic_weather15_storms;
                break;
            case 16:
                resId = R.mipmap.ic_weather16_mostly_cloudy_storms;
                break;
            case 17:
                resId = R.mipmap.ic_weather17_partly_sunny_storms;
                break;
            case 18:
                resId = R.mipmap.ic_weather18_rain;
                break;
            case 19:
                resId = R.mipmap.ic_weather19_flurries;
                break;
            case 20:
                resId = R.mipmap.ic_weather20_mostly_cloudy_flurries;
                break;
            case 21:
                resId = R.mipmap.ic_weather21_partly_sunny_flurries;
                break;
            case 22:
                resId = R.mipmap.ic_weather22_snow;
                break;
            case 23:
                resId = R.mipmap.ic_weather23_mostly_cloudy_snow;
                break;
            case 24:
                resId = R.mipmap.ic_weather24_ice;
                break;
            case 25:
                resId = R.mipmap.ic_weather25_sleet;
                break;
            case 26:
                resId = R.mipmap.ic_weather26_freezing_rain;
                break;
            case 29:
                resId = R.mipmap.ic_weather29_rain_and_snow;
                break;
            case 30:
                resId = R.mipmap.ic_weather30_hot;
                break;
            case 31:
                resId = R.mipmap.ic_weather31_cold;
                break;
            case 32:
                resId = R.mipmap.ic_weather32_windy;
                break;
            case 33:
                resId = R.mipmap.ic_weather33_clear;
                break;
            case 34:
                resId = R.mipmap.ic_weather34_mostly_clear;
                break;
            case 35:
                resId = R.mipmap.ic_weather35_partly_cloudy;
                break;
            case 36:
                resId = R.mipmap.ic_weather36_intermittent_clouds;
                break;
            case 37:
                resId = R.mipmap.ic_weather37_hazy_moonlight;
                break;
            case 38:
                resId = R.mipmap.ic_weather38_mostly_cloudy;
                break;
            case 39:
                resId = R.mipmap.ic_weather39_partly_cloudy_showers;
                break;
            case 40:
                resId = R.mipmap.ic_weather40_mostly_cloudy_showers;
                break;
            case 41:
                resId = R.mipmap.ic_weather41_partly_cloudy_storms;
                break;
            case 42:
                resId = R.mipmap.ic_weather42_mostly_cloudy_storms;
                break;
            case 43:
                resId = R.mipmap.ic_weather43_mostly_cloudy_flurries;
                break;
            case 44:
                resId = R.mipmap.ic_weather44_mostly_cloudy_snow;
                break;
            case 45:
                resId = R.mipmap.ic_weather45_sunrise;
                break;
            case 46:
                resId = R.mipmap.ic_weather46_sunset;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Builds a new JsonAnimBean on each call from three parts: the folder of frame images, the
     * Lottie JSON file in the same folder, and the static mipmap that getWeatherIcon returns for
     * the same code. Folder names follow the mipmap names except for codes 24, 45 and 46, whose
     * folders carry extra suffixes. When renaming, keep the paths pointing at the folders where
     * the files actually live.
     */
    public static JsonAnimBean getWeatherJsonIcon(int weatherCode) {
        JsonAnimBean weatherAnimBean;
        switch (weatherCode) {
            // Placing default next to case 1 assigns the local on every path, so the return
            // compiles. It also makes any unknown code, for example 9 or 27, show the sunny
            // animation and mipmap.
            case 1:
            default:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather01_sunny/images"
                        , "json_icon/ic_weather01_sunny/icon.json"
                        , R.mipmap.ic_weather01_sunny);
                break;
            case 2:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather02_mostly_sunny/images"
                        , "json_icon/ic_weather02_mostly_sunny/icon.json"
                        , R.mipmap.ic_weather02_mostly_sunny);
                break;
            case 3:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather03_partly_sunny/images"
                        , "json_icon/ic_weather03_partly_sunny/icon.json"
                        , R.mipmap.ic_weather03_partly_sunny);
                break;
            case 4:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather04_intermittent_clouds/images"
                        , "json_icon/ic_weather04_intermittent_clouds/icon.json"
                        , R.mipmap.ic_weather04_intermittent_clouds);
                break;
            case 5:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather05_hazy_sunshine/images"
                        , "json_icon/ic_weather05_hazy_sunshine/icon.json"
                        , R.mipmap.ic_weather05_hazy_sunshine);
                break;
            case 6:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather06_mostly_cloudy/images"
                        , "json_icon/ic_weather06_mostly_cloudy/icon.json"
                        , R.mipmap.ic_weather06_mostly_cloudy);
                break;
            case 7:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather07_cloudy/images"
                        , "json_icon/ic_weather07_cloudy/icon.json"
                        , R.mipmap.ic_weather07_cloudy);
                break;
            case 8:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather08_overcast/images"
                        , "json_icon/ic_weather08_overcast/icon.json"
                        , R.mipmap.ic_weather08_overcast);
                break;
            case 11:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather11_fog/images"
                        , "json_icon/ic_weather11_fog/icon.json"
                        , R.mipmap.ic_weather11_fog);
                break;
            case 12:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather12_showers/images"
                        , "json_icon/ic_weather12_showers/icon.json"
                        , R.mipmap.ic_weather12_showers);
                break;
            case 13:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather13_mostly_cloudy_showers/images"
                        , "json_icon/ic_weather13_mostly_cloudy_showers/icon.json"
                        , R.mipmap.ic_weather13_mostly_cloudy_showers);
                break;
            case 14:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather14_partly_sunny_showers/images"
                        , "json_icon/ic_weather14_partly_sunny_showers/icon.json"
                        , R.mipmap.ic_weather14_partly_sunny_showers);
                break;
            case 15:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather15_storms/images"
                        , "json_icon/ic_weather15_storms/icon.json"
                        , R.mipmap.ic_weather15_storms);
                break;
            case 16:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather16_mostly_cloudy_storms/images"
                        , "json_icon/ic_weather16_mostly_cloudy_storms/icon.json"
                        , R.mipmap.ic_weather16_mostly_cloudy_storms);
                break;
            case 17:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather17_partly_sunny_storms/images"
                        , "json_icon/ic_weather17_partly_sunny_storms/icon.json"
                        , R.mipmap.ic_weather17_partly_sunny_storms);
                break;
            case 18:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather18_rain/images"
                        , "json_icon/ic_weather18_rain/icon.json"
                        , R.mipmap.ic_weather18_rain);
                break;
            case 19:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather19_flurries/images"
                        , "json_icon/ic_weather19_flurries/icon.json"
                        , R.mipmap.ic_weather19_flurries);
                break;
            case 20:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather20_mostly_cloudy_flurries/images"
                        , "json_icon/ic_weather20_mostly_cloudy_flurries/icon.json"
                        , R.mipmap.ic_weather20_mostly_cloudy_flurries);
                break;
            case 21:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather21_partly_sunny_flurries/images"
                        , "json_icon/ic_weather21_partly_sunny_flurries/icon.json"
                        , R.mipmap.ic_weather21_partly_sunny_flurries);
                break;
            case 22:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather22_snow/images"
                        , "json_icon/ic_weather22_snow/icon.json"
                        , R.mipmap.ic_weather22_snow);
                break;
            case 23:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather23_mostly_cloudy_snow/images"
                        , "json_icon/ic_weather23_mostly_cloudy_snow/icon.json"
                        , R.mipmap.ic_weather23_mostly_cloudy_snow);
                break;
            // The folder here is ic_weather24_ice_07 while the mipmap stays ic_weather24_ice, so
            // the two names cannot be derived from each other.
            case 24:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather24_ice_07/images"
                        , "json_icon/ic_weather24_ice_07/icon.json"
                        , R.mipmap.ic_weather24_ice);
                break;
            case 25:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather25_sleet/images"
                        , "json_icon/ic_weather25_sleet/icon.json"
                        , R.mipmap.ic_weather25_sleet);
                break;
            case 26:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather26_freezing_rain/images"
                        , "json_icon/ic_weather26_freezing_rain/icon.json"
                        , R.mipmap.ic_weather26_freezing_rain);
                break;
            case 29:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather29_rain_and_snow/images"
                        , "json_icon/ic_weather29_rain_and_snow/icon.json"
                        , R.mipmap.ic_weather29_rain_and_snow);
                break;
            case 30:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather30_hot/images"
                        , "json_icon/ic_weather30_hot/icon.json"
                        , R.mipmap.ic_weather30_hot);
                break;
            case 31:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather31_cold/images"
                        , "json_icon/ic_weather31_cold/icon.json"
                        , R.mipmap.ic_weather31_cold);
                break;
            case 32:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather32_windy/images"
                        , "json_icon/ic_weather32_windy/icon.json"
                        , R.mipmap.ic_weather32_windy);
                break;
            case 33:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather33_clear/images"
                        , "json_icon/ic_weather33_clear/icon.json"
                        , R.mipmap.ic_weather33_clear);
                break;
            case 34:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather34_mostly_clear/images"
                        , "json_icon/ic_weather34_mostly_clear/icon.json"
                        , R.mipmap.ic_weather34_mostly_clear);
                break;
            case 35:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather35_partly_cloudy/images"
                        , "json_icon/ic_weather35_partly_cloudy/icon.json"
                        , R.mipmap.ic_weather35_partly_cloudy);
                break;
            case 36:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather36_intermittent_clouds/images"
                        , "json_icon/ic_weather36_intermittent_clouds/icon.json"
                        , R.mipmap.ic_weather36_intermittent_clouds);
                break;
            case 37:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather37_hazy_moonlight/images"
                        , "json_icon/ic_weather37_hazy_moonlight/icon.json"
                        , R.mipmap.ic_weather37_hazy_moonlight);
                break;
            case 38:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather38_mostly_cloudy/images"
                        , "json_icon/ic_weather38_mostly_cloudy/icon.json"
                        , R.mipmap.ic_weather38_mostly_cloudy);
                break;
            case 39:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather39_partly_cloudy_showers/images"
                        , "json_icon/ic_weather39_partly_cloudy_showers/icon.json"
                        , R.mipmap.ic_weather39_partly_cloudy_showers);
                break;
            case 40:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather40_mostly_cloudy_showers/images"
                        , "json_icon/ic_weather40_mostly_cloudy_showers/icon.json"
                        , R.mipmap.ic_weather40_mostly_cloudy_showers);
                break;
            case 41:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather41_partly_cloudy_storms/images"
                        , "json_icon/ic_weather41_partly_cloudy_storms/icon.json"
                        , R.mipmap.ic_weather41_partly_cloudy_storms);
                break;
            case 42:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather42_mostly_cloudy_storms/images"
                        , "json_icon/ic_weather42_mostly_cloudy_storms/icon.json"
                        , R.mipmap.ic_weather42_mostly_cloudy_storms);
                break;
            case 43:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather43_mostly_cloudy_flurries/images"
                        , "json_icon/ic_weather43_mostly_cloudy_flurries/icon.json"
                        , R.mipmap.ic_weather43_mostly_cloudy_flurries);
                break;
            case 44:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather44_mostly_cloudy_snow/images"
                        , "json_icon/ic_weather44_mostly_cloudy_snow/icon.json"
                        , R.mipmap.ic_weather44_mostly_cloudy_snow);
                break;
            // Sunrise and sunset (45 and 46) also use folders with an _03 suffix that their mipmap
            // names lack.
            case 45:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather45_sunrise_03/images"
                        , "json_icon/ic_weather45_sunrise_03/icon.json"
                        , R.mipmap.ic_weather45_sunrise);
                break;
            case 46:
                weatherAnimBean = new JsonAnimBean("json_icon/ic_weather46_sunset_03/images"
                        , "json_icon/ic_weather46_sunset_03/icon.json"
                        , R.mipmap.ic_weather46_sunset);
                break;
        }

        return weatherAnimBean;
    }

    /**
     * Chooses one of five full-screen animations (sunny, cloudy, haze, snow or rain), each in a
     * day variant (isDaily true, _light folders) and a night variant (_night folders). Beans are
     * built with the two-argument constructor, so unlike getWeatherJsonIcon no mipmap is attached.
     * Example: code 40 with isDaily false falls in the rain group and returns
     * rain_night/rain_night.json. Code 6 has no case and gets the sunny scene.
     */
    public static JsonAnimBean getWeatherJsonBackground(int weatherCode, boolean isDaily) {
        JsonAnimBean weatherAnimBean;
        switch (weatherCode) {
            // The default group covers 1 through 6, 30 through 34, 45, 46 and any unknown code, so
            // all of these render the sunny scene.
            case 1:
            default:
                if (isDaily) {
                    weatherAnimBean = new JsonAnimBean("json_background/sunny_light/images"
                            , "json_background/sunny_light/sunny_light.json");
                } else {
                    weatherAnimBean = new JsonAnimBean("json_background/sunny_night/images"
                            , "json_background/sunny_night/sunny_night.json");
                }
                break;
            case 35:
            case 36:
            case 37:
            case 38:
            // Cloudy group: 7, 8 and 35 through 38. The order of labels inside a group does not
            // matter, since all of them fall through to one block.
            case 7:
            case 8: {
                if (isDaily) {
                    weatherAnimBean = new JsonAnimBean("json_background/cloudy_light/images"
                            , "json_background/cloudy_light/cloudy_light.json");
                } else {
                    weatherAnimBean = new JsonAnimBean("json_background/cloudy_night/images"
                            , "json_background/cloudy_night/cloudy_night.json");
                }
                break;
            }
            case 11: {
                if (isDaily) {
                    weatherAnimBean = new JsonAnimBean("json_background/haze_light/images"
                            , "json_background/haze_light/haze_light.json");
                } else {
                    weatherAnimBean = new JsonAnimBean("json_background/haze_night/images"
                            , "json_background/haze_night/haze_night.json");
                }
                break;
            }
            // The snow group also takes ice, sleet and rain-and-snow (24, 25, 29), plus the flurry
            // and snow codes of both the day and night ranges.
            case 43:
            case 44:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 29: {
                if (isDaily) {
                    weatherAnimBean = new JsonAnimBean("json_background/snow_light/images"
                            , "json_background/snow_light/snow_light.json");
                } else {
                    weatherAnimBean = new JsonAnimBean("json_background/snow_night/images"
                            , "json_background/snow_night/snow_night.json");
                }
                break;
            }
            // The rain group covers showers, storms, rain and freezing rain (26). It includes the
            // night-range codes 39 to 42 as well as 12 to 18.
            case 39:
            case 40:
            case 41:
            case 42:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 26: {
                if (isDaily) {
                    weatherAnimBean = new JsonAnimBean("json_background/rain_light/images"
                            , "json_background/rain_light/rain_light.json");
                } else {
                    weatherAnimBean = new JsonAnimBean("json_background/rain_night/images"
                            , "json_background/rain_night/rain_night.json");
                }
                break;
            }
        }
        return weatherAnimBean;
    }

    /**
     * On API 21 and above, draws a drawable resource into a 60 by 60 pixel ARGB_8888 bitmap, which
     * lets Context.getDrawable inflate vector drawables first. The size is in raw pixels and does
     * not scale with screen density. Below API 21 it decodes the resource with BitmapFactory,
     * which reads encoded images such as PNG.
     */
    public static Bitmap getWeatherVectorIcon(Context context, @DrawableRes int vectorId) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getDrawable(vectorId);
            bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Setting the bounds to the canvas size stretches the drawable over all 60x60 pixels.
            // A Drawable's bounds start as an empty rectangle, so without this call nothing would
            // be drawn and the bitmap would stay transparent.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorId);
        }

        return bitmap;
    }

    /**
     * Starts or cancels the animation on whatever bean the view already holds. It runs at once on
     * the calling thread and does not change the bean. A null view makes it a no-op, and any
     * exception from the view is printed and swallowed, so the caller gets no signal of failure.
     */
    public static void controlLottieAnimation(LottieAnimationImageView lottieAnimationImageView, boolean play) {
        if (lottieAnimationImageView == null)
            return;

        try {
            if (play) {
                lottieAnimationImageView.playAnimation();
            } else {
                lottieAnimationImageView.cancelAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the bean swap and playback to the view's message queue instead of running them now, so
     * both run on the view's UI thread after the current message. Inside the Runnable the new bean
     * is set before playAnimation is called. A null view returns at once without posting anything.
     */
    public static void setWeatherImage(LottieAnimationImageView lottieAnimationImageView, JsonAnimBean weatherAnimBean) {
        if (lottieAnimationImageView == null)
            return;

        lottieAnimationImageView.post(new Runnable() {
            @Override
            public void run() {
                lottieAnimationImageView.setJsonAnimBean(weatherAnimBean);
                lottieAnimationImageView.playAnimation();
            }
        });
    }

    /**
     * Does the same deferred swap as the two-argument form, but with play false it cancels instead
     * of playing, which loads a new bean and leaves it stopped. Two calls posted one after the
     * other run in posting order, so the later call's bean and play state win.
     */
    public static void setWeatherImage(LottieAnimationImageView lottieAnimationImageView, JsonAnimBean weatherAnimBean, boolean play) {
        if (lottieAnimationImageView == null)
            return;

        lottieAnimationImageView.post(new Runnable() {
            @Override
            public void run() {
                lottieAnimationImageView.setJsonAnimBean(weatherAnimBean);
                if (play) {
                    lottieAnimationImageView.playAnimation();
                } else {
                    lottieAnimationImageView.cancelAnimation();
                }

            }
        });
    }

    /**
     * Returns the life index icon, or -1 when the index has no icon.
     */
    public static int getActivityWeatherIcon(int index) {
        // This -1 is returned for any index without a case, for example 2, 7 or 152, and -1 is not
        // a valid resource id, so callers must test for it before loading the icon. The negative
        // keys -12, -11, -10 and -3 are valid alongside 1 to 151. The numbers inside the mipmap
        // names do not follow the index: index 1 gives ic_life_index2_running.
        int resId = -1;
        switch (index) {
            case -12:// mold
                resId = R.mipmap.ic_life_index62_mold;
                break;
            case -11:// grass pollen
                resId = R.mipmap.ic_life_index52_grass_pollen;
                break;
            case -10:// air quality
                resId = R.mipmap.ic_life_index24_air_quality;
                break;
            case -3:// flying
                resId = R.mipmap.ic_life_index1_flight;
                break;
            case 1:// running
                resId = R.mipmap.ic_life_index2_running;
                break;
            case 3:// hiking
                resId = R.mipmap.ic_life_index57_hiking_forecast;
                break;
            case 4:// bike riding
                resId = R.mipmap.ic_life_index3_bicycling;
                break;
            case 5:// go golfing
                resId = R.mipmap.ic_life_index50_golf;
                break;
            case 6:// play tennis
                resId = R.mipmap.ic_life_index73_tennis;
                break;
            case 8:// outdoor concert
                resId = R.mipmap.ic_life_index38_outdoor_concert;
                break;
            case 9:// fly kite
                resId = R.mipmap.ic_life_index60_kite_flying;
                break;
            case 10:// swimming
                resId = R.mipmap.ic_life_index4_pool;
                break;
            case 12:// stargazing
                resId = R.mipmap.ic_life_index69_stargazing;
                break;
            case 13:// fishing
                resId = R.mipmap.ic_life_index6_fishing;
                break;
            case 14:// construction
                resId = R.mipmap.ic_life_index39_construction;
                break;
            case 15:// ski weather
                resId = R.mipmap.ic_life_index7_ski_weather;
                break;
            case 16:// heart
                resId = R.mipmap.ic_life_index8_heart;
                break;
            case 17:// mosquito
                resId = R.mipmap.ic_life_index9_mosquito;
                break;
            case 18:// dander
                resId = R.mipmap.ic_life_index10_dander;
                break;
            case 20:// go hunting
                resId = R.mipmap.ic_life_index58_hunting_forecast;
                break;
            case 21:// arthritis
                resId = R.mipmap.ic_life_index13_arthritis;
                break;
            case 23:// asthma
                resId = R.mipmap.ic_life_index27_asthma;
                break;
            case 24:// bbq index
                resId = R.mipmap.ic_life_index30_outdoor_barbecue;
                break;
            case 25:
                resId = R.mipmap.ic_life_index14_common;
                break;
            case 26:// flu
                resId = R.mipmap.ic_life_index47_flu_forecast;
                break;
            case 27:// headache
                resId = R.mipmap.ic_life_index15_headache;
                break;
            case 29:// outdoor
                resId = R.mipmap.ic_life_index66_outdoor;
                break;
            case 32:// field readiness
                resId = R.mipmap.ic_life_index46_field_readiness;
                break;
            case 33:// grass growing
                resId = R.mipmap.ic_life_index51_grass_growing;
                break;
            case 36:// home energy efficiency
                resId = R.mipmap.ic_life_index44_home_energy_efficiency;
                break;
            case 37:// fuel
                resId = R.mipmap.ic_life_index16_fuel;
                break;
            case 38:// composting
                resId = R.mipmap.ic_life_index37_composting;
                break;
            case 39:// shopping
                resId = R.mipmap.ic_life_index17_shopping;
                break;
            case 40:// thirst
                resId = R.mipmap.ic_life_index18_thirst;
                break;
            case 41:// thirst
                resId = R.mipmap.ic_life_index19_thirst;
                break;
            case 42:// hair frizz
                resId = R.mipmap.ic_life_index53_hair_frizz;
                break;
            case 43:// dog walking
                resId = R.mipmap.ic_life_index20_dog;
                break;
            case 44:// COPD
                resId = R.mipmap.ic_life_index40_copd_forecast;
                break;
            case 100:// morning exercise
                resId = R.mipmap.ic_life_index64_morning_exercise;
                break;
            case 101:// clothing
                resId = R.mipmap.ic_life_index35_clothing_index;
                break;
            case 103:// comfort level
                resId = R.mipmap.ic_life_index36_comfort_index;
                break;
            case 104:// car wash index
                resId = R.mipmap.ic_life_index33_car_washing;
                break;
            case 105:// heat stroke
                resId = R.mipmap.ic_life_index56_heat_stroke;
                break;
            case 107:// clothes drying
                resId = R.mipmap.ic_life_index34_clothes_drying;
                break;
            case 108:// air pollution
                resId = R.mipmap.ic_life_index23_air_pollution;
                break;
            case 109:// tourism
                resId = R.mipmap.ic_life_index74_tourism;
                break;
            case 110:// air conditioning
                resId = R.mipmap.ic_life_index22_conditioning;
                break;
            case 112:// sun protection
                resId = R.mipmap.ic_life_index71_sun_protection;
                break;
            case 114:// rowing
                resId = R.mipmap.ic_life_index68_rowing;
                break;
            case 115:// traffic
                resId = R.mipmap.ic_life_index75_traffic;
                break;
            case 116:// road conditions
                resId = R.mipmap.ic_life_index67_road_conditions;
                break;
            case 117:// take an umbrella
                resId = R.mipmap.ic_life_index76_umbrella;
                break;
            case 118:// hairdressing
                resId = R.mipmap.ic_life_index54_hairdressing;
                break;
            case 119:// nightlife
                resId = R.mipmap.ic_life_index65_nightlife;
                break;
            case 120:// beer index
                resId = R.mipmap.ic_life_index32_beer_index;
                break;
            case 122:// makeup
                resId = R.mipmap.ic_life_index61_makeup;
                break;
            case 123:// wind chill
                resId = R.mipmap.ic_life_index78_wind_chill;
                break;
            case 124:// mood
                resId = R.mipmap.ic_life_index63_mood;
                break;
            case 125:// exercise
                resId = R.mipmap.ic_life_index45_exercise_index;
                break;
            case 126:// dating index
                resId = R.mipmap.ic_life_index41_dating_index;
                break;
            case 127:// allergy index
                resId = R.mipmap.ic_life_index25_allergy_index;
                break;
            case 128:// beach
                resId = R.mipmap.ic_life_index31_beach_index;
                break;
            case 129:// sunglasses
                resId = R.mipmap.ic_life_index72_sunglasses;
                break;
            case 132:// hypertension
                resId = R.mipmap.ic_life_index59_hypertension;
                break;
            case 133:// dryness index
                resId = R.mipmap.ic_life_index43_dryness_index;
                break;
            case 134:// apparent temperature
                resId = R.mipmap.ic_life_index26_apparent_temperature;
                break;
            case 136:// food poisoning index
                resId = R.mipmap.ic_life_index48_food_poisoning;
                break;
            case 138:// heat
                resId = R.mipmap.ic_life_index55_heat;
                break;
            case 139:// discomfort
                resId = R.mipmap.ic_life_index42_discomfort_index;
                break;
            case 140:// ultraviolet intensity
                resId = R.mipmap.ic_life_index77_uv_index;
                break;
            case 141:// pipe freeze
                resId = R.mipmap.ic_life_index49_pipe_freeze;
                break;
            case 142:// atmospheric dispersion
                resId = R.mipmap.ic_life_index29_atmospheric_dispersion;
                break;
            case 150:// lung function
                resId = R.mipmap.ic_life_index28_lung_disorder;
                break;
            case 151:// stroke
                resId = R.mipmap.ic_life_index70_stroke;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Buckets an AQI into levels 0 to 5, with inclusive upper bounds of 50, 100, 150, 200 and 250,
     * and 5 for anything above 250. Examples: 50 gives 0, 51 gives 1, 201 gives 4 and 300 gives 5.
     * Only upper bounds are tested, from the lowest upward, so zero and negative values land in
     * level 0.
     */
    public static int getAirLevel(int aqi) {
        if (aqi <= 50) {
            return 0;
        }
        if (aqi <= 100) {
            return 1;
        }
        if (aqi <= 150) {
            return 2;
        }
        if (aqi <= 200) {
            return 3;
        }
        if (aqi <= 250) {
            return 4;
        }
        return 5;
    }

    /**
     * Returns the display's density bucket in dots per inch, for example 480 on an xxhdpi device.
     * This is the same value that isOldSmallPhone compares against DENSITY_XHIGH.
     */
    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Loads the drawable through ContextCompat and tints it with color, which must be a resolved
     * ARGB int, not a colour resource id. DrawableCompat.setTint replaces any tint the drawable
     * already had. If loading gives null, null is returned with no tint applied.
     */
    public static Drawable getDrawable(Context context, int resId, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            DrawableCompat.setTint(drawable, color);
        }
        return drawable;
    }

    /**
     * Judge whether it is an old small Android phone
     */
    public static boolean isOldSmallPhone(Context context) {
        // The decision rests only on screen density; the pixel size of the screen is not read. A
        // densityDpi of 320 (DENSITY_XHIGH) or lower returns true, so 240 or 320 give true while
        // 420 or 480 give false.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm.densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            return true;
        }
        return false;
    }

    /**
     * Draws the whole content of a scroll view, including parts scrolled off screen, into one
     * bitmap as wide as the view and as tall as the summed child heights. The parameter named
     * bitmap is the scroll view itself. The view must already be laid out: a width of 0 or a total
     * child height of 0 makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap getScrollViewBitmap(NestedScrollView bitmap) {
        int h = 0;
        Bitmap croppedBitmap = null;
        // get scrollView height
        for (int i = 0; i < bitmap.getChildCount(); i++) {
            // A NestedScrollView accepts only one direct child, so this loop yields that child's
            // full height. That height can exceed the height the scroll view shows on screen.
            h += bitmap.getChildAt(i).getHeight();
        }
        // create bitmap
        croppedBitmap = Bitmap.createBitmap(bitmap.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(croppedBitmap);
        // Drawing the child rather than the scroll view paints the child from its own top, with no
        // scroll offset and no clipping to the viewport, so content scrolled out of view still
        // appears in the bitmap.
        if (bitmap.getChildCount() > 0) {
            bitmap.getChildAt(0).draw(canvas);
        } else {
            bitmap.draw(canvas);
        }
        return croppedBitmap;
    }

    /**
     * Returns a new bitmap: bottomBitmap with overlayBitmap drawn over it, leaving both inputs
     * unchanged. It returns null if either input is null or recycled. The overlay is scaled to the
     * bottom's full size whatever its aspect ratio; for example, a 100x50 overlay on a 400x300
     * bottom is stretched 4 times across and 6 times down.
     */
    public static Bitmap mergeBitmap(Bitmap bottomBitmap, Bitmap overlayBitmap) {
        if (bottomBitmap == null || bottomBitmap.isRecycled() || overlayBitmap == null || overlayBitmap.isRecycled()) {
            return null;
        }

        // copy with mutable true is needed because a Canvas can only draw into a mutable bitmap.
        // Drawing into the copy also leaves the caller's bottom image untouched.
        Bitmap bitmap = bottomBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        // stretch the overlay over the whole bottom bitmap
        Rect dstRect = new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight());
        // A null Paint draws with default settings at full opacity, so the overlay's own alpha
        // channel decides how much of the bottom shows through.
        canvas.drawBitmap(overlayBitmap, new Rect(0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight()), dstRect, null);
        return bitmap;
    }

    /**
     * Reads the view through its drawing cache. Enabling and building the cache renders the view,
     * getDrawingCache hands back that rendering, and Bitmap.createBitmap makes the returned
     * immutable bitmap before the cache is turned off again. If any step throws, the stack trace
     * is printed and null is returned, so callers must handle a null result.
     */
    public static Bitmap getWindowBitmap(View view) {
        Bitmap bitmap = null;
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns the status bar height plus the theme's action bar size, both in pixels. For example,
     * on a screen with density 3 that has a 24dp status bar and a 56dp action bar, the result is
     * 72 + 168 = 240.
     */
    public static int getStatusBarHeight(Context context) {
        // The status bar height is looked up by name among the platform's dimen resources.
        // getIdentifier gives 0 when no such resource exists, and getDimensionPixelSize(0) then
        // throws Resources.NotFoundException, so this depends on the platform defining
        // status_bar_height.
        int statusHeight = context.getResources().getDimensionPixelSize(
                context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        int actionBarSize = 0;
        TypedValue typedValue = new TypedValue();
        // If the theme does not resolve actionBarSize, that part of the sum stays 0 and only the
        // status bar height is returned.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // complexToDimensionPixelSize unpacks the dimension stored in typedValue.data and
            // converts it to whole pixels with the display metrics; 56dp at density 2.0 gives 112.
            actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return actionBarSize + statusHeight;
    }

    /**
     * Writes the bitmap as PNG to cacheDir/Fenvaro/fileName and returns a content Uri for it. It
     * returns null for a null context, a null bitmap, an empty name, or any exception.
     */
    public static Uri saveBitMapToFile(Context context, String fileName, Bitmap bitmap, boolean overwrite) {
        if (context == null || bitmap == null)
            return null;
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        FileOutputStream fos = null;
        try {
            // The file lives in a fixed subfolder of the app cache directory, and mkdir creates
            // only that one level. A fileName containing a path separator therefore points into a
            // folder that does not exist, so opening the stream fails and the method returns null.
            String savePathString = context.getCacheDir() + "/Fenvaro/" + fileName;
            File saveFileDir = new File(context.getCacheDir() + "/Fenvaro/");
            if (!saveFileDir.exists()) {
                saveFileDir.mkdir();
            }
            File saveFile = new File(savePathString);
            // an existing file is reused unless overwriting is requested
            if (!saveFile.exists() || overwrite) {
                // Deleting first and then opening a fresh FileOutputStream gives a file holding
                // only the new PNG bytes. The result of delete is ignored, which is harmless when
                // the file did not exist.
                saveFile.delete();
                fos = new FileOutputStream(saveFile);
                // PNG is lossless, so the encoder ignores the quality value of 100. flush pushes
                // out any buffered bytes before the stream is closed in finally.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }

            // This log and the Uri below are reached both after a write and when an existing file
            // was kept because overwrite was false. In the second case the returned Uri points at
            // whatever image was saved earlier under that name.
            Log.i("FileSave", "saveDrawableToFile " + fileName + " success, save path is " + savePathString);
            // The FileProvider authority passed here is the package name, so a provider with
            // exactly that authority, and a paths entry covering this cache subfolder, must be
            // declared. Otherwise getUriForFile throws IllegalArgumentException and the catch
            // returns null.
            return FileProvider.getUriForFile(context, context.getPackageName(), saveFile);
        } catch (Exception e) {
            Log.e("FileSave", "saveDrawableToFile: "+fileName+" , error", e );
            return null;
        } finally {
            // finally runs after the return value has been computed, so the stream is closed on
            // both success and failure. A failure to close is only logged and does not change the
            // Uri or null already chosen.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e1) {
                    Log.e("FileSave", "saveDrawableToFile, close error", e1);
                }
            }
        }
    }

    /**
     * Decodes a raster resource, makes a mutable ARGB_8888 copy, and draws that copy onto itself
     * at the origin through the given paint, so the paint's effects, such as a colour filter, are
     * applied over the decoded pixels. The draw filter turns on bitmap filtering and anti-aliasing
     * for that draw. resId must name an encoded image such as PNG, because the result of
     * decodeResource is used without a null check.
     */
    public static Bitmap getDrawableById(Context context, int resId, Paint paint) {

        BitmapFactory.Options opt = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, opt);
        // decodeResource returns an immutable bitmap unless inMutable is set, and these default
        // options leave it false. A Canvas needs a mutable bitmap, hence the copy.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        if (!bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
        return bitmap;
    }

    /**
     * Picks a gradient drawable from the weather code and the time of day. Most groups have a day
     * drawable and a night drawable, but 11 and 37 return gradient_7 whatever isDay is. The groups
     * differ from getWeatherJsonBackground: here 6 joins 7 and 8 on gradient_5/6, and 25 joins the
     * rain pair gradient_9/10. Example: code 25 with isDay false returns gradient_10.
     */
    public static int getGradientBackground(int weatherCode, boolean isDay) {
        switch (weatherCode) {
            // Code 1 and any unlisted code, including 2 to 5, 30 to 34, 45 and 46, get gradient_1
            // by day and gradient_2 by night. Every branch returns, so nothing is needed after the
            // switch.
            case 1:
            default:
                if (isDay) {
                    return R.drawable.gradient_1;
                } else {
                    return R.drawable.gradient_2;
                }
            case 35:
            case 36:
            case 38: {
                if (isDay) {
                    return R.drawable.gradient_3;
                } else {
                    return R.drawable.gradient_4;
                }
            }
            case 25:
            case 26:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18: {
                if (isDay) {
                    return R.drawable.gradient_9;
                } else {
                    return R.drawable.gradient_10;
                }
            }
            case 37: {
                return R.drawable.gradient_7;
            }
            case 11: {
                return R.drawable.gradient_7;
            }
            case 43:
            case 44:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 29: {
                if (isDay) {
                    return R.drawable.gradient_11;
                } else {
                    return R.drawable.gradient_12;
                }
            }
            case 6:
            case 7:
            case 8: {
                if (isDay) {
                    return R.drawable.gradient_5;
                } else {
                    return R.drawable.gradient_6;
                }
            }
            // Codes 39 to 42 have their own block but reach the same pair, gradient_9 and
            // gradient_10, as the rain codes 12 to 18 above.
            case 39:
            case 40:
            case 41:
            case 42: {
                if (isDay) {
                    return R.drawable.gradient_9;
                } else {
                    return R.drawable.gradient_10;
                }
            }

        }
    }

    /**
     * Lets content draw under both system bars. The two layout flags extend the decor view behind
     * the status bar and the navigation bar, LAYOUT_STABLE keeps the insets reported to views the
     * same while bars show or hide, and both bar colours become transparent. Views that must stay
     * clear of the bars have to handle window insets themselves.
     */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        int vis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        // setSystemUiVisibility replaces all earlier flags rather than adding to them, so a later
        // call such as the one in changeNavigationButtonColor drops the LAYOUT_STABLE set here.
        window.getDecorView().setSystemUiVisibility(vis);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Makes the navigation bar transparent, with dark buttons and content laid out behind it. It
     * sets no status bar colour and leaves out SYSTEM_UI_FLAG_LAYOUT_STABLE.
     * SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR takes effect from API 26.
     */
    public static void changeNavigationButtonColor(Window window) {
        int statusColor = Color.TRANSPARENT;
        // setNavigationBarColor has no effect while FLAG_TRANSLUCENT_NAVIGATION is set, so the
        // flag is cleared before the colour is applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // lay out behind the system bars and use dark navigation bar buttons
        int flags = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flags);

        // let the window draw the system bar backgrounds itself
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // The colour is set last, once both flag changes it depends on are in place.
        window.setNavigationBarColor(statusColor);
    }

    /**
     * Turns off shifting mode in a BottomNavigationView by writing the menu view's private
     * mShiftingMode field through reflection and then calling setShifting(false) on each item. The
     * first child is cast to BottomNavigationMenuView, and a ClassCastException from that cast is
     * not caught. If the class has no such field, the NoSuchFieldException is printed and the
     * whole item loop is skipped.
     */
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView navigationView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        try {
            Field shiftingModel = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingModel.setAccessible(true);
            shiftingModel.setBoolean(menuView, false);
            // Access is switched back off after the write; the value just written stays in the
            // object.
            shiftingModel.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                itemView.setShifting(false);
                // setChecked is called with each item's own current state, so the item reapplies
                // its checked styling without changing which item is selected.
                itemView.setChecked(itemView.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a modal dropdown list of menu items anchored to a view, and dims the activity window
     * to 70% opacity until the popup is dismissed. A null or empty list shows nothing and leaves
     * the window undimmed. On a click the listener receives the popup, the adapter and the
     * position, which lets it dismiss the popup or read the chosen item.
     */
    public static <T> void showMenuItemsPopupWindow(Activity activity, List<MenuItemBean<T>> list, View anchor, OnMenuItemClickListener listener) {
        if(list == null || list.isEmpty())
            return;

        final ListPopupWindow popupWindow = new ListPopupWindow(activity);

        final MenuListAdapter adapter = new MenuListAdapter(activity, true, list);
        popupWindow.setAdapter(adapter);

        popupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        popupWindow.setAnchorView(anchor);

        Drawable drawable = activity.getResources().getDrawable(R.drawable.background_popup_window);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setDropDownGravity(Gravity.START | Gravity.BOTTOM);
        // The horizontal offset is 50 raw pixels, so the same shift looks smaller on denser
        // screens.
        popupWindow.setHorizontalOffset(50);
        // A modal popup receives all touch and key input, and a touch outside its content
        // dismisses it. That dismissal runs the listener below, which removes the dimming.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listener is not null-checked, so a null listener only fails when an item is
                // clicked.
                listener.OnItemClick(popupWindow, adapter, position);
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismissal, adapter.stopLocationAnim is called and the window alpha is set
                // back to 1.0, undoing the dimming applied after show.
                adapter.stopLocationAnim(activity);
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);

            }
        });

        // Both listeners are registered before show, so any dismissal after this point restores
        // the window. The dimming is applied only after the popup has been shown.
        popupWindow.show();

        // dim the window while the popup is shown
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The alpha on the activity window's LayoutParams fades the whole window with its content;
        // 0.7 leaves it 70% opaque. The value takes effect only when it is written back with
        // setAttributes.
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Sets only the navigation bar colour. The colour appears only when the window draws system
     * bar backgrounds and FLAG_TRANSLUCENT_NAVIGATION is not set, which is the state
     * changeNavigationButtonColor arranges.
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    /**
     * Applies the same layout flags and transparent status bar as the one-argument initStatusBar,
     * but gives the navigation bar the passed ARGB colour instead of making it transparent.
     */
    public static void initStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        int vis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(vis);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(color);
    }

}
