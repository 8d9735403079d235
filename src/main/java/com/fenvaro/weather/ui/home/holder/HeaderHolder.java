/*
 * Drives the top header of the home screen: current temperature, the day's max/min, a forecast
 * headline, a rolling weather-alert ticker, an air-quality badge and up to three suggestion icons
 * (sunscreen, umbrella, coat). updateData subscribes to a WeatherData, calls checkPending(76) and
 * either turns on the fragment's refresh indicator and requests an update, or posts mUIRunnable.
 * The runnable clears that indicator a second later and fills the views. It also reports the alert
 * count to OverallObserver, chooses the suggestion icons in isNeedToReady and then loads the AQI
 * badge. Every instance sizes itself from the static mHeaderHolderHeight minus the app's main
 * bottom-view height.
 */
package com.fenvaro.weather.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import ixsanix.app.weather.base.entities.DailyWeatherEntity;
import ixsanix.app.weather.base.entities.DailyWeatherHeadLineEntity;
import ixsanix.app.weather.base.entities.HourlyWeatherEntity;
import ixsanix.app.weather.base.entities.WeatherAlertEntity;

import app.updates.WeatherData;

import com.fenvaro.air.bean.CityFeed;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.App;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.activity.AlarmsActivity;
import com.fenvaro.weather.ui.activity.NowActivity;
import com.fenvaro.weather.ui.activity.ReadyActivity;
import com.fenvaro.weather.ui.aqi.AqiActivity;
import com.fenvaro.weather.ui.home.WeatherFragment;
import com.fenvaro.weather.utils.ActionStartUtil;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.rollingtext.DataSetAdapter;
import com.fenvaro.weather.widget.rollingtext.VerticalRollingTextView;

import com.chad.library.adapter.base.BaseViewHolder;
import air.quality.lib.repository.AqiRepository;
import air.quality.lib.callback.DataCallback;
import app.util3.AqiHelper;

import java.util.ArrayList;
import java.util.List;

public class HeaderHolder extends BaseHolder implements WeatherData.WeatherDataListener {
    /**
     * Shared by every instance and captured only once, from the first holder built; -1 means not
     * yet captured. If that holder has not been laid out yet, the height is captured after its
     * first layout instead.
     */
    public static int mHeaderHolderHeight = -1;

    public ViewGroup mHolder;
    public TextView mTempText;
    public TextView mMaxTempText;
    public TextView mMinTempText;
    public TextView mTempDescText;
    public TextView mForecastText;
    public AppCompatImageView mImage1;
    public AppCompatImageView mImage2;
    public AppCompatImageView mImage3;
    public View mAlarmView;
    public VerticalRollingTextView mAlarmText;
    public AppCompatImageView mAlarmCloseBtn;
    public View mAirQualityView;
    public TextView mAirValueText;
    public AppCompatImageView mAirLeftImage;

    /**
     * Fragment whose refresh indicator is switched on while data is pending and off again by
     * mUIRunnable.
     */
    public WeatherFragment mFragment;

    public HeaderHolder(Context context, BaseViewHolder mHelper, WeatherFragment mFragment) {
        super(context);
        this.mHelper = mHelper;
        this.mFragment = mFragment;

        initViews();
        initEvents();
    }

    private void initEvents() {
        mAlarmCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The closed state is saved per city id, so mUIRunnable keeps the banner hidden
                // for that city on later refreshes.
                mAlarmView.setVisibility(View.GONE);
                if (mWeatherData != null && mWeatherData.getCity() != null) {
                    SettingConfigure.closeWarning(mWeatherData.getCity().getCityId(), true);
                }
            }
        });
        mAlarmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionStartUtil.actionStartWithAd(getContext(), AlarmsActivity.class, SettingConfigure.getCurrentCityId());
            }
        });
        mAirQualityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the city id stored in SettingConfigure when no city data has
                // arrived yet.
                if (mWeatherData != null && mWeatherData.getCity() != null) {
                    ActionStartUtil.actionStartWithAd(getContext(), AqiActivity.class, mWeatherData.getCity().getCityId());
                } else {
                    int cityId = SettingConfigure.getCurrentCityId();
                    ActionStartUtil.actionStartWithAd(getContext(), AqiActivity.class, cityId);
                }
            }
        });
        // All three suggestion slots open the same ReadyActivity, whichever icon isNeedToReady has
        // placed in them.
        mImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionStartUtil.actionStartWithAd(getContext(), ReadyActivity.class);
            }
        });
        mImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionStartUtil.actionStartWithAd(getContext(), ReadyActivity.class);
            }
        });
        mImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionStartUtil.actionStartWithAd(getContext(), ReadyActivity.class);
            }
        });
    }

    private void initViews() {
        mHolder = mHelper.getView(R.id.holder_header);
        // getHeight is 0 before the first layout, so the shared height is only taken here when the
        // view is already measured; otherwise the layout listener below takes it.
        if (mHeaderHolderHeight == -1 && mHolder.getHeight() > 0) {
            mHeaderHolderHeight = mHolder.getHeight();
        }

        ViewGroup headerBottomView = mHelper.getView(R.id.header_bottom_view);
        // setAnimateParentHierarchy(false) needs a LayoutTransition on both groups, as the code
        // calls getLayoutTransition without a null check.
        headerBottomView.getLayoutTransition().setAnimateParentHierarchy(false);

        ViewGroup tempView = mHelper.getView(R.id.view_home_top_temps);
        tempView.getLayoutTransition().setAnimateParentHierarchy(false);

        mAlarmView = mHelper.getView(R.id.view_home_top_alarm);
        mAlarmText = mHelper.getView(R.id.tv_home_alarm_text);
        mAlarmCloseBtn = mHelper.getView(R.id.btn_alarm_tip_close);

        mAirQualityView = mHelper.getView(R.id.view_home_top_air_quality);
        mAirValueText = mHelper.getView(R.id.tv_home_aqi_value);
        mAirLeftImage = mHelper.getView(R.id.iv_air_quality);

        mTempText = mHelper.getView(R.id.tv_home_top_temp);
        mMaxTempText = mHelper.getView(R.id.tv_home_top_max_tamp);
        mMinTempText = mHelper.getView(R.id.tv_home_top_min_tamp);
        mTempDescText = mHelper.getView(R.id.tv_home_top_desc);
        mForecastText = mHelper.getView(R.id.tv_home_top_forecast);

        mImage1 = mHelper.getView(R.id.btn_home_top_sunscreen);
        mImage2 = mHelper.getView(R.id.btn_home_top_umbrella);
        mImage3 = mHelper.getView(R.id.btn_home_top_coat);

        if (mHeaderHolderHeight != -1) {
            applyHeaderHeight();
        } else {
            // Waits for the first layout with a non-zero height, then removes itself so it runs
            // only once per holder.
            mHolder.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (bottom - top <= 0) return;
                    v.removeOnLayoutChangeListener(this);
                    // Another holder may already have stored a height, and the first value stored
                    // is kept.
                    if (mHeaderHolderHeight == -1) {
                        mHeaderHolderHeight = bottom - top;
                    }
                    // Posting moves the layout-param change out of the layout callback, so the new
                    // height is applied in a fresh layout pass.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            applyHeaderHeight();
                        }
                    });
                }
            });
        }

        headerBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionStartUtil.actionStartWithAd(getContext(), NowActivity.class, SettingConfigure.getCurrentCityId());
            }
        });
    }

    private void applyHeaderHeight() {
        // The header is shortened by the main bottom view so that it fits above it; for example,
        // 1800 minus 150 gives a header height of 1650.
        int headerHolderHeight = mHeaderHolderHeight - App.getInstance().getMainBottomViewHeight();
        ViewGroup.LayoutParams layoutParams = mHolder.getLayoutParams();
        layoutParams.height = headerHolderHeight;
        mHolder.setLayoutParams(layoutParams);
    }

    public ViewGroup getHolder() {
        return mHolder;
    }

    /**
     * Restarts the rolling alert text only when the banner is visible and an adapter has already
     * been set by mUIRunnable.
     */
    public void refreshAlarmView() {
        if (mAlarmView != null && mAlarmView.getVisibility() == View.VISIBLE) {
            if (mAlarmText != null && mAlarmText.getDataSetAdapter() != null) {
                mAlarmText.stop();
                mAlarmText.run();
            }
        }
    }

    public Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            // Scheduled before the null check, so the refresh indicator is cleared one second
            // later even when there is no data to show.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFragment.setRefreshing(false);
                }
            }, 1000);
            if (mWeatherData == null) {
                return;
            }
            List<WeatherAlertEntity> alertList = mWeatherData.getWeatherAlerts();
            if (WeatherTool.isEmpty(alertList)) {
                mAlarmView.setVisibility(View.GONE);
            } else {
                // From here on, the city is read without a null check, so a non-empty alert list
                // needs getCity to be non-null.
                if (SettingConfigure.isCloseWarning(mWeatherData.getCity().getCityId())) {
                    mAlarmView.setVisibility(View.GONE);
                } else {
                    mAlarmView.setVisibility(View.VISIBLE);

                    // The ticker rolls through the alert titles in list order. The adapter returns
                    // each title unchanged as its text.
                    List<String> list = new ArrayList<>();
                    for (WeatherAlertEntity weatherAlert : mWeatherData.getWeatherAlerts()) {
                        list.add(weatherAlert.getTitle());
                    }

                    mAlarmText.setDataSetAdapter(new DataSetAdapter<String>(list) {
                        @Override
                        public String text(String item) {
                            return item;
                        }
                    });
                    mAlarmText.run();
                }
            }

            // A null or empty alert list counts as 0. The count is reported even when the banner
            // was closed by the user, so it reflects the alerts, not what is visible.
            int alarmSize = WeatherTool.isEmpty(alertList) ? 0 : alertList.size();
            OverallObserver.spreadAlarmChange(mWeatherData.getCity().getCityId(), alarmSize);

            // The first filtered hourly entry is used as the current hour. With no entries, the
            // temperature and description keep their earlier values.
            List<HourlyWeatherEntity> filterHourlyWeathers = WeatherTool.filterHourlyWeathers(mWeatherData.getHourlyWeathers());
            if (!WeatherTool.isEmpty(filterHourlyWeathers)) {
                HourlyWeatherEntity hourlyWeather = filterHourlyWeathers.get(0);
                String temp = WeatherTool.getTemperature(hourlyWeather.getCurrentTemperature());
                mTempText.setText(temp);
                mTempText.setVisibility(View.VISIBLE);

                String description = hourlyWeather.getDescription();
                mTempDescText.setText(description);
            }

            // The icon choice runs only when daily data exists; it receives the already filtered
            // hourly list, which isNeedToReady filters again.
            List<DailyWeatherEntity> filterDailyWeathers = WeatherTool.filterDailyWeathers(mWeatherData.getDailyWeathers());
            if (!WeatherTool.isEmpty(filterDailyWeathers)) {
                DailyWeatherEntity dailyWeather = filterDailyWeathers.get(0);
                String maxTemperature = WeatherTool.getTemperature(dailyWeather.getMaxTemp());
                mMaxTempText.setText(maxTemperature);
                mMaxTempText.setVisibility(View.VISIBLE);
                String minTemperature = WeatherTool.getTemperature(dailyWeather.getMinTemp());
                mMinTempText.setText(minTemperature);
                mMinTempText.setVisibility(View.VISIBLE);

                isNeedToReady(filterHourlyWeathers, dailyWeather);
            }

            // Only the first headline is shown, and the line is removed from the layout when there
            // are none.
            List<DailyWeatherHeadLineEntity> dailyHeadLines = mWeatherData.getDailyHeadLines();
            if (!WeatherTool.isEmpty(dailyHeadLines)) {
                DailyWeatherHeadLineEntity dailyHeadLine = dailyHeadLines.get(0);
                mForecastText.setText(dailyHeadLine.getHeadline());
                mForecastText.setVisibility(View.VISIBLE);
            } else {
                mForecastText.setVisibility(View.GONE);
            }
            updateAQIFeedDataUI();
        }
    };

    //是否需要拿东西
    private void isNeedToReady(List<HourlyWeatherEntity> filterHourlyWeathers, DailyWeatherEntity dayWeather) {
        // An empty filtered list, or a null hourly or daily entry, returns early and leaves the
        // icons as they were last set.
        List<HourlyWeatherEntity> filterHourlyWeathersFuture = WeatherTool.filterHourlyWeathers(filterHourlyWeathers);
        if (WeatherTool.isEmpty(filterHourlyWeathersFuture)) return;
        HourlyWeatherEntity hourlyWeather = filterHourlyWeathersFuture.get(0);
        if (null == hourlyWeather || null == dayWeather) return;
        boolean needUmbrella = false;
        // All umbrella checks use one threshold; rain alone, snow alone, or both together (the
        // sheet option) can each trigger it. For example, with a threshold of 60, rain at 70 and
        // snow at 20, only the rain option leads to true.
        if (SettingConfigure.isBringUmbrella()) {
            boolean isUmbrellaRain = SettingConfigure.isUmbrellaRain();
            int umbrellaProb = SettingConfigure.getUmbrellaProb();
            double precipitationProbability = dayWeather.getRainProbability();
            double snowProbability = dayWeather.getSnowProbability();
            needUmbrella = (isUmbrellaRain && precipitationProbability >= umbrellaProb);
            needUmbrella = SettingConfigure.isUmbrellaSnow() && snowProbability >= umbrellaProb || needUmbrella;
            needUmbrella = SettingConfigure.isUmbrellaSheet() && snowProbability >= umbrellaProb && precipitationProbability >= umbrellaProb || needUmbrella;
        }
        boolean needFilm = false;
        if (SettingConfigure.isBringSunscreens()) {
            int sunscreenProb = SettingConfigure.getSunscreenProb();
            // Scans hours in list order until the first one at or after sunset, so it relies on
            // the list being sorted by time. Any earlier hour whose level reaches the threshold
            // triggers sunscreen.
            for (HourlyWeatherEntity hourlyFor : filterHourlyWeathersFuture) {
                if (hourlyFor.getTime() < dayWeather.getSunset()) {
                    if (hourlyFor.getLevel() >= sunscreenProb) {
                        needFilm = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        boolean needToCoat = false;
        if (SettingConfigure.isBringCoast()) {
            int coastProb = SettingConfigure.getCoastProb();
            int temperature;
            int unit = SettingConfigure.getTemperatureUnit();
            // The Celsius value is truncated by the int cast; for example, 9.7 becomes 9, which is
            // at or below a threshold of 10, so the coat shows.
            if (unit == 0) { //unit = 0 - C ; 1 - F; so... unit = 0 get temp ,or get F
                temperature = (int) hourlyWeather.getCurrentTemperature();
            } else {
                temperature = WeatherTool.temperatureC2F(hourlyWeather.getCurrentTemperature());
            }
            needToCoat = temperature <= coastProb;
        }

        //同时满足三个条件
        boolean needAll = needFilm && needToCoat && needUmbrella;

        // When all three are needed, slot 1 shows sunscreen, slot 2 the umbrella and slot 3 the
        // coat.
        if (needAll) { // 都需要的情况
            mImage1.setImageResource(R.mipmap.ic_sunscrens);
            mImage2.setImageResource(R.mipmap.ic_home_umbrella);
            mImage3.setImageResource(R.mipmap.ic_home_coat);

            mImage1.setVisibility(View.VISIBLE);
            mImage2.setVisibility(View.VISIBLE);
            mImage3.setVisibility(View.VISIBLE);

        } else {
            //晒霜和雨伞都需要的情况
            boolean needFilmAndUmbrella = needFilm && needUmbrella;

            //晒霜和外套都需要的情况
            boolean needFilmAndCoast = needFilm && needToCoat;

            //外套和雨伞都需要的情况
            boolean needCoastAndUmbrella = needToCoat && needUmbrella;
            // The two-item cases fill slots 1 and 2 and set slot 3 to INVISIBLE, not GONE, so the
            // slots keep their positions. The pairs are checked in a fixed order:
            // sunscreen+umbrella, then sunscreen+coat, then coat+umbrella.
            if (needFilmAndUmbrella) {     //晒霜和雨伞都需要的情况
                mImage1.setImageResource(R.mipmap.ic_sunscrens);
                mImage2.setImageResource(R.mipmap.ic_home_umbrella);
                mImage1.setVisibility(View.VISIBLE);
                mImage2.setVisibility(View.VISIBLE);
                mImage3.setVisibility(View.INVISIBLE);
            } else if (needFilmAndCoast) { //晒霜和外套都需要的情况
                mImage1.setImageResource(R.mipmap.ic_sunscrens);
                mImage2.setImageResource(R.mipmap.ic_home_coat);
                mImage1.setVisibility(View.VISIBLE);
                mImage2.setVisibility(View.VISIBLE);
                mImage3.setVisibility(View.INVISIBLE);
            } else if (needCoastAndUmbrella) {//外套和雨伞都需要的情况
                mImage1.setImageResource(R.mipmap.ic_home_umbrella);
                mImage2.setImageResource(R.mipmap.ic_home_coat);
                mImage1.setVisibility(View.VISIBLE);
                mImage2.setVisibility(View.VISIBLE);
                mImage3.setVisibility(View.INVISIBLE);
            } else {
                // A single needed item always goes in the middle slot 2, and the outer slots are
                // hidden but keep their space.
                if (needFilm) { //只有晒霜的情况
                    mImage2.setImageResource(R.mipmap.ic_sunscrens);
                    mImage2.setVisibility(View.VISIBLE);
                    mImage1.setVisibility(View.INVISIBLE);
                    mImage3.setVisibility(View.INVISIBLE);

                } else if (needUmbrella) { //只有雨伞的情况
                    mImage2.setImageResource(R.mipmap.ic_home_umbrella);
                    mImage2.setVisibility(View.VISIBLE);
                    mImage1.setVisibility(View.INVISIBLE);
                    mImage3.setVisibility(View.INVISIBLE);

                } else if (needToCoat) { //只有外套的情况
                    mImage2.setImageResource(R.mipmap.ic_home_coat);
                    mImage2.setVisibility(View.VISIBLE);
                    mImage1.setVisibility(View.INVISIBLE);
                    mImage3.setVisibility(View.INVISIBLE);
                } else { //都不需要的情况
                    mImage1.setVisibility(View.INVISIBLE);
                    mImage2.setVisibility(View.INVISIBLE);
                    mImage3.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * For a city marked as the current location, the stored device coordinates are used instead of
     * the city's own coordinates.
     */
    public void updateAQIFeedDataUI() {
        try {
            if (mWeatherData != null && mWeatherData.getCity() != null) {
                double lat = mWeatherData.getCity().getLat();
                double lon = mWeatherData.getCity().getLon();
                if (mWeatherData.getCity().isCurrentLocation()) {
                    double[] LocationLatLng = SettingConfigure.getLocationLatLng();
                    lat = LocationLatLng[0];
                    lon = LocationLatLng[1];
                }
                int aqi = AqiRepository.getAqi(lat, lon);
                // A value other than -1 from getAqi is shown at once. For -1, an asynchronous
                // request is made, and its callback either shows the result or hides the badge.
                if (aqi != -1) {
                    mAirQualityView.setVisibility(View.VISIBLE);
                    String aqiText = aqi + "";
                    mAirValueText.setText(aqiText);
                    // The badge colour comes from AqiHelper for the AQI value, so it changes with
                    // the level.
                    mAirLeftImage.setBackgroundResource(AqiHelper.getLevelColorRes(aqi, 0));
                } else {
                    AqiRepository.getInstance().requestAqi(lat, lon, new DataCallback<CityFeed>() {
                        @Override
                        public void onRequestDataBack(boolean success, CityFeed feed) {
                            if (success && feed != null && feed.getData() != null) {
                                mAirQualityView.setVisibility(View.VISIBLE);
                                String aqiText = feed.getData().getAqi() + "";
                                mAirValueText.setText(aqiText);
                                mAirLeftImage.setBackgroundResource(AqiHelper.getLevelColorRes(feed.getData().getAqi(), 0));
                            } else {
                                mAirQualityView.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    public void updateData(WeatherData weatherData) {
        if (weatherData == null) return;
        // Detaches from the previous WeatherData only when a different instance is passed in.
        if (this.mWeatherData != null && this.mWeatherData != weatherData) {
            this.mWeatherData.removeListener(this);
        }
        this.mWeatherData = weatherData;
        this.mWeatherData.addListener(this);

        int pending = this.mWeatherData.checkPending(76);
        // While data is pending, the fragment shows its refresh indicator; mUIRunnable turns it
        // off one second after it runs.
        if (pending != 0) {
            mFragment.setRefreshing(true);
            this.mWeatherData.requestUpdate(pending);
        } else {
            // Stops listening once nothing is pending, so the holder does not keep receiving
            // callbacks after its data is complete.
            this.mWeatherData.removeListener(this);

            mHandler.post(mUIRunnable);
        }
    }

    @Override
    public void updateDataSuccess(int pending) {
        updateData(mWeatherData);
    }

    @Override
    public void updateDataError(int pending) {
        mHandler.post(mUIRunnable);
    }
}
