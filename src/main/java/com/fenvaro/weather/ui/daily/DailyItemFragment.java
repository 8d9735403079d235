/*
 * Shows one forecast day as two vertical lists, day and night, each led by a header that holds a
 * weather animation, a temperature, descriptions and a sun or moon arc. newInstance packs the day
 * offset and the DailyWeatherEntity into arguments, and onCreate reads them back. setUpView binds
 * the scroll view, inflates both headers and finds their child views. setUpData needs those views,
 * so it must run after setUpView; it builds the two adapters, attaches the headers and fills the
 * rows. onDestroyView hands both header animations back to UITool with false.
 */
package com.fenvaro.weather.ui.daily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.app.weather.base.entities.DailyWeatherEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.SimpleItemAdapter;
import com.fenvaro.weather.base.BaseFragment;
import com.fenvaro.weather.bean.SimpleItemBean;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.view.CommItemDecoration;
import com.fenvaro.weather.widget.view.LottieAnimationImageView;
import com.fenvaro.weather.widget.view.SunriseView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyItemFragment extends BaseFragment {

    public static final String TAG = "DailyItemFragment";

    public NestedScrollView mNestedScrollView;
    /**
     * Both headers are inflated on their own rather than found in the fragment layout; setUpData
     * attaches each one as the first header of its adapter.
     */
    public View mHeaderView;
    public View mNightHeaderView;
    public RecyclerView mDayRecyclerView, mNightRecyclerView;
    public LottieAnimationImageView mLightImage, mNightImage;
    public TextView mDayDesc, mDayLongDesc, mDayTemp, mDayCount;
    public TextView mNightDesc, mNightLongDesc, mNightTemp;
    public SimpleItemAdapter mDayItemAdapter, mNightItemAdapter;
    public SunriseView mSunView;
    public SunriseView mMoonView;

    public int mLastScrollY;
    /**
     * Latest vertical scroll offset of mNestedScrollView, overwritten on every scroll change by
     * the listener set in setUpView.
     */
    public int mNowScrollY;

    public DailyWeatherEntity mDailyWeather;

    /**
     * Day offset from today taken from the arguments; 0 selects the "today" label and any other
     * value goes into the "after days" text.
     */
    public int mPosition;

    /**
     * The "position" and "daily_entity" keys must match the ones onCreate reads, or the fragment
     * starts with offset 0 and no entity.
     */
    public static Fragment newInstance(int groupPosition, DailyWeatherEntity dailyWeatherEntity) {
        Fragment fragment = new DailyItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", groupPosition);
        bundle.putParcelable("daily_entity", dailyWeatherEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_daily_item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mPosition stays 0 and mDailyWeather stays null, so both make methods
        // later return before filling anything.
        if (getArguments() != null) {
            this.mPosition = getArguments().getInt("position");
            this.mDailyWeather = getArguments().getParcelable("daily_entity");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view is null if setUpView never ran, so only the header animations that were
        // actually bound are passed to controlLottieAnimation.
        if (this.mLightImage != null) {
            UITool.controlLottieAnimation(this.mLightImage, false);
        }
        if (this.mNightImage != null) {
            UITool.controlLottieAnimation(this.mNightImage, false);
        }
    }

    @Override
    public void setUpView() {
        mNestedScrollView = getContentView().findViewById(R.id.view_main_content);
        // getLayoutTransition returns null unless the layout enables layout-change animation on
        // this view, so fragment_daily_item must keep that setting or this line throws.
        mNestedScrollView.getLayoutTransition().setAnimateParentHierarchy(false);
        // A null root means the header's own root layout parameters are not applied here; its size
        // depends on how the adapter lays out header views.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_daily_header_light, null, false);
        mNightHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_daily_header_night, null, false);
        mDayRecyclerView = getContentView().findViewById(R.id.day_recycler);
        mNightRecyclerView = getContentView().findViewById(R.id.night_recycler);

        mLightImage = mHeaderView.findViewById(R.id.header_day_image);
        mDayDesc = mHeaderView.findViewById(R.id.header_day_desc);
        mDayLongDesc = mHeaderView.findViewById(R.id.header_day_long_desc);
        mDayTemp = mHeaderView.findViewById(R.id.header_day_temp);
        mDayCount = mHeaderView.findViewById(R.id.header_day_count);
        mSunView = mHeaderView.findViewById(R.id.sun_view);

        mNightImage = mNightHeaderView.findViewById(R.id.header_night_image);
        mNightTemp = mNightHeaderView.findViewById(R.id.header_night_temp);
        mNightDesc = mNightHeaderView.findViewById(R.id.header_night_desc);
        mNightLongDesc = mNightHeaderView.findViewById(R.id.header_night_long_desc);
        mMoonView = mNightHeaderView.findViewById(R.id.moon_view);

        // Only records the offset; nothing in this class reads mNowScrollY back.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mNowScrollY = scrollY;
            }
        });

    }

    @Override
    public void setUpData() {
        mDayItemAdapter = new SimpleItemAdapter();
        mDayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mDayRecyclerView.addItemDecoration(CommItemDecoration.createVertical(getContext(), getResources()
                .getColor(R.color.gray_divider), 1));
        mDayRecyclerView.setAdapter(mDayItemAdapter);
        // Index 0 places the header above every data row, so it scrolls together with the list.
        mDayItemAdapter.addHeaderView(mHeaderView, 0);
        mDayItemAdapter.openLoadAnimation();

        mNightItemAdapter = new SimpleItemAdapter();
        mNightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mNightRecyclerView.addItemDecoration(CommItemDecoration.createVertical(getContext(), getResources()
                .getColor(R.color.gray_divider), 1));
        mNightRecyclerView.setAdapter(mNightItemAdapter);
        mNightItemAdapter.addHeaderView(mNightHeaderView, 0);
        mNightItemAdapter.openLoadAnimation();

        // Both adapters must exist before these calls, because each method ends by handing its row
        // list to its adapter with setNewData.
        makeLightItemData();
        makeNightItemData();
    }

    //创建白天数据
    private void makeLightItemData() {
        // With no entity the header keeps its layout defaults and the day list shows only its
        // header.
        if (this.mDailyWeather == null)
            return;
        List<SimpleItemBean> list = new ArrayList<>();
        if (mPosition != 0) {
            // The resource text holds the literal "100" as a placeholder; with mPosition 3 every
            // "100" in it becomes "3".
            String dayText = getString(R.string.co_after_days).replace("100", mPosition + "");
            mDayCount.setText(dayText);
        } else {
            String recommend = getString(R.string.co_today);
            mDayCount.setText(recommend);
        }
        UITool.setWeatherImage(this.mLightImage, UITool.getWeatherJsonIcon(mDailyWeather.getDayIcon()));
        String temp = WeatherTool.getTemperature(mDailyWeather.getMaxTemp());
        mDayTemp.setText(temp);
        //设置描述信息
        String desc = this.mDailyWeather.getDayDesc();
        String longDesc = this.mDailyWeather.getDayLongDesc();
        // When the short and long texts match, only the short one is shown, so the same sentence
        // never appears twice; desc must be non-null because equals is called on it.
        if (desc.equals(longDesc)) {
            this.mDayDesc.setText(desc);
            this.mDayLongDesc.setVisibility(View.GONE);
        } else {
            this.mDayDesc.setText(desc);
            this.mDayLongDesc.setText(longDesc);
            this.mDayLongDesc.setVisibility(View.VISIBLE);
        }

        //设置体感温度
        String realFeelTemp = WeatherTool.getTemperature(mDailyWeather.getDayRealFeelTemp());
        list.add(new SimpleItemBean(R.mipmap.ic_hour01_real_feel_temp, getString(R.string.co_real_feel_temp), realFeelTemp));

        //最高温度
        String maxTemp = WeatherTool.getTemperature(mDailyWeather.getMaxTemp());
        list.add(new SimpleItemBean(R.mipmap.ic_day03_max_temperature, getString(R.string.co_t_max_temp), maxTemp));

        //降雨概率
        String rainProbability = (int) mDailyWeather.getDayRainProbability() + "%";
        list.add(new SimpleItemBean(R.mipmap.ic_hour13_chance_of_rain, getString(R.string.co_rain_probability), rainProbability));

        //降雨量
        String rainVolume = WeatherTool.getRainSnowValueWithUnit(mDailyWeather.getDayRainAmount());
        list.add(new SimpleItemBean(R.mipmap.ic_hour14_rain, getString(R.string.co_title_rain), rainVolume));

        //降雪量
        String snowVolume = WeatherTool.getRainSnowValueWithUnit(mDailyWeather.getDaySnowAmount());
        list.add(new SimpleItemBean(R.mipmap.ic_hour16_snow, getString(R.string.co_title_snow), snowVolume));

        //冰雹
        String ice = WeatherTool.getRainSnowValueWithUnit(mDailyWeather.getDayIceAmount());
        list.add(new SimpleItemBean(R.mipmap.ic_hour18_ice, getString(R.string.co_title_ice), ice));

        //风向
        String windDirection = mDailyWeather.getDayWindDegree() + " " + mDailyWeather.getDayWindDirection();
        list.add(new SimpleItemBean(R.mipmap.ic_hour07_wind_direction, getString(R.string.co_wind_direction), windDirection));

        //风速
        String windSpeed = WeatherTool.getWindSpeedWithUnit(mDailyWeather.getDayWindSpeed());
        list.add(new SimpleItemBean(R.mipmap.ic_hour05_wind_speed, getString(R.string.co_wind_speed), windSpeed));

        //阵风
        String windGust = WeatherTool.getWindSpeedWithUnit(mDailyWeather.getDayWindGust());
        list.add(new SimpleItemBean(R.mipmap.ic_hour06_wind_gust, getString(R.string.co_wind_gust), windGust));

        //紫外线
        list.add(new SimpleItemBean(R.mipmap.ic_hour19_uv, getString(R.string.co_ultraviolet_intensity),
                mDailyWeather.getUvIndexText()));

        //设置日出日落时间
        SimpleDateFormat sdf = DateFormatUtils.getSunMoonTimeFormat();
        WeatherData weatherData = WeatherData.get(mDailyWeather.getCityId());
        if (null != weatherData && null != weatherData.getCity()) {
            sdf.setTimeZone(weatherData.getCity().getTimeZone());
        }
        // The entity's sunrise and sunset values are passed to the Date constructor, so they are
        // read as epoch milliseconds.
        Date sunriseDate = new Date(mDailyWeather.getSunriseTime());
        Date sunsetDate = new Date(mDailyWeather.getSunsetTime());
        mSunView.setRootPosition(28);
        mSunView.setSunOnly(sunriseDate, sunsetDate, sdf);
        mSunView.setOnClickAnim();
        // Replaces the adapter's data rows in one call; the header added in setUpData stays in
        // front of them.
        mDayItemAdapter.setNewData(list);
    }

    //创建夜晚数据
    private void makeNightItemData() {
        // With no entity the night header keeps its layout defaults and the night list shows only
        // its header.
        if (this.mDailyWeather == null)
            return;
        List<SimpleItemBean> list = new ArrayList<>();
        //图标加载
        UITool.setWeatherImage(this.mNightImage, UITool.getWeatherJsonIcon(mDailyWeather.getNightIcon()));

        //温度
        String temp = WeatherTool.getTemperature(this.mDailyWeather.getMinTemp());
        this.mNightTemp.setText(temp);

        //描述
        String desc = this.mDailyWeather.getNightDesc();
        String longDesc = this.mDailyWeather.getNightLongDesc();
        // As for the day header, a long description equal to the short one is hidden; desc must be
        // non-null for equals.
        if (desc.equals(longDesc)) {
            this.mNightDesc.setText(desc);
            this.mNightLongDesc.setVisibility(View.GONE);
        } else {
            this.mNightDesc.setText(desc);
            this.mNightLongDesc.setText(longDesc);
            this.mNightLongDesc.setVisibility(View.VISIBLE);
            this.mNightLongDesc.setText(this.mDailyWeather.getNightLongDesc());
        }

        //最低温度
        String minTemp = WeatherTool.getTemperature(this.mDailyWeather.getMinTemp());
        list.add(new SimpleItemBean(R.mipmap.ic_day03_night_min_temperature, getString(R.string.co_t_min_temp), minTemp));

        //降雨概率
        String rainProbability = (int) mDailyWeather.getNightRainProbability() + "%";
        list.add(new SimpleItemBean(R.mipmap.ic_hour13_chance_of_rain, getString(R.string.co_rain_probability), rainProbability));

        //降雨量
        String rainVolume = WeatherTool.getRainSnowValueWithUnit(mDailyWeather.getNightRainAmount());
        list.add(new SimpleItemBean(R.mipmap.ic_hour14_rain, getString(R.string.co_title_rain), rainVolume));

        //降雪量
        String snowVolume = WeatherTool.getRainSnowValueWithUnit(mDailyWeather.getNightSnowAmount());
        list.add(new SimpleItemBean(R.mipmap.ic_hour16_snow, getString(R.string.co_title_snow), snowVolume));

        //冰雹
        String ice = WeatherTool.getRainSnowValueWithUnit(mDailyWeather.getNightIceAmount());
        list.add(new SimpleItemBean(R.mipmap.ic_hour18_ice, getString(R.string.co_title_ice), ice));

        //风向
        String windDirection = mDailyWeather.getNightWindDegree() + " " + mDailyWeather.getNightWindDirection();
        list.add(new SimpleItemBean(R.mipmap.ic_hour07_wind_direction, getString(R.string.co_wind_direction), windDirection));

        //风速
        String windSpeed = WeatherTool.getWindSpeedWithUnit(mDailyWeather.getNightWindSpeed());
        list.add(new SimpleItemBean(R.mipmap.ic_hour05_wind_speed, getString(R.string.co_wind_speed), windSpeed));

        //阵风
        String windGust = WeatherTool.getWindSpeedWithUnit(mDailyWeather.getNightWindGust());
        list.add(new SimpleItemBean(R.mipmap.ic_hour06_wind_gust, getString(R.string.co_wind_gust), windGust));

        //设置月升月落时间
        SimpleDateFormat sdf = DateFormatUtils.getSunMoonTimeFormat();
        WeatherData weatherData = WeatherData.get(mDailyWeather.getCityId());
        if (null != weatherData && null != weatherData.getCity()) {
            sdf.setTimeZone(weatherData.getCity().getTimeZone());
        }
        // Moonrise and moonset are read as epoch milliseconds as well.
        Date moonriseDate = new Date(mDailyWeather.getMoonriseTime());
        Date moonsetDate = new Date(mDailyWeather.getMoonsetTime());
        mMoonView.setRootPosition(28);
        mMoonView.setMoonOnly(moonriseDate, moonsetDate, sdf);
        mMoonView.setOnClickAnim();
        // Replaces the night adapter's rows, keeping the night header first.
        mNightItemAdapter.setNewData(list);
    }


}
