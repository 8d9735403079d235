/*
 * Shows moon data for one place and instant. onCreate reads time, zone id and coordinates from the
 * launching intent into a CityInfo, clamping the coordinates to valid ranges, then hands the time
 * to the moon view and to updateMoonInfo. updateMoonInfo runs the suncalc MoonTimes, MoonPosition
 * and MoonIllumination queries and writes the info rows, the rise and set texts and the phase
 * name. The static sTimeZone, MoonCalendar.sInstance and the StatsTracker sources are shared
 * beyond this instance; onDestroy clears the last two. Calendar wiring and stats sources wait one
 * second after creation, and an optional promotion tile opens a store page.
 */
package com.fenvaro.jpweatherinfo.moon_phase;

import app.radar.dialog.ActionClickListener;

import edgetoedge.EdgeToEdgeHelper;

import app.main.WeatherCallbacks;
import app.main.ReviewLauncher;

import app.moon.MoonCalendar;
import app.moon.MoonJumpClickListener;
import app.moon.MoonPhaseCallbacks;
import app.moon.PageChangeListener;
import app.moon.MoonPhaseLayoutListener;
import app.moon.TodayClickListener;
import app.moon.FunctionToggleClickListener;
import moonphase.AutoScrollClickListener;
import app.moon.CloseClickListener;
import app.moon.MonthPickerClickListener;
import app.moon.YearPickerClickListener;

import adapter.MoonInfoAdapter;
import adapter.MoonInfoItem;
import adapter.WeekListAdapter;

import tools.StatsTracker;
import dates.DateHelper;

import ui.list.ItemListAdapter;

import panel.EarthquakeDetailsPanel;
import store.StoreLauncher;

import moondata.MoonData;

import app.ui.ClickHandler;
import app.ui.ClickHandler2;
import app.ui.listener.ClickDispatcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.jpweatherinfo.databinding.BaseCpActivityMoonPhaseBinding;
import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;
import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import app.moonphase.StarsTwinkleUpdateListener;
import app.util2.AppConfig;
import com.fenvaro.weather.R;

import sdk.common.core.app.helper.ActivityHelper;

import org.shredzone.commons.suncalc.MoonIllumination;
import org.shredzone.commons.suncalc.MoonPosition;
import org.shredzone.commons.suncalc.MoonTimes;

import java.text.Format;
import java.time.ZonedDateTime;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MoonPhaseActivity extends AppCompatActivity {
    /**
     * Intent extra keys. getActionIntent writes all four and onCreate reads them, so renaming one
     * on only one side silently drops that value and the default is used instead.
     */
    public static final String KEY_TIME = "key_time";
    public static final String KEY_TIME_ZONE = "key_zone";
    public static final String KEY_LAT = "key_lat";
    public static final String KEY_LONGITUDE = "key_lon";
    /**
     * Static, so it outlives any one instance. When a launch carries no zone id, the zone from an
     * earlier launch is kept. Only when it has never been set does onCreate fall back to
     * TimeZone.getDefault().
     */
    public static TimeZone sTimeZone;
    public BaseCpActivityMoonPhaseBinding binding;
    /**
     * Phase index last written to tvMoonPhase. The constructor sets it to -1, which no switch case
     * in updateMoonInfo uses, and later calls change the text only when the phase differs.
     */
    public int lastPhase;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Formats the epoch rise and set times. onCreate gives it sTimeZone, so a rise at 18:30 UTC in
     * a +9 zone shows as 03:30.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
    /** Format times of MoonAndAirMapHelper.toWallClock, which are already the city's wall clock, so they stay in UTC. */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault());
    /**
     * Like dayFormat, the constructor puts this one in UTC, so wall-clock times print as they are.
     */
    public final SimpleDateFormat detailFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Holds the results of the latest updateMoonInfo call. Its infoList is the same list object
     * the info adapter shows, so it is cleared and refilled in place.
     */
    public final MoonData moonData = new MoonData();
    public final MoonInfoAdapter infoAdapter = new MoonInfoAdapter();
    public final MoonCalendar calendarHelper = new MoonCalendar();

    /**
     * Runs before onCreate, so every helper object exists before any view or listener touches it.
     * PageChangeListener receives calendarHelper only after monthStarts has been created.
     */
    public MoonPhaseActivity() {
        moonData.calculator = new MoonAndAirMapHelper();
        moonData.infoList = new ArrayList<>();
        calendarHelper.monthYearFormat = new SimpleDateFormat("MMMM-yyyy", Locale.getDefault());
        calendarHelper.dateHelper = new DateHelper();
        calendarHelper.monthStarts = new ArrayList<>();
        calendarHelper.pageListener = new PageChangeListener(calendarHelper);
        this.lastPhase = -1;
        dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        detailFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public CityInfo cityInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        System.currentTimeMillis();
        ActivityHelper.setup(this);

        BaseCpActivityMoonPhaseBinding binding = BaseCpActivityMoonPhaseBinding.inflate(getLayoutInflater());
        this.binding = binding;
        ConstraintLayout mMoonPaddingLevelLayout = binding.getRoot();
        ViewCompat.setOnApplyWindowInsetsListener(mMoonPaddingLevelLayout, new MoonPhaseCallbacks(this));
        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, window.getDecorView());
        // Passing false asks for light status bar icons, for the dark moon background.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(false);

        // EdgeToEdgeHelper is applied only on API 29 (Q) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EdgeToEdgeHelper.apply(getWindow());
        }
        setContentView(this.binding.getRoot());
        this.cityInfo = new CityInfo();
        // With no time extra, the screen shows the moment of creation.
        long time = getIntent().getLongExtra(KEY_TIME, System.currentTimeMillis());
        String timeZoneId = getIntent().getStringExtra(KEY_TIME_ZONE);
        // Zone resolution order: the id from the intent, then the earlier static value, then the
        // device default. TimeZone.getTimeZone falls back to GMT for an unknown id, so after this
        // point sTimeZone is never null.
        if (timeZoneId != null) {
            sTimeZone = TimeZone.getTimeZone(timeZoneId);
        }
        if (sTimeZone == null) {
            sTimeZone = TimeZone.getDefault();
        }
        this.cityInfo.mTimeZone = sTimeZone;
        this.dateFormat.setTimeZone(sTimeZone);
        this.weekdayFormat.setTimeZone(sTimeZone);
        this.timeFormat.setTimeZone(sTimeZone);
        // Fixed default coordinates are used when the launcher passes none.
        this.cityInfo.mLatitude = getIntent().getDoubleExtra(KEY_LAT, 51.15);
        this.cityInfo.mLongitude = getIntent().getDoubleExtra(KEY_LONGITUDE, -1.81d);
        CityInfo cityInfo = this.cityInfo;
        double longitude = cityInfo.mLongitude;
        // Clamps before any suncalc query sees the values: a longitude of 190 becomes 180, and a
        // latitude of -95 becomes -90.
        if (longitude < -180.0d) {
            cityInfo.mLongitude = -180.0d;
        } else if (longitude > 180.0d) {
            cityInfo.mLongitude = 180.0d;
        }
        double latitude = cityInfo.mLatitude;
        if (latitude < -90.0d) {
            cityInfo.mLatitude = -90.0d;
        } else if (latitude > 90.0d) {
            cityInfo.mLatitude = 90.0d;
        }
        this.binding.divMoon.setBackground(true);
        this.binding.divMoon.setMoonTime(time, true, true);

        StarsTwinkledView startsTwinkView = this.binding.startsTwinkView;
        LinearInterpolator interpolator = new LinearInterpolator();
        ValueAnimator animator = startsTwinkView.animator;
        // The linear interpolator keeps the star animation's progress even through each cycle.
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new StarsTwinkleUpdateListener(startsTwinkView));
        animator.setDuration(4000L);
        // Each twinkle cycle lasts 4000 ms.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        // updateMoonInfo reads the zone, latitude and longitude from cityInfo, so it must run
        // after the block above has filled and clamped them.
        this.binding.divMoon.setMoonDayChangeListener(new MoonPhaseLayoutListener(this));
        updateMoonInfo(time);

        // Static reference to callbacks built on this activity. onDestroy resets it to null, so
        // the finished activity isn't held after it closes.
        MoonCalendar.sInstance = new WeatherCallbacks(this);

        this.binding.ivBack.setOnClickListener(new ActionClickListener(2, this));
        this.binding.icReset.setOnClickListener(new TodayClickListener(this));
        this.binding.ivMoonFunList.setOnClickListener(new FunctionToggleClickListener(this));
        this.binding.ivNextFullMoon.setOnClickListener(new MoonJumpClickListener(this));
        this.binding.ivNextNewMoon.setOnClickListener(new ClickHandler(2, this));
        this.binding.ivAutoScroll.setOnClickListener(new AutoScrollClickListener(this));
        this.binding.tvDay.setOnClickListener(new ClickHandler2(2, this));
        this.binding.ivMenuMore.setOnClickListener(new ClickDispatcher(2, this));

        // The ad container is built only when AppConfig.preferences exists. onDestroy checks the
        // same condition before releasing the first child of llAds.
        if (AppConfig.preferences != null) {
            View adsLayout = this.binding.llAds;
            FrameLayout frameLayout = new FrameLayout(adsLayout.getContext());
            AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).loadAdInto(adsLayout.getContext(), frameLayout);
            this.binding.llAds.addView(frameLayout);
        }

        // A Handler created on the main thread runs this one second later. By then the activity
        // may be finishing or destroyed, so the check returns before touching the stale binding.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                BaseCpMoonCalendarLayoutBinding baseCpMoonCalendarLayoutBinding = binding.divCalendar;
                MoonCalendar calendar = calendarHelper;
                // Any Throwable from the calendar setup is caught here, so the stats sources below
                // are still created.
                try {
                    baseCpMoonCalendarLayoutBinding.ivClose.setOnClickListener(new CloseClickListener(baseCpMoonCalendarLayoutBinding));
                    baseCpMoonCalendarLayoutBinding.tvDateMonth.setOnClickListener(new MonthPickerClickListener(calendar, baseCpMoonCalendarLayoutBinding));
                    baseCpMoonCalendarLayoutBinding.tvDateYear.setOnClickListener(new YearPickerClickListener(calendar, baseCpMoonCalendarLayoutBinding));
                    // calendar.binding is assigned before bindMonths is called. Keep that order if
                    // bindMonths uses the layout.
                    calendar.binding = baseCpMoonCalendarLayoutBinding;
                    calendar.bindMonths();
                    // The weekday header is built from the current month, not from the month of
                    // the time in the intent.
                    long currentTimeMillis = System.currentTimeMillis();
                    ArrayList list = calendar.dateHelper.getMonthDays(currentTimeMillis);
                    // The first seven days give the weekday header row
                    if (list.size() >= 20) {
                        ItemListAdapter weekAdapter = new WeekListAdapter();
                        weekAdapter.items = list.subList(0, 7);
                        // Seven columns, so the seven items fill one row.
                        baseCpMoonCalendarLayoutBinding.rvWeekList.setLayoutManager(new GridLayoutManager(MoonPhaseActivity.this, 7));
                        baseCpMoonCalendarLayoutBinding.rvWeekList.setAdapter(weekAdapter);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Five tracker sources are created from this activity and the tracker is enabled.
                // onDestroy sets all five back to null.
                StatsTracker tracker = StatsTracker.Holder.instance;
                tracker.dataSource1 = StatsTracker.createSource(MoonPhaseActivity.this);
                tracker.dataSource2 = StatsTracker.createSource(MoonPhaseActivity.this);
                tracker.dataSource3 = StatsTracker.createSource(MoonPhaseActivity.this);
                tracker.dataSource4 = StatsTracker.createSource(MoonPhaseActivity.this);
                tracker.dataSource5 = StatsTracker.createSource(MoonPhaseActivity.this);
                tracker.enabled = true;
            }
        }, 1000L);

        System.currentTimeMillis();
        // Runs right away, unlike the delayed block above.
        initAds();
    }

    @Override
    public final void onDestroy() {
        // The static references are cleared before super.onDestroy, then the ad view is released
        // and llAds emptied.
        MoonCalendar.sInstance = null;
        StatsTracker tracker = StatsTracker.Holder.instance;
        tracker.dataSource1 = null;
        tracker.dataSource2 = null;
        tracker.dataSource3 = null;
        tracker.dataSource4 = null;
        tracker.dataSource5 = null;
        super.onDestroy();
        BaseCpActivityMoonPhaseBinding binding = this.binding;
        if (binding != null && binding.llAds.getChildCount() > 0 && AppConfig.preferences != null) {
            View childAt = this.binding.llAds.getChildAt(0);
            if (childAt != null && (childAt instanceof ViewGroup)) {
                AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).releaseAdView((ViewGroup) childAt, 200);
            }
        }
        this.binding.llAds.removeAllViews();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops the moon view's auto-advance whenever the screen is no longer visible.
        this.binding.divMoon.cancelAutoAdvance();
    }

    /**
     * Recomputes every moon value for instant time, an epoch time in ms, in the city's time zone. It
     * refills the info list, the rise and set texts and the phase name. The list is cleared first
     * because addInfo appends, so repeated calls would otherwise pile up rows.
     */
    public final void updateMoonInfo(long time) {
        CityInfo cityInfo = this.cityInfo;
        MoonData moonData = this.moonData;
        String noTime = "-:-";

        // The calendar uses the city's zone, so the fields below are local to the city. For
        // example, 23:30 UTC in a +9 zone gives D_HOUR 8 on the next day.
        Calendar calendar = Calendar.getInstance();
        TimeZone cityInfoTimeZone = cityInfo.mTimeZone;
        if (cityInfoTimeZone != null) {
            calendar.setTimeZone(cityInfoTimeZone);
        }
        calendar.setTimeInMillis(time);
        cityInfo.localTime = time;
        cityInfo.D_YEAR = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and adding 1 gives the 1 to 12 range that suncalc's on()
        // expects.
        cityInfo.D_MONTH = calendar.get(Calendar.MONTH) + 1;
        cityInfo.D_DAY = calendar.get(Calendar.DAY_OF_MONTH);
        cityInfo.D_HOUR = calendar.get(Calendar.HOUR_OF_DAY);
        cityInfo.D_MIN = calendar.get(Calendar.MINUTE);
        this.cityInfo = cityInfo;
        moonData.infoList.clear();
        MoonTimes.Parameters timesParams = MoonTimes.compute();
        timesParams.at(cityInfo.mLatitude, cityInfo.mLongitude);
        int year = cityInfo.D_YEAR;
        int month = cityInfo.D_MONTH;
        int day = cityInfo.D_DAY;
        int hour = cityInfo.D_HOUR;
        int minute = cityInfo.D_MIN;
        // The last argument is seconds, so this query starts at second 1 of the minute, while the
        // position query below uses second 0.
        timesParams.on(year, month, day, hour, minute, 1);

        // oneDay limits the search to one day, so either rise or set can come back null.
        MoonTimes.Parameters request = timesParams.timezone(cityInfo.mTimeZone).oneDay();
        MoonTimes times = request.execute();
        ZonedDateTime rise = times.getRise();
        Date riseDate = null;
        if (rise != null) {
            riseDate = Date.from(rise.toInstant());
        }
        if (riseDate != null) {
            // A missing event is stored as 0L. Later steps treat 0 as "no time" and show "-:-".
            moonData.riseTime = riseDate.getTime();
        } else {
            moonData.riseTime = 0L;
        }
        ZonedDateTime set = times.getSet();
        Date setDate = null;
        if (set != null) {
            setDate = Date.from(set.toInstant());
        }
        if (setDate != null) {
            moonData.setTime = setDate.getTime();
        } else {
            moonData.setTime = 0L;
        }
        // Only one of rise and set was found: query again, else assume the other one 12 hours away
        if (moonData.riseTime + moonData.setTime != 0 && (moonData.riseTime == 0 || moonData.setTime == 0)) {
            // fullCycle widens the search on the same request object, and the request is reused
            // below as the location source for the position query.
            request.fullCycle();
            MoonTimes cycleTimes = request.execute();
            if (moonData.riseTime > 0) {
                ZonedDateTime nextSet = cycleTimes.getSet();
                if (nextSet != null) {
                    moonData.setTime = nextSet.toInstant().toEpochMilli();
                } else {
                    // 43200000 ms is 12 hours. For example, a rise at 20:00 with no set found
                    // gives a set at 08:00 the next day.
                    moonData.setTime = moonData.riseTime + 43200000L;
                }
            } else {
                ZonedDateTime nextRise = cycleTimes.getRise();
                if (nextRise != null) {
                    moonData.riseTime = nextRise.toInstant().toEpochMilli();
                } else {
                    moonData.riseTime = moonData.setTime - 43200000L;
                }
            }
        }
        // The instant is turned into the city's wall-clock time before the lunar day is computed.
        // phaseOf then derives the phase index from that day count.
        long wallClockTime = MoonAndAirMapHelper.toWallClock(cityInfo.localTime, cityInfo.mTimeZone);
        moonData.ageDays = moonData.calculator.lunarDay(wallClockTime, cityInfo.mTimeZone);
        moonData.phaseIndex = MoonAndAirMapHelper.phaseOf(moonData.ageDays);
        // The unit text " Day" is appended unchanged for every age value.
        moonData.addInfo(getString(R.string.moon_info_age), moonData.ageDays + " Day");

        MoonPosition.Parameters positionParams = MoonPosition.compute();
        positionParams.on(year, month, day, hour, minute, 0);
        positionParams.timezone(cityInfo.mTimeZone);
        // sameLocationAs copies the latitude and longitude of the times request, so all queries
        // use the clamped coordinates.
        MoonPosition.Parameters positionRequest = positionParams.sameLocationAs(request);
        MoonPosition moonPosition = positionRequest.execute();
        // "%.01f" gives one decimal place in the default locale, so some locales print a comma as
        // the decimal mark.
        moonData.addInfo(getString(R.string.moon_info_distance), String.format(Locale.getDefault(), "%.01f", Double.valueOf(moonPosition.getDistance())) + " KM");
        moonData.addInfo(getString(R.string.moon_info_altitude), String.format(Locale.getDefault(), "%.01f", Double.valueOf(moonPosition.getAltitude())) + (char) 176);
        moonData.addInfo(getString(R.string.moon_info_azimuth), String.format(Locale.getDefault(), "%.01f", Double.valueOf(moonPosition.getAzimuth())) + (char) 176);

        MoonIllumination.Parameters illuminationParams = MoonIllumination.compute();
        // The illumination query takes the time of the distance query.
        illuminationParams.sameTimeAs(positionRequest);
        illuminationParams.timezone(cityInfo.mTimeZone);
        // The illuminated fraction from 0 to 1 is scaled and rounded, so 0.374 becomes 37.
        long illuminationPercent = Math.round(illuminationParams.execute().getFraction() * 100.0d);
        // Day 1 shows as new moon and day 15 as full moon; near-full values are scaled by the distance from day 15
        if (moonData.ageDays == 1) {
            illuminationPercent = 0;
        } else if (moonData.ageDays == 15) {
            illuminationPercent = 100;
        } else if (illuminationPercent < 1) {
            illuminationPercent = 1;
        } else if (illuminationPercent >= 97) {
            illuminationPercent = 100 - Math.abs(15 - moonData.ageDays);
        }
        moonData.addInfo(getString(R.string.moon_info_illumination), illuminationPercent + "%");
        long riseTime = moonData.riseTime;
        long setTime = moonData.setTime;
        TextView textView = this.binding.tvMoonRise;
        Format format = this.timeFormat;
        // A stored 0 shows as "-:-". Otherwise the time prints in the city's zone through
        // timeFormat.
        textView.setText(riseTime == 0 ? noTime : format.format(riseTime));
        this.binding.tvMoonSet.setText(setTime == 0 ? noTime : format.format(setTime));
        ArrayList infoList = moonData.infoList;
        MoonInfoAdapter adapter = this.infoAdapter;
        List<MoonInfoItem> list = adapter.items;
        // On the first fill, the layout manager and adapter are attached. Later calls swap in the
        // list and notify each row one position at a time, so the RecyclerView rebinds the rows
        // without being recreated.
        if (list == null || list.size() == 0) {
            adapter.items = infoList;
            this.binding.rvMoonInfo.setLayoutManager(new LinearLayoutManager(this));
            this.binding.rvMoonInfo.setAdapter(adapter);
        } else {
            adapter.items = infoList;
            for (int position = 0; position < infoList.size(); position++) {
                adapter.notifyItemRangeChanged(position, 1);
            }
        }
        // The text changes only when the phase index changes. Indices 1 to 8 map to the eight
        // named phases, and any other value shows moon_phase_default.
        int phase = moonData.phaseIndex;
        if (this.lastPhase != phase) {
            this.lastPhase = phase;
            int phaseNameRes = R.string.moon_phase_default;
            switch (phase) {
                case 1:
                    phaseNameRes = R.string.moon_phase_new;
                    break;
                case 2:
                    phaseNameRes = R.string.moon_phase_waxing_crescent;
                    break;
                case 3:
                    phaseNameRes = R.string.moon_phase_first_quarter;
                    break;
                case 4:
                    phaseNameRes = R.string.moon_phase_waxing_gibbous;
                    break;
                case 5:
                    phaseNameRes = R.string.moon_phase_full;
                    break;
                case 6:
                    phaseNameRes = R.string.moon_phase_waning_gibbous;
                    break;
                case 7:
                    phaseNameRes = R.string.moon_phase_last_quarter;
                    break;
                case 8:
                    phaseNameRes = R.string.moon_phase_waning_crescent;
                    break;
            }
            this.binding.tvMoonPhase.setText(phaseNameRes);
        }
    }

    /**
     * Null until setMoonAdsPackageName is called. While it is null, initAds leaves the promotion
     * tile hidden.
     */
    public static String moonAdsPackageName;

    public void initAds() {
        // The tile and its ad flag are shown only when ReviewLauncher.shouldShowAds returns false
        // and a package name has been set.
        if (!ReviewLauncher.shouldShowAds(this) && moonAdsPackageName != null) {
            binding.divMoonAd.setVisibility(View.VISIBLE);
            binding.tvAdFlag.setVisibility(View.VISIBLE);
            binding.divMoonAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    final AppCompatActivity context = MoonPhaseActivity.this;
                    String packageName = MoonPhaseActivity.moonAdsPackageName;
                    try {
                        // Order of checks: an empty name only logs. Without Play Store
                        // availability, or without the com.android.vending package installed, this
                        // app's own store page opens. Otherwise the Play app opens the promoted
                        // package. Any exception, such as no activity to handle the intent, is
                        // caught and printed.
                        if (TextUtils.isEmpty(packageName)) {
                            Log.e("Promotion", "package name is empty or null");
                        } else if (!EarthquakeDetailsPanel.isPlayStoreAvailable(context.getApplication())) {
                            StoreLauncher.openStore(context, context.getPackageName());
                        } else if (!StoreLauncher.isInstalled(context, "com.android.vending")) {
                            StoreLauncher.openStore(context, context.getPackageName());
                            Log.e("Promotion", "Google Play not installed");
                        } else {
                            // The referrer value is percent-encoded: %3D stands for '=' and %26
                            // for '&', so the whole referrer stays one query parameter.
                            Uri marketUri = Uri.parse("market://details?id=" + packageName + "&referrer=utm_source%3Dcoocent_drawer_" + ReviewLauncher.getCampaignName() + "%26utm_medium%3Dclick_download");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(marketUri);
                            intent.setPackage("com.android.vending");
                            // firstCome is set on the ads helper just before leaving for the
                            // store.
                            AdsHelper.Companion.getInstance(context.getApplication()).firstCome = true;
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the calendar panel if it is showing. Only a second press reaches the
        // default handling.
        if (binding.divCalendar.getRoot().getVisibility() == View.VISIBLE) {
            binding.divCalendar.getRoot().setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the launch intent that onCreate reads. A null zone writes a null id, so the receiver
     * keeps its earlier static zone or uses the device default.
     */
    public static Intent getActionIntent(Context context, double latitude, double longitude, long time, TimeZone timeZone) {
        Intent intent = new Intent(context, MoonPhaseActivity.class);
        intent.putExtra(KEY_TIME, time);
        intent.putExtra(KEY_TIME_ZONE, timeZone == null ? null : timeZone.getID());
        intent.putExtra(KEY_LAT, latitude);
        intent.putExtra(KEY_LONGITUDE, longitude);
        return intent;
    }

    public static void setMoonAdsPackageName(String packageName) {
        // A null argument stores a fixed default name instead, so after any call
        // moonAdsPackageName is never null.
        if (packageName != null) {
            moonAdsPackageName = packageName;
        } else {
            moonAdsPackageName = "moon.moonphase.horoscope";
        }
    }
}
