/*
 * Shows a detail page of current conditions for one city. It has a header with icon, temperature
 * and a link to the health page, plus a list of labelled rows. onCreate resolves the city id and
 * gets its WeatherData, or finishes if there is none. It then builds the views before updateData,
 * because updateData touches the list and the loading view. updateData registers this activity as
 * a listener and requests an update. Once data is ready, directly or through a callback,
 * mUIRunnable is posted to fill the title, header and rows from the first filtered hourly entry.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.app.weather.base.entities.HourlyWeatherEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.SimpleItemAdapter;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.SimpleItemBean;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.view.CommItemDecoration;
import com.fenvaro.weather.widget.view.LottieAnimationImageView;

import java.util.ArrayList;
import java.util.List;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class NowActivity extends BaseActivity implements WeatherData.WeatherDataListener {
    /**
     * -1 means no city. Then no WeatherData is loaded and onCreate closes the screen.
     */
    public int cityId = -1;
    public TextView mTitleText;

    public View mLoadingView;
    public RecyclerView mRecyclerView;

    public SimpleItemAdapter mSimpleItemAdapter;
    public TextView mCurrentTemp;
    public LottieAnimationImageView mCurrentImage;
    public View mToHealthIndex;

    public WeatherData mWeatherData;


    public static void actionStart(Context context, int cityId) {
        Intent intent = new Intent(context, NowActivity.class);
        intent.putExtra("cityId", cityId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_now_detail);
        // actionStart always puts this extra, so the current-city fallback applies only when the
        // screen is started some other way.
        cityId = getIntent().getIntExtra("cityId", SettingConfigure.getCurrentCityId());
        if (cityId != -1) {
            mWeatherData = WeatherData.getWeatherData(cityId);
        }
        if (mWeatherData == null) {
            // The return keeps a closing activity from building views or requesting data.
            finish();
            return;
        }
        initViewsEvents();
        updateData();
        // This must come after initViewsEvents, because mToHealthIndex is assigned in initHeader.
        mToHealthIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cityId == -1){
                    cityId = SettingConfigure.getCurrentCityId();
                }
                HealthActivity.actionStart(NowActivity.this, cityId);
            }
        });
    }

    private void initViewsEvents() {
        mTitleText = findViewById(R.id.tv_title);
        mGiftViewRoot = findViewById(R.id.ad_switch_view);
        mGiftSwitchView = findViewById(R.id.iv_gift_cover);

        View mBtnReturn = findViewById(R.id.btn_return);
        mBtnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (isRtl)
            mBtnReturn.setRotation(180f);

        mBlurBackgroundView = findViewById(R.id.blur_image);
        //观察背景图的变化
        mWeatherViewModel.getBackgroundBitmap().observe(this, new Observer<WeatherBackground>() {
            @Override
            public void onChanged(WeatherBackground background) {
                if (!background.isChange) {
                    return;
                }
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), background.bitmap);
                Drawable oldDrawble = mBlurBackgroundView.getDrawable();
                if (oldDrawble instanceof TransitionDrawable) {
                    oldDrawble = ((TransitionDrawable) oldDrawble).getDrawable(1);
                }
                if (oldDrawble != null) {
                    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                            oldDrawble, bitmapDrawable
                    });
                    mBlurBackgroundView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(1000);
                } else {
                    mBlurBackgroundView.setImageBitmap(background.bitmap);
                }
            }
        });

        mLoadingView = findViewById(R.id.item_loading_view);
        mRecyclerView = findViewById(R.id.recycler_now);
        mSimpleItemAdapter = new SimpleItemAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mSimpleItemAdapter);
        mSimpleItemAdapter.openLoadAnimation();
        mRecyclerView.addItemDecoration(CommItemDecoration.createVertical(this, getResources().getColor(R.color.gray_divider), 1));
        initHeader();
    }

    private void initHeader() {
        // The header is inflated without a parent and added as an adapter header, so it scrolls
        // above the rows.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_now_header, null, false);
        mCurrentImage = header.findViewById(R.id.current_image);
        mCurrentTemp = header.findViewById(R.id.current_temp);
        mToHealthIndex = header.findViewById(R.id.layout_main_tips);
        mSimpleItemAdapter.addHeaderView(header);
    }

    private void updateData() {
        try {
            if (mWeatherData == null) {
                return;
            }
            // Registering before requestUpdate means a result delivered through updateDataSuccess
            // or updateDataError reaches this activity.
            mWeatherData.registerListener(this);
            int reason = mWeatherData.requestUpdate(12);
            // 0 means data can be shown now: stop listening and render. Any other value shows the
            // loading view, passes the value to handleError and keeps the listener for a later
            // callback.
            if (reason == 0){
                mWeatherData.unregisterListener(this);
                // Posting defers rendering to the view's main-thread queue instead of running it
                // inside this call.
                mRecyclerView.post(mUIRunnable);
            }else{
                mLoadingView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mWeatherData.handleError(reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mWeatherData == null) return;
                String mTitleTemp = getString(R.string.co_now) + " · " + mWeatherData.getCityEntity().getCityName();
                mTitleText.setText(mTitleTemp);
                mRecyclerView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                List<SimpleItemBean> list = new ArrayList<>();
                // now weather details
                List<HourlyWeatherEntity> filterHourlyWeathers = WeatherTool.filterHourlyWeathers(mWeatherData.getHourlyWeathers());
                if (WeatherTool.isEmpty(filterHourlyWeathers)) {
                    return;
                }
                HourlyWeatherEntity hourlyWeatherEntity = filterHourlyWeathers.get(0);
                UITool.setWeatherImage(mCurrentImage, UITool.getWeatherJsonIcon(hourlyWeatherEntity.getIcon()), true);
                mCurrentTemp.setText(WeatherTool.getTemperature(hourlyWeatherEntity.getTemperature()));

                String realFeel = WeatherTool.getTemperature(hourlyWeatherEntity.getRealFeelTemperature());
                list.add(new SimpleItemBean(
                        R.mipmap.ic_hour01_real_feel_temp,
                        getString(R.string.co_real_feel_temp),
                        realFeel
                ));

                // The cast truncates, so a humidity of 67.8 shows as "67%". The two probabilities
                // and cloud cover below are formatted the same way.
                String humidity = (int) hourlyWeatherEntity.getHumidity() + "%";
                list.add(new SimpleItemBean(
                        R.mipmap.ic_hour04_humidity,
                        getString(R.string.co_relative_humidity),
                        humidity
                ));

                String precipitationProbability = (int) hourlyWeatherEntity.getPrecipitationProbability() + "%";
                list.add(new SimpleItemBean(
                        R.mipmap.ic_hour13_chance_of_rain,
                        getString(R.string.co_rain_probability),
                        precipitationProbability
                ));

                String snowProbability = (int) hourlyWeatherEntity.getSnowProbability() + "%";
                list.add(new SimpleItemBean(
                        R.mipmap.ic_hour15_chance_of_snow,
                        getString(R.string.co_snow_probability),
                        snowProbability
                ));

                String dewPoint = WeatherTool.getTemperature(hourlyWeatherEntity.getDewPoint());
                list.add(new SimpleItemBean(
                        R.mipmap.ic_hour03_dew_point,
                        getString(R.string.co_dew_point),
                        dewPoint
                ));

                // Puts degrees before the text, so 225 and "SW" give "225° SW".
                String windDirectionDegree = hourlyWeatherEntity.getWindDirectionDegree() + "° "
                        + hourlyWeatherEntity.getWindDirectionText();
                list.add(new SimpleItemBean(
                        R.mipmap.ic_hour07_wind_direction,
                        getString(R.string.co_wind_direction),
                        windDirectionDegree
                ));

                String windSpeedWithUnit = WeatherTool.getWindSpeedWithUnit(hourlyWeatherEntity.getWindSpeed());
                list.add(new SimpleItemBean(
                        R.mipmap.ic_hour05_wind_speed,
                        getString(R.string.co_wind_speed),
                        windSpeedWithUnit
                ));

                String windGust = WeatherTool.getWindSpeedWithUnit(hourlyWeatherEntity.getWindGust());
                list.add(new SimpleItemBean(
                        R.mipmap.ic_hour06_wind_gust,
                        getString(R.string.co_wind_gust),
                        windGust
                ));
                // A UV index of 7 shows as "Level.7".
                String uvIndex = "Level." + hourlyWeatherEntity.getUvIndex();
                list.add(new SimpleItemBean(
                        R.mipmap.ic_day11_uv_index,
                        getString(R.string.co_ultraviolet),
                        uvIndex
                ));
                // The intensity is shown exactly as the entity returns it, with no formatting.
                list.add(new SimpleItemBean(
                        R.mipmap.ic_hour19_uv,
                        getString(R.string.co_ultraviolet_intensity),
                        hourlyWeatherEntity.getUvIntensity()
                ));

                String visibilityValueWithUnit = WeatherTool.getVisibilityValueWithUnit(hourlyWeatherEntity.getVisibility());
                list.add(new SimpleItemBean(
                        R.mipmap.ic_hour09_visibility,
                        getString(R.string.co_visibility),
                        visibilityValueWithUnit
                ));

                String cloudCover = (int) hourlyWeatherEntity.getCloudCover() + "%";
                list.add(new SimpleItemBean(
                        R.mipmap.ic_hour11_cloud_cover,
                        getString(R.string.co_cloud_cover),
                        cloudCover
                ));

                // Truncated and always suffixed with "m", without passing through WeatherTool. For
                // example, 1524.9 gives "1524m"; a ceiling the forecast doesn't give (NaN) gives "-".
                String ceiling = Double.isNaN(hourlyWeatherEntity.getCeiling()) ? "-" : (int) hourlyWeatherEntity.getCeiling() + "m";
                list.add(new SimpleItemBean(
                        R.mipmap.ic_hour12_ceiling,
                        getString(R.string.co_ceiling),
                        ceiling
                ));

                // Replaces all rows on each run, so repeated callbacks do not stack duplicate
                // rows.
                mSimpleItemAdapter.setNewData(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onAppInfoLoaded() {
        showGiftAdView();
    }

    @Override
    public void updateDataSuccess(int reason) {
        // Success goes back through updateData, which registers again and requests again. Only a
        // request that returns 0 unregisters and renders.
        updateData();
    }

    @Override
    public void updateDataError(int reason) {
        // On error the runnable still renders whatever hourly data WeatherData already holds, and
        // it hides the loading view.
        mRecyclerView.post(mUIRunnable);
    }

    @Override
    public void onDestroy() {
        // mWeatherData is null when onCreate finished early. Otherwise unregistering stops
        // callbacks from reaching this destroyed activity.
        if (mWeatherData != null) {
            mWeatherData.unregisterListener(this);
        }
        super.onDestroy();
    }
}
