/*
 * Converts raw forecast values (Celsius, km/h, millimetres, millibars, kilometres) into the units
 * chosen in SettingConfigure, either as bare ints or as display strings with a unit suffix. It
 * also sorts weather icon codes into rain, snow, sunny and thunder, trims hourly and daily lists
 * to the period in progress, formats reminder times and builds smoothed Bezier paths for
 * temperature charts. A few Android helpers cover asset reading, connectivity, the soft keyboard
 * and the navigation bar colour. Every member is static and keeps no state of its own. Value, unit
 * and label methods that belong together read the same setting, so their outputs agree.
 */
package com.fenvaro.weather.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.DailyWeatherEntity;
import ixsanix.app.weather.base.entities.HourlyWeatherEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.BezierLinePoint;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WeatherTool {

    /**
     * Standard F = C × 1.8 + 32, then the int cast truncates toward zero, so 20.5 °C gives 68.9
     * and returns 68, and -18.5 °C gives -1.3 and returns -1.
     */
    public static int temperatureC2F(double temperatureC) {
        return (int) (32 + 1.8 * temperatureC);
    }

    /**
     * Setting 0 means Celsius; any other stored value falls through to the Fahrenheit symbol,
     * matching the isC checks in the methods below.
     */
    public static String getTemperatureUnit() {
        return SettingConfigure.getTemperatureUnit() == 0 ? "℃" : "℉";
    }

    public static String getTemperatureWithUnit(double temperatureC) {
        int celsiusOrFahrenheit = SettingConfigure.getTemperatureUnit();

        boolean isC = celsiusOrFahrenheit == 0;

        // Celsius is truncated, not rounded, so 21.9 shows as 21; Fahrenheit goes through
        // temperatureC2F with the same truncation.
        int temp = isC ? (int) temperatureC : temperatureC2F(temperatureC);
        // The result looks like "21°C", with digits formatted for the default locale.
        return String.format(Locale.getDefault(), "%d°", temp) + (isC ? "C" : "F");
    }

    /** A value that the forecast doesn't give (NaN) shows as "-", here, in getWindSpeedWithUnit and getRainSnowValueWithUnit. */
    public static String getTemperature(double temperatureC) {
        if (Double.isNaN(temperatureC)) return "-";
        int celsiusOrFahrenheit = SettingConfigure.getTemperatureUnit();

        boolean isC = celsiusOrFahrenheit == 0;

        int temp = isC ? (int) temperatureC : temperatureC2F(temperatureC);
        return String.format("%d°", temp);
    }

    /**
     * Numeric counterpart of getTemperature, used by both chart builders below so plotted points
     * follow the same unit and truncation as the labels.
     */
    public static int getTemperatureValue(double temperatureC) {
        int celsiusOrFahrenheit = SettingConfigure.getTemperatureUnit();

        boolean isC = celsiusOrFahrenheit == 0;

        return isC ? (int) temperatureC : temperatureC2F(temperatureC);
    }

    public static String getVisibilityValueWithUnit(double km) {
        // Visibility unit 1 keeps kilometres; every other setting value, including 0, divides by
        // 1.609 and shows miles, so 10 km becomes "6 miles".
        String unit = (int) km + " km";
        if (SettingConfigure.getVisibilityUnit() != 1) {
            unit = (int) (km / 1.609f) + " miles";
        }
        return unit;
    }

    /**
     * Input is millibars. Unit 1 multiplies by 0.0295, so 1013 gives "29inHg"; 2 multiplies by
     * 0.75, giving "759mmHg"; 3 multiplies by 100, giving "101300Pa"; any other value keeps
     * "1013mb". Each result is truncated.
     */
    public static String getPressureValueWithUnit(double mbValue) {
        int pressureUnit = SettingConfigure.getPressureUnit();
        switch (pressureUnit) {
            case 1:
                return (int) (mbValue * 0.0295) + "inHg";
            case 2:
                return (int) (mbValue * 0.75) + "mmHg";
            case 3:
                return (int) (mbValue * 100) + "Pa";
            default:
                return (int) (mbValue * 1) + "mb";
        }
    }

    public static String getRainSnowValueWithUnit(double mmValue) {
        if (Double.isNaN(mmValue)) return "-";
        // The centimetre branch truncates the millimetres before dividing, so 9.8 mm shows "0 cm"
        // and 25 mm "2 cm"; the inch branch turns mm into cm and divides by 2.54, so 50 mm gives
        // 1.97 and shows "1 in".
        String unit = (int) mmValue + " mm";
        if (SettingConfigure.getRainFallUnit() == 1) {
            unit = ((int) mmValue) / 10 + " cm";
        } else if (SettingConfigure.getRainFallUnit() == 2) {
            unit = (int) ((mmValue / 10) / 2.54f) + " in";
        }
        return unit;
    }

    /**
     * Same conversions and truncation as getRainSnowValueWithUnit but without a suffix;
     * getRainSnowUnit supplies the matching label from the same setting.
     */
    public static int getRainSnowValue(double mmValue) {
        int rs = (int) mmValue;
        if (SettingConfigure.getRainFallUnit() == 1) {
            rs = rs / 10;
        } else if (SettingConfigure.getRainFallUnit() == 2) {
            rs = (int) ((mmValue / 10) / 2.54f);
        }
        return rs;
    }

    /**
     * Setting 1 is centimetres, 2 is inches and anything else is millimetres, the same mapping as
     * the two methods above.
     */
    public static String getRainSnowUnit() {
        if (SettingConfigure.getRainFallUnit() == 1) {
            return "cm";
        } else if (SettingConfigure.getRainFallUnit() == 2) {
            return "in";
        }
        return "mm";
    }

    public static String getSnowValueWithUnit(double mmValue) {
        // The input is scaled as centimetres here: 3.5 gives "35 mm", "3 cm" or "1 in" (3.5 / 2.54
        // = 1.38), depending on the rain-fall setting.
        String unit = (int) (mmValue * 10) + " mm";
        if (SettingConfigure.getRainFallUnit() == 1) {
            unit = (int) (mmValue) + " cm";
        } else if (SettingConfigure.getRainFallUnit() == 2) {
            unit = (int) (mmValue / 2.54f) + " in";
        }
        return unit;
    }

    /**
     * 0 is km/h, 1 is miles/h and any other value is m/s; getWindSpeed and getWindSpeedWithUnit
     * use the same switch, so label and number agree.
     */
    public static String getWindUnit() {
        int unit = SettingConfigure.getWindUnit();
        switch (unit) {
            case 0:
                return "km/h";
            case 1:
                return "miles/h";
            default:
                return "m/s";
        }
    }

    public static String getWindSpeedWithUnit(double kmhValue) {
        if (Double.isNaN(kmhValue)) return "-";
        int unit = SettingConfigure.getWindUnit();
        switch (unit) {
            case 0:
                return (int) kmhValue + " km/h";
            case 1:
                // Example: 36 km/h gives 22.37 and shows "22 miles/h"; the m/s branch divides by
                // 3.6 and shows "10 m/s".
                return (int) (kmhValue / 1.609) + " miles/h";
            default:
                return (int) (kmhValue / 3.6) + " m/s";
        }
    }

    /**
     * Bare number in the unit getWindUnit names for the current setting, truncated the same way as
     * the labelled version.
     */
    public static int getWindSpeed(double kmhValue) {
        int unit = SettingConfigure.getWindUnit();
        switch (unit) {
            case 0:
                return (int) kmhValue;
            case 1:
                return (int) (kmhValue / 1.609);
            default:
                return (int) (kmhValue / 3.6);
        }
    }

    /**
     * Theme 0 follows the sun. Daylight is the inclusive span from sunrise to sunset, compared
     * with the current wall clock in milliseconds, and a missing forecast counts as light. Theme 1
     * always returns true. Any other theme value, and theme 0 outside that span, returns false.
     */
    public static boolean isLight(DailyWeatherEntity todayForecast) {
        int theme = SettingConfigure.getTheme();
        if (theme == 0) {
            if (todayForecast == null) return true;
            long currentTime = System.currentTimeMillis();
            long sunrise = todayForecast.getSunriseTime();
            long sunset = todayForecast.getSunsetTime();
            if (sunrise <= currentTime && currentTime <= sunset) return true;
        } else if (SettingConfigure.getTheme() == 1) {
            return true;
        }
        return false;
    }


    /**
     * readLine drops line terminators, so a multi-line asset comes back as one joined string. Any
     * failure, including a missing file, is printed and yields "", the same result as an empty
     * asset. The try-with-resources closes both readers on every path.
     */
    public static String getFromAssets(Context context, String filePath) {
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(filePath));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line;
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns true only when an active network exists and reports both isConnected and state
     * CONNECTED; a missing service, no active network or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    if (info.isConnected()) {
                        if (info.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static void closeKeyboard(Activity activity) {
        if (null == activity) {
            return;
        }
        // peekDecorView returns null when the window has no decor view yet, and in that case the
        // method does nothing.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            // Clearing focus first leaves no view holding input focus; hideSoftInputFromWindow
            // then uses the decor view's window token to identify the window whose keyboard to
            // hide.
            view.clearFocus();
            InputMethodManager inputManger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManger != null) {
                inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Null counts as empty, so the filter and lookup methods below can pass a missing list without
     * their own null check.
     */
    public static boolean isEmpty(List list) {
        boolean isEmpty = false;
        if (null == list || list.isEmpty()) {
            isEmpty = true;
        }

        return isEmpty;
    }

    /**
     * Icon codes are compared as raw ints. The sets overlap: 29 also counts as snow, and 15, 16
     * and 17 also count as thunder, so more than one of these checks can be true for the same
     * code.
     */
    public static boolean isRain(int icon) {
        return icon == 12 || icon == 13 || icon == 14 || icon == 15 || icon == 16 || icon == 17
                || icon == 18 || icon == 26 || icon == 29 || icon == 39 || icon == 40 || icon == 41 || icon == 42;
    }

    public static boolean isSnow(int icon) {
        return 19 == icon || 22 == icon || 29 == icon;
    }

    /**
     * Codes 1 to 6 and 30 to 34. None of them appears in the rain, snow or thunder sets.
     */
    public static boolean isSunny(int icon) {
        return icon == 1 || icon == 2 || icon == 3 || icon == 4 || icon == 5 || icon == 6 ||
                icon == 30 || icon == 31 || icon == 32 || icon == 33 || icon == 34;
    }

    public static boolean isThunder(int icon) {
        return 15 == icon || 16 == icon || 17 == icon;
    }

    /**
     * Scans the shared WeatherData list in order. On the first city flagged as located, it stores
     * that city's id through SettingConfigure and then returns true, so a call can change a
     * setting. A null or empty list returns false without touching the setting.
     */
    public static boolean isExistLocatedCity() {
        if (isEmpty(WeatherData.getWeatherDataList())) return false;
        for (int i = 0; i < WeatherData.getWeatherDataList().size(); i++) {
            WeatherData data = WeatherData.getWeatherDataList().get(i);
            CityEntity mCityEntity = data.getCityEntity();
            if (mCityEntity.isLocatedCity()) {
                SettingConfigure.saveLocationCityId(mCityEntity.getCityId());
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the period in progress by finding the first entry whose time is at or after now and
     * starting one entry before it. With entries at 08:00, 09:00 and 10:00 and now 09:30, index 2
     * matches and the result starts at 09:00. If the first entry is already at or after now, or no
     * entry is, the full list comes back. Non-empty results are subList views backed by the
     * argument, while null or empty input gets a fresh list.
     */
    public static List<DailyWeatherEntity> filterDailyWeathers(List<DailyWeatherEntity> dailyWeatherEntities) {
        if (isEmpty(dailyWeatherEntities)) return new ArrayList<>();
        for (int i = 0; i < dailyWeatherEntities.size(); i++) {
            DailyWeatherEntity dailyWeatherEntity = dailyWeatherEntities.get(i);
            if (dailyWeatherEntity.getTimeMillis() >= System.currentTimeMillis()) {
                if (i == 0) return dailyWeatherEntities.subList(0, dailyWeatherEntities.size());
                return dailyWeatherEntities.subList(i - 1, dailyWeatherEntities.size());
            }
        }
        return dailyWeatherEntities.subList(0, dailyWeatherEntities.size());
    }

    /**
     * Same rule as filterDailyWeathers applied to hourly entries: the hour that has started but
     * not yet ended stays first.
     */
    public static List<HourlyWeatherEntity> filterHourlyWeathers(List<HourlyWeatherEntity> hourlyWeatherEntities) {
        if (isEmpty(hourlyWeatherEntities)) return new ArrayList<>();
        for (int i = 0; i < hourlyWeatherEntities.size(); i++) {
            HourlyWeatherEntity hourlyWeatherEntity = hourlyWeatherEntities.get(i);
            if (hourlyWeatherEntity.getTimeMillis() >= System.currentTimeMillis()) {
                if (i == 0) return hourlyWeatherEntities.subList(0, hourlyWeatherEntities.size());
                return hourlyWeatherEntities.subList(i - 1, hourlyWeatherEntities.size());
            }
        }
        return hourlyWeatherEntities.subList(0, hourlyWeatherEntities.size());
    }

    /**
     * A null or empty time shows the "don't remind" string resource. Otherwise 24-hour mode shows
     * the stored text unchanged, and 12-hour mode converts it with transform24HourTo12.
     */
    public static String getDailyPushTime(Context context, boolean is24, String dailyTime) {
        if (TextUtils.isEmpty(dailyTime)) return context.getString(R.string.co_dont_remind);
        if (is24) {
            return dailyTime;
        } else {
            return transform24HourTo12(dailyTime);
        }
    }

    /**
     * Expects "H:MM". Input without a colon, or with non-numeric parts, throws. Hours below 12
     * return the input unchanged plus " AM"; otherwise 12 is subtracted except at noon, so "13:05"
     * becomes "1:05 PM" and "12:05" becomes "12:05 PM".
     */
    public static String transform24HourTo12(String dailyTime) {
        if (dailyTime == null) return "";
        String[] split = dailyTime.split(":");
        int h = Integer.parseInt(split[0]);
        // throws on a malformed minute part
        Integer.parseInt(split[1]);
        if (h < 12) {
            return dailyTime + " AM";
        } else return (h == 12 ? 12 : h - 12) + ":" + split[1] + " PM";
    }

    /**
     * Int codes 0 to 4, one for each of the five detail kinds named below.
     */
    public static final int FEEL_LIKE_TEMP = 0;
    public static final int WIND_SPEED = 1;
    public static final int RAIN_PROB = 2;
    public static final int RAIN_AMOUNT = 3;
    public static final int UV_INDEX = 4;


    /**
     * Plots one hourly temperature series as a smooth curve. It converts each hour's max and min
     * to the display unit and scales them to pixels using the extremes of both series together. It
     * then builds a Bezier path through the points. The high flag set to true plots the min
     * values, and false plots the max values. The result holds the path, the points and one
     * boolean per hour.
     */
    public static BezierLinePoint makeHourlyBezierData(List<HourlyWeatherEntity> hourlys, boolean high) {
        List<Boolean> hasRain = new ArrayList<>();
        ArrayList<Integer> mMax = new ArrayList<>();
        ArrayList<Integer> mMin = new ArrayList<>();
        for (HourlyWeatherEntity dwe : hourlys) {
            int highLow = getTemperatureValue(dwe.getMaxTemperature());
            int min = getTemperatureValue(dwe.getMinTemperature());
            mMax.add(highLow);
            mMin.add(min);
        }

        for (int i = 0; i < mMax.size(); i++) {
            // Each flag is true when that hour's converted max is at least its converted min. The
            // list has one entry per hour whichever series is plotted.
            hasRain.add(mMax.get(i) >= mMin.get(i));
        }


        ArrayList<Integer> total = new ArrayList<>();
        total.addAll(mMax);
        total.addAll(mMin);
        // maxResult and minResult stay 0 when the list is empty
        int maxResult = 0;
        int minResult = 0;
        // The sentinels lie beyond ordinary temperatures, so the first element sets both results.
        // Extremes come from the max and min series together, so either series plots on the same
        // vertical scale.
        int maxSeen = Integer.MIN_VALUE + 1;
        int minSeen = Integer.MAX_VALUE;
        for (Integer tt : total) {
            if (tt > maxSeen) {
                maxResult = tt;
                maxSeen = maxResult;
            }
            if (tt < minSeen) {
                minResult = tt;
                minSeen = minResult;
            }
        }

        int DX = DisplayUtil.dp2px(60);
        int TempDY = DisplayUtil.dp2px(140);
        int padding = DisplayUtil.dp2px(30);

        // Pixels per degree: the shared range, times 0.8, divides the drawable height TempDY −
        // padding. A zero range, from equal values or an empty list, is forced to 1 to avoid
        // dividing by zero. Example at a scale where dp2px(n) is n: values from 10 to 20 give 8,
        // so tempf = 110 / 8 = 13.75.
        float tempYSpace = (maxResult - minResult) * 0.8f;
        if (tempYSpace == 0) tempYSpace = 1;
        float tempf = Math.abs(TempDY - padding) / tempYSpace;
        Log.d("makeHourlyBezierData2: ", tempYSpace + "___" + tempf + '_');


        List<PointF> mPointList = new ArrayList<>();
        List<PointF> mAuxiliaryPointList = new ArrayList<>();
        List<PointF> mBezierPointList = new ArrayList<>();
        List<PointF> mBezierPointCtrls = new ArrayList<>();
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        if (high) {
            for (int i = 0; i < mMin.size(); i++) {
                // Higher temperatures give a larger offset and so a smaller y, which is higher on
                // screen. Continuing the example, 20° gives offset 30 + 10 × 13.75 = 167.5 and y =
                // 140 − 111.7, truncated to 28, while 10° gives y = 140 − 20 = 120.
                float offset_y_ = padding + (mMin.get(i) - minResult) * tempf;
                float x = i * DX + padding;
                float y = (int) (TempDY - (offset_y_ / 1.5f));
                // In right-to-left layouts x starts at DX − padding and moves DX further left per
                // point, so at that scale points sit at 30, −30, −90 and so on.
                if (isRtl) {
                    x = DX - padding - i * DX;
                }

                PointF mPointF = new PointF(x, y);
                mPointList.add(mPointF);
            }
        } else {
            for (int i = 0; i < mMax.size(); i++) {
                float offset_y_ = padding + (mMax.get(i) - minResult) * tempf;
                float x = i * DX + padding;
                float y = (int) (TempDY - (offset_y_ / 1.5f));
                if (isRtl) {
                    x = DX - padding - i * DX;
                }

                PointF mPointF = new PointF(x, y);
                mPointList.add(mPointF);
            }
        }


        // Auxiliary points are the midpoints of consecutive data points, n − 1 of them for n
        // points; fewer than two points leave the list empty.
        for (int i = 0; i < mPointList.size(); i++) {
            if (i == mPointList.size() - 1) {
                break;
            }

            PointF p1 = mPointList.get(i);
            PointF p2 = mPointList.get(i + 1);
            PointF mPointF = new PointF((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
            mAuxiliaryPointList.add(mPointF);
        }

        // Midpoints of consecutive auxiliary points, n − 2 of them. For interior point i, the
        // entry at i − 1 lies between the two midpoints on either side of that point.
        for (int i = 0; i < mAuxiliaryPointList.size(); i++) {
            if (i == mAuxiliaryPointList.size() - 1) {
                break;
            }
            PointF p1 = mAuxiliaryPointList.get(i);
            PointF p2 = mAuxiliaryPointList.get(i + 1);
            PointF mTempF = new PointF((p2.x + p1.x) / 2, (p2.y + p1.y) / 2);
            mBezierPointList.add(mTempF);
        }

        // For each interior point, both neighbouring midpoints are shifted by the vector from that
        // midpoint-of-midpoints to the point itself, so the control segment passes through the
        // point. Controls are appended left then right, so interior point i owns indices 2(i − 1)
        // and 2(i − 1) + 1, giving 2(n − 2) controls.
        for (int i = 0; i < mPointList.size(); i++) {
            if (i == 0 || i == mPointList.size() - 1) {
                continue;
            }
            PointF lt = new PointF();
            PointF rt = new PointF();

            lt.x = mPointList.get(i).x - mBezierPointList.get(i - 1).x + mAuxiliaryPointList.get(i - 1).x;
            lt.y = mPointList.get(i).y - mBezierPointList.get(i - 1).y + mAuxiliaryPointList.get(i - 1).y;

            rt.x = mPointList.get(i).x - mBezierPointList.get(i - 1).x + mAuxiliaryPointList.get(i).x;
            rt.y = mPointList.get(i).y - mBezierPointList.get(i - 1).y + mAuxiliaryPointList.get(i).y;

            mBezierPointCtrls.add(lt);
            mBezierPointCtrls.add(rt);
        }

        // With fewer than three points there are no controls, and the early return at i = 0 hands
        // back an empty path. Otherwise the first segment is a quadratic through the left control
        // of point 1. Middle segments are cubics using the right control of point i and the left
        // control of point i + 1. The last segment is a quadratic using the final right control.
        Path path = new Path();
        for (int i = 0; i < mPointList.size(); i++) {
            if (i >= mBezierPointCtrls.size()) {
                return new BezierLinePoint(path, mPointList, hasRain);
            }
            if (i == 0) {
                path.moveTo(mPointList.get(i).x, mPointList.get(i).y);
                path.quadTo(mBezierPointCtrls.get(i).x, mBezierPointCtrls.get(i).y, mPointList.get(i + 1).x, mPointList.get(i + 1).y);
            } else if (i < mPointList.size() - 2) {
                path.cubicTo(mBezierPointCtrls.get(i * 2 - 1).x, mBezierPointCtrls.get(i * 2 - 1).y,
                        mBezierPointCtrls.get(i * 2).x, mBezierPointCtrls.get(i * 2).y, mPointList.get(i + 1).x, mPointList.get(i + 1).y);
            } else if (i == mPointList.size() - 2) {
                // The previous segment already ended at point n − 2, so this moveTo starts a new
                // contour at the same spot, and the final quadratic continues from there.
                path.moveTo(mPointList.get(i).x, mPointList.get(i).y);
                path.quadTo(mBezierPointCtrls.get(mBezierPointCtrls.size() - 1).x,
                        mBezierPointCtrls.get(mBezierPointCtrls.size() - 1).y,
                        mPointList.get(i + 1).x, mPointList.get(i + 1).y);
            }
        }

        return new BezierLinePoint(path, mPointList, hasRain);
    }

    /**
     * Daily counterpart of makeHourlyBezierData. Here high picks the max-temperature series and
     * false picks the min series, and only the chosen series sets the vertical scale. The range
     * factor is 1.0 and the height is 80 dp. The returned BezierLinePoint carries no per-point
     * flags.
     */
    public static BezierLinePoint makeDailyBezierData(List<DailyWeatherEntity> his, boolean high) {
        int DX = DisplayUtil.dp2px(60);
        int TempDY = DisplayUtil.dp2px(80);
        int padding = DisplayUtil.dp2px(30);
        // maxResult and minResult stay 0 when the list is empty
        int maxResult = 0;
        int minResult = 0;
        int maxSeen = Integer.MIN_VALUE + 1;
        int minSeen = Integer.MAX_VALUE;
        for (DailyWeatherEntity tt : his) {
            int temp = getTemperatureValue(tt.getMaxTemperature());
            if (!high) {
                temp = getTemperatureValue(tt.getMinTemperature());
            }
            if (temp > maxSeen) {
                maxResult = temp;
                maxSeen = maxResult;
            }
            if (temp < minSeen) {
                minResult = temp;
                minSeen = minResult;
            }
        }

        // At a scale where dp2px(n) is n, values from 15 to 25 give tempf = (80 − 30) / 10 = 5. So
        // 25° maps to offset 80 and y = 80 − 53.3, truncated to 26, and 15° maps to offset 30 and
        // y = 60.
        float tempYSpace = (maxResult - minResult) * 1.0f;
        if (tempYSpace == 0) tempYSpace = 1;
        float tempf = Math.abs(TempDY - padding) / tempYSpace;

        List<PointF> mPointList = new ArrayList<>();
        List<PointF> mAuxiliaryPointList = new ArrayList<>();
        List<PointF> mBezierPointList = new ArrayList<>();
        List<PointF> mBezierPointCtrls = new ArrayList<>();
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < his.size(); i++) {
            int mTemp = getTemperatureValue(his.get(i).getMaxTemperature());
            if (!high) {
                mTemp = getTemperatureValue(his.get(i).getMinTemperature());
            }

            float offset_y_ = padding + (mTemp - minResult) * tempf;
            float x = i * DX + padding;
            float y = (int) (TempDY - (offset_y_ / 1.5f));
            if (isRtl) {
                x = DX - padding - i * DX;
            }
            // Each series is scaled on its own range, and the low series is then moved a further
            // 50 dp down the canvas.
            if (!high) {
                y = y + DisplayUtil.dp2px(50);
            }

            PointF mPointF = new PointF(x, y);
            mPointList.add(mPointF);
        }

        for (int i = 0; i < mPointList.size(); i++) {
            if (i == mPointList.size() - 1) {
                break;
            }

            PointF p1 = mPointList.get(i);
            PointF p2 = mPointList.get(i + 1);
            PointF mPointF = new PointF((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
            mAuxiliaryPointList.add(mPointF);
        }

        for (int i = 0; i < mAuxiliaryPointList.size(); i++) {
            if (i == mAuxiliaryPointList.size() - 1) {
                break;
            }
            PointF p1 = mAuxiliaryPointList.get(i);
            PointF p2 = mAuxiliaryPointList.get(i + 1);
            PointF mTempF = new PointF((p2.x + p1.x) / 2, (p2.y + p1.y) / 2);
            mBezierPointList.add(mTempF);
        }

        // Same control-point construction as in the hourly builder; n points yield 2(n − 2)
        // controls, the count logged just below.
        for (int i = 0; i < mPointList.size(); i++) {
            if (i == 0 || i == mPointList.size() - 1) {
                continue;
            }
            PointF lt = new PointF();
            PointF rt = new PointF();

            lt.x = mPointList.get(i).x - mBezierPointList.get(i - 1).x + mAuxiliaryPointList.get(i - 1).x;
            lt.y = mPointList.get(i).y - mBezierPointList.get(i - 1).y + mAuxiliaryPointList.get(i - 1).y;

            rt.x = mPointList.get(i).x - mBezierPointList.get(i - 1).x + mAuxiliaryPointList.get(i).x;
            rt.y = mPointList.get(i).y - mBezierPointList.get(i - 1).y + mAuxiliaryPointList.get(i).y;

            mBezierPointCtrls.add(lt);
            mBezierPointCtrls.add(rt);
        }

        Log.d("initBezierData: ", mPointList.size() + "\n" +
                mAuxiliaryPointList.size() + "\n" +
                mBezierPointList.size() + "\n" +
                mBezierPointCtrls.size() + "--");

        // Path assembly matches the hourly version, including the empty path for fewer than three
        // points.
        Path path = new Path();
        for (int i = 0; i < mPointList.size(); i++) {
            if (i >= mBezierPointCtrls.size()) {
                return new BezierLinePoint(path, mPointList);
            }
            if (i == 0) {
                path.moveTo(mPointList.get(i).x, mPointList.get(i).y);
                path.quadTo(mBezierPointCtrls.get(i).x, mBezierPointCtrls.get(i).y, mPointList.get(i + 1).x, mPointList.get(i + 1).y);
            } else if (i < mPointList.size() - 2) {
                path.cubicTo(mBezierPointCtrls.get(i * 2 - 1).x, mBezierPointCtrls.get(i * 2 - 1).y,
                        mBezierPointCtrls.get(i * 2).x, mBezierPointCtrls.get(i * 2).y, mPointList.get(i + 1).x, mPointList.get(i + 1).y);
            } else if (i == mPointList.size() - 2) {
                path.moveTo(mPointList.get(i).x, mPointList.get(i).y);
                path.quadTo(mBezierPointCtrls.get(mBezierPointCtrls.size() - 1).x,
                        mBezierPointCtrls.get(mBezierPointCtrls.size() - 1).y,
                        mPointList.get(i + 1).x, mPointList.get(i + 1).y);
            }
        }

        return new BezierLinePoint(path, mPointList);
    }

    /**
     * Labels "0" to "11" in 12-hour mode or "0" to "23" in 24-hour mode, one string per hour.
     */
    public static List<String> makeHoursArray(boolean is24) {
        List<String> list = new ArrayList<>();
        int temp = 12;
        if (is24) temp = 24;
        for (int i = 0; i < temp; i++) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * resId must name a colour resource; it is resolved through the activity's resources and
     * applied to that activity window's navigation bar.
     */
    public static void setNavigationBarColor(Activity context, int resId) {
        Window window = context.getWindow();
        window.setNavigationBarColor(context.getResources().getColor(resId));
    }
}
