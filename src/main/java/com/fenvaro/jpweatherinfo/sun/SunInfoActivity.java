/*
 * Shows sunrise, sunset and twilight times for one place and day, and draws the sun's path for
 * that day. startAction puts the city name, time, time-zone ID and coordinates into the Intent.
 * onCreate reads them and calls initSunData, which builds cityInfo and sets the formatters' zone.
 * It then calls updateSunTimes, which needs both: it computes the times with the suncalc library,
 * fills the path view's fields and points, and writes the text fields. onCreate also adds an ad
 * container, which onDestroy hands back to AdsHelper and then clears.
 */
package com.fenvaro.jpweatherinfo.sun;

import app.ui.click.ManageClickListener;

import app.ui.click.SettingClickListener;

import app.util2.AppConfig;

import edgetoedge.EdgeToEdgeHelper;

import org.shredzone.commons.suncalc.SunTimes;

import suninfo.CalendarClickListener;
import suninfo.SunInfoInsetsListener;
import suninfo.SunMovePathClickListener;

import util.TimeUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.fenvaro.jpweatherinfo.R;
import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.jpweatherinfo.databinding.BaseCpActivityLibrarySunInfoBinding;
import com.fenvaro.jpweatherinfo.databinding.BaseCpFragmentSunInfoBinding;
import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日出日落时刻表
 */

public class SunInfoActivity extends AppCompatActivity {

    public BaseCpActivityLibrarySunInfoBinding binding;

    /**
     * startAction writes these keys and onCreate and initSunData read them; if only one side
     * changes, the reader falls back to its default.
     */
    public static final String KEY_CITY_NAME = "city_name";
    public static final String KEY_TIME = "key_time";
    public static final String KEY_TIME_ZONE = "key_zone";
    public static final String KEY_LAT = "key_lat";
    public static final String KEY_LONGITUDE = "key_lon";

    /**
     * Rebuilt by each initSunData call; updateSunTimes does nothing while it is null.
     */
    public CityInfo cityInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        //全面屏
        EdgeToEdge.enable(this);
        binding = BaseCpActivityLibrarySunInfoBinding.inflate(getLayoutInflater());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new SunInfoInsetsListener(this));
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EdgeToEdgeHelper.apply(getWindow());
        }
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new ManageClickListener(7, this));
        binding.includeInfoLayout.sunMovePathView.setOnClickListener(new SunMovePathClickListener(this));
        binding.ivCaledarSelect.setOnClickListener(new CalendarClickListener(this));
        binding.includeInfoLayout.tvCurTime.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.includeInfoLayout.tvCurTime.setOnClickListener(new SettingClickListener(7, this));
        // Without a time extra the current moment is used.
        long time = getIntent().getLongExtra(KEY_TIME, System.currentTimeMillis());
        String cityName = getIntent().getStringExtra(KEY_CITY_NAME);
        if (!TextUtils.isEmpty(cityName)) {
            binding.tvTitle.setText(cityName);
            binding.tvTitle.setSelected(true);
        }
        // initSunData must run first, because it creates cityInfo and sets the formatters' zone
        // that updateSunTimes relies on.
        initSunData(time);
        updateSunTimes();


        // The container is built only when the ad layout is empty and AppConfig.preferences is
        // loaded. The second childCount check adds it only if the layout is still empty after show
        // returns.
        if (binding.divAdLayout.getChildCount() <= 0 && AppConfig.preferences != null) {
            ViewGroup viewGroup = binding.divAdLayout;
            FrameLayout adsContainer = new FrameLayout(viewGroup.getContext());
            AdsHelper.AdsHelperProvider.get(ApplicationWeatherBase.getInstance()).show(viewGroup.getContext(), adsContainer);
            if (binding.divAdLayout.getChildCount() == 0) {
                binding.divAdLayout.addView(adsContainer);
            }

        }
    }

    public final void initSunData(long time) {
        cityInfo = new CityInfo();
        String timeZoneId = getIntent().getStringExtra(KEY_TIME_ZONE);
        // A missing extra falls back to the device zone. An unrecognised ID does not, because
        // TimeZone.getTimeZone returns GMT for IDs it does not know.
        TimeZone timeZone = timeZoneId == null ? null : TimeZone.getTimeZone(timeZoneId);
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        hourFormat.setTimeZone(timeZone);
        dateTimeFormat.setTimeZone(timeZone);

        cityInfo.mLatitude = getIntent().getDoubleExtra(KEY_LAT, 51.15);
        cityInfo.mLongitude = getIntent().getDoubleExtra(KEY_LONGITUDE, -1.81);

        // cityInfo is replaced by the factory result, built from the same coordinates, time and
        // zone.
        cityInfo = CityInfo.createCityInfo(
                getIntent().getDoubleExtra(KEY_LAT, 51.15),
                getIntent().getDoubleExtra(KEY_LONGITUDE, -1.81),
                time,
                timeZone);

        // dateFormat has no zone set, so both dates are formatted in the device zone; isToday is
        // true only when the two date strings match.
        String dateString = dateFormat.format(System.currentTimeMillis());
        String targetDateString = dateFormat.format(time);
        if (dateString.equals(targetDateString)) {
            binding.includeInfoLayout.sunMovePathView.isToday = true;
        } else {
            binding.includeInfoLayout.sunMovePathView.isToday = false;
        }
    }

    /**
     * In an English locale hourFormat yields text like "PM: 03:05", and dateTimeFormat gives a
     * 12-hour date-time; initSunData sets both to the city's zone.
     */
    public final SimpleDateFormat hourFormat = new SimpleDateFormat("a: hh:mm", Locale.getDefault());
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());

    public final void updateSunTimes() {
        if (cityInfo == null) {
            return;
        }
        long localLongTime = cityInfo.localTime; // 本地数据


        // The local date and time are read in the city's zone when cityInfo has one, and otherwise
        // in the device zone; Calendar.MONTH is 0-based, hence the +1.
        Calendar c = Calendar.getInstance();
        TimeZone cityZid = cityInfo.mTimeZone;
        if (cityZid != null) {
            c.setTimeZone(cityZid);
        }
        c.setTimeInMillis(localLongTime);
        cityInfo.D_YEAR = c.get(Calendar.YEAR);
        cityInfo.D_MONTH = c.get(Calendar.MONTH) + 1;
        cityInfo.D_DAY = c.get(Calendar.DAY_OF_MONTH);
        cityInfo.D_HOUR = c.get(Calendar.HOUR_OF_DAY);
        cityInfo.D_MIN = c.get(Calendar.MINUTE);

        SunTimes.Parameters timesBuilder = SunTimes.compute();
        timesBuilder.at(cityInfo.mLatitude, cityInfo.mLongitude);

        int year = cityInfo.D_YEAR;
        int month = cityInfo.D_MONTH;
        int day = cityInfo.D_DAY;

        // The search starts one second after local midnight of that date, in the city's zone.
        timesBuilder.on(year, month, day, 0, 0, 1);
        SunTimes.Parameters calculator = timesBuilder.timezone(cityInfo.mTimeZone);
        SunTimes times = calculator.execute();
        long sunRiseTime;
        long sunNoonTime;
        long sunSetTime;
        boolean polarDay = false;
        boolean polarNight = false;
        // Polar day and polar night set all three times to 0. getTime prints 0 as "--", and the
        // path stays empty below.
        if (times.isAlwaysUp()) {
            sunRiseTime = 0;
            sunNoonTime = 0;
            sunSetTime = 0;
            polarDay = true;
        } else if (times.isAlwaysDown()) {
            polarNight = true;
            sunRiseTime = 0;
            sunNoonTime = 0;
            sunSetTime = 0;
        } else {
            // A single missing event also becomes 0.
            sunRiseTime = (times.getRise() == null ? 0 : times.getRise().toInstant().toEpochMilli());
            sunNoonTime = (times.getNoon() == null ? 0 : times.getNoon().toInstant().toEpochMilli());
            sunSetTime = (times.getSet() == null ? 0 : times.getSet().toInstant().toEpochMilli());

        }

        // Each twilight query copies calculator, which keeps place, date and zone and changes only
        // the twilight kind; a missing event becomes -1, which getTime also prints as "--".
        SunTimes civilBlueHournTimes = calculator.copy()
                .twilight(SunTimes.Twilight.BLUE_HOUR)
                .execute();

        long civilBlueHourRiseTime = (civilBlueHournTimes.getRise() == null ? -1 : civilBlueHournTimes.getRise().toInstant().toEpochMilli());
        long civilBlueHourSetTime = (civilBlueHournTimes.getSet() == null ? -1 : civilBlueHournTimes.getSet().toInstant().toEpochMilli());


        SunTimes civilGoldHourTimes = calculator.copy()
                .twilight(SunTimes.Twilight.GOLDEN_HOUR)
                .execute();
        long civilGoldHourRiseTime = (civilGoldHourTimes.getRise() == null ? -1 : civilGoldHourTimes.getRise().toInstant().toEpochMilli());
        long civilGoldHourSetTime = (civilGoldHourTimes.getSet() == null ? -1 : civilGoldHourTimes.getSet().toInstant().toEpochMilli());


        SunTimes nightTimes = calculator.copy()
                .twilight(SunTimes.Twilight.NIGHT_HOUR)
                .execute();
        long nightRiseTime = (nightTimes.getRise() == null ? -1 : nightTimes.getRise().toInstant().toEpochMilli());
        long nightSetTime = (nightTimes.getSet() == null ? -1 : nightTimes.getSet().toInstant().toEpochMilli());

        // 黎明   和 黄昏
        SunTimes civilTimes = calculator.copy()
                .twilight(SunTimes.Twilight.CIVIL)
                .execute();
        long civilRiseTime = (civilTimes.getRise() == null ? -1 : civilTimes.getRise().toInstant().toEpochMilli());
        long civilSetTime = (civilTimes.getSet() == null ? -1 : civilTimes.getSet().toInstant().toEpochMilli());

        SunTimes nauticalTimes = calculator.copy()
                .twilight(SunTimes.Twilight.NAUTICAL)
                .execute();
        long nauticalRiseTime = (nauticalTimes.getRise() == null ? -1 : nauticalTimes.getRise().toInstant().toEpochMilli());
        long nauticalSetTime = (nauticalTimes.getSet() == null ? -1 : nauticalTimes.getSet().toInstant().toEpochMilli());


        SunTimes astronomicalTimes = calculator.copy()
                .twilight(SunTimes.Twilight.ASTRONOMICAL)
                .execute();
        // Only the set time of the astronomical query is used.
        long astronomicalSetTime = (astronomicalTimes.getSet() == null ? -1 : astronomicalTimes.getSet().toInstant().toEpochMilli());

        SunRiseAndSetTrendView sunMovePathView = binding.includeInfoLayout.sunMovePathView;
        sunMovePathView.isPolarDay = polarDay;
        sunMovePathView.isPolarNight = polarNight;
        TimeZone pathTimeZone = cityInfo.mTimeZone;
        if (pathTimeZone == null) {
            pathTimeZone = TimeZone.getDefault();
        }
        long currentTime = System.currentTimeMillis();
        // A BitmapDrawable's bitmap is reused directly; any other drawable is rendered into a new
        // ARGB bitmap at its intrinsic size. iconRect covers the whole bitmap.
        if (sunMovePathView.getIconDrawableResId() != 0) {
            Drawable drawable = sunMovePathView.getContext().getDrawable(sunMovePathView.getIconDrawableResId());
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            sunMovePathView.iconBitmap = bitmap;
            sunMovePathView.iconRect = new Rect(0, 0, sunMovePathView.iconBitmap.getWidth(), sunMovePathView.iconBitmap.getHeight());
        }
        sunMovePathView.sunriseTime = sunRiseTime;
        sunMovePathView.sunsetTime = sunSetTime;
        Calendar pathCalendar = sunMovePathView.calendar;
        if (pathTimeZone != null) {
            pathCalendar.setTimeZone(pathTimeZone);
        }
        // These hours come from the path view's calendar after it is set to the city zone; the
        // path math below treats them as positions on a 0–24 hour axis.
        sunMovePathView.sunriseHour = TimeUtils.hourOfDay(pathCalendar, sunRiseTime);
        sunMovePathView.sunsetHour = TimeUtils.hourOfDay(pathCalendar, sunSetTime);
        sunMovePathView.currentHour = TimeUtils.hourOfDay(pathCalendar, currentTime);
        ArrayList<PointF> pathPoints = sunMovePathView.pathPoints;
        pathPoints.clear();
        // Points are built only when sunrise and sunset are both positive; otherwise pathPoints
        // stays empty after the clear above.
        if (sunMovePathView.sunriseTime > 0 && sunMovePathView.sunsetTime > 0) {
            float dayLength = Math.abs(sunMovePathView.sunsetHour - sunMovePathView.sunriseHour);
            float sunsetHour = sunMovePathView.sunsetHour;
            float sunriseHour = sunMovePathView.sunriseHour;
            float horizonY;
            // horizonY scales with day length. Rise 6 and set 18 give dayLength 12 and horizonY
            // 0.5. Rise 20 and set 4 give dayLength 16 and horizonY 0.9 − 0.667 ≈ 0.233.
            if (sunsetHour > sunriseHour) {
                horizonY = 0.5F * dayLength / 12.0F;
            } else {
                horizonY = 0.9F - dayLength / 12.0F * 0.5F;
            }
            // control points of the sun's path: x in hours, y as a fraction of the view height
            float startX;
            float endX;
            // With rise 6 and set 18: halfGap is 6, startX 0, endX 24, and the points are (0,0.9),
            // (6,0.5), (12,0.12), (18,0.5), (24,0.9). When the sunrise timestamp is later than the
            // sunset timestamp, the sunrise hour is negated before startX and the points use it.
            if (sunriseHour < sunsetHour) {
                float halfGap = (24.0F - sunsetHour + sunriseHour) / 2.0F;
                if (sunMovePathView.sunriseTime > sunMovePathView.sunsetTime) {
                    sunMovePathView.sunriseHour = -sunriseHour;
                }
                startX = sunMovePathView.sunriseHour - halfGap;
                endX = sunsetHour + halfGap;
                pathPoints.add(new PointF(startX, 0.9F));
                pathPoints.add(new PointF(sunMovePathView.sunriseHour, horizonY));
                pathPoints.add(new PointF((sunMovePathView.sunriseHour + sunMovePathView.sunsetHour) / 2.0F, 0.12F));
                pathPoints.add(new PointF(sunMovePathView.sunsetHour, horizonY));
                pathPoints.add(new PointF(endX, 0.9F));
            } else {
                // When the sunset hour is not after the sunrise hour, the shape is inverted: the
                // ends sit at 0.12 and the middle at 0.9. With rise 20, set 4 and the sunset
                // timestamp later, sunsetHour becomes −4, halfGap 4, startX −8 and endX 24.
                float halfGap = (24.0F - sunriseHour + sunsetHour) / 2.0F;
                if (sunMovePathView.sunriseTime < sunMovePathView.sunsetTime) {
                    sunMovePathView.sunsetHour = -sunsetHour;
                }
                endX = sunriseHour + halfGap;
                startX = sunMovePathView.sunsetHour - halfGap;
                pathPoints.add(new PointF(startX, 0.12F));
                pathPoints.add(new PointF(sunMovePathView.sunsetHour, horizonY));
                pathPoints.add(new PointF((sunMovePathView.sunriseHour + sunMovePathView.sunsetHour) / 2.0F, 0.9F));
                pathPoints.add(new PointF(sunMovePathView.sunriseHour, horizonY));
                pathPoints.add(new PointF(endX, 0.12F));
            }
            // extend the path by two points on each side
            PointF leftPoint = new PointF(pathPoints.get(0).x * 2.0F - pathPoints.get(1).x, horizonY);
            // All four extra points are computed before any insert, because inserting at index 0
            // shifts indices. leftPoint mirrors point 1 about point 0, e.g. 2·0 − 6 = −6 in the
            // first example. The outer points lie half a day length further out, at the middle
            // point's y, which leaves nine points in all.
            float halfDayLength = dayLength / 2.0F;
            PointF leftOuterPoint = new PointF(leftPoint.x - halfDayLength, pathPoints.get(2).y);
            PointF rightPoint = new PointF(pathPoints.get(4).x * 2.0F - pathPoints.get(3).x, horizonY);
            PointF rightOuterPoint = new PointF(rightPoint.x + halfDayLength, pathPoints.get(2).y);
            // Inserting leftPoint and then leftOuterPoint at index 0 leaves leftOuterPoint first.
            pathPoints.add(0, leftPoint);
            pathPoints.add(0, leftOuterPoint);
            pathPoints.add(rightPoint);
            pathPoints.add(rightOuterPoint);
            sunMovePathView.drawPoints.clear();
            // The span between the original end points, at least 24; the first example gives 24 −
            // 0 = 24.
            sunMovePathView.totalHours = endX - startX;
            if (sunMovePathView.totalHours < 24.0F) {
                sunMovePathView.totalHours = 24.0F;
            }
        }
        sunMovePathView.invalidate();
        BaseCpFragmentSunInfoBinding includeInfoLayout = binding.includeInfoLayout;
        includeInfoLayout.tvCurTime.setText(dateTimeFormat.format(cityInfo.localTime));


        includeInfoLayout.tvSunriseTime.setText(getTime(sunRiseTime));
        includeInfoLayout.tvSunsetTime.setText(getTime(sunSetTime));
        // Each line pairs two of the times above, and a missing one shows as "--".
        includeInfoLayout.tvCivilTime.setText(getString(R.string.common_weather_dawn_time) + ": " + getTime(civilRiseTime) + " - " + getTime(sunRiseTime)
                + "\n" + getString(R.string.common_weather_night_time) + ": " + getTime(nightRiseTime) + " - " + getTime(civilRiseTime));
        includeInfoLayout.tvTwilightTime.setText(getString(R.string.common_weather_dawn_time) + ": " + getTime(sunSetTime) + " - " + getTime(civilSetTime)
                + "\n" + getString(R.string.common_weather_night_time) + ": " + getTime(civilSetTime) + " - " + getTime(astronomicalSetTime));
        includeInfoLayout.tvGoldTime.setText(getTime(sunRiseTime) + " - " + getTime(civilGoldHourRiseTime)
                + "\n" + getTime(civilGoldHourSetTime) + " - " + getTime(sunSetTime));
        includeInfoLayout.tvBlueTime.setText(getTime(nightRiseTime) + " - " + getTime(civilBlueHourRiseTime)
                + "\n" + getTime(civilBlueHourSetTime) + " - " + getTime(nightSetTime));
    }

    public String getTime(long time) {
        // 0 marks polar or missing rise, noon and set times; -1 marks missing twilight events.
        if (time == 0 || time == -1) {
            return "--";
        }
        return hourFormat.format(time);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // AppConfig.preferences only decides whether the first child goes to AdsHelper.remove; the
        // layout is emptied whenever it has children.
        if (binding.divAdLayout.getChildCount() != 0) {
            if (AppConfig.preferences != null) {
                View removeView = binding.divAdLayout.getChildAt(0);
                if (removeView != null && removeView instanceof ViewGroup) {
                    AdsHelper.AdsHelperProvider.get(ApplicationWeatherBase.getInstance()).remove((ViewGroup) removeView, 200);
                }
            }
            binding.divAdLayout.removeAllViews();
        }
    }

    /**
     * Locale.US keeps the digits fixed for the date-string comparison in initSunData.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public static void startAction(Context context, String city, double lat, double lon, long cityTime, TimeZone
            timeZone) {
        Intent intent = new Intent(context, SunInfoActivity.class);
        intent.putExtra(KEY_TIME, cityTime);
        // A null timeZone stores a null zone extra, so initSunData uses the device zone.
        intent.putExtra(KEY_TIME_ZONE, timeZone == null ? null : timeZone.getID());
        intent.putExtra(KEY_LAT, lat);
        intent.putExtra(KEY_LONGITUDE, lon);
        intent.putExtra(KEY_CITY_NAME, city);
        context.startActivity(intent);
    }

}
