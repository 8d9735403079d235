/*
 * Builds the share card content: it inflates a given layout, fills it from a WeatherData with
 * current, daily, air quality and activity index values, and exposes the share_holder subtree for
 * the caller to add. updateWeather stores the data and fills the text fields, then calls
 * updateAirData and updateHealthData. Air quality comes from repository values when an AQI is
 * stored for the coordinates; otherwise it comes from a request whose callback fills the views and
 * writes each pollutant into AqiCache. Although the class extends View, only its Context is used;
 * the inflated layout is what gets shown.
 */
package com.fenvaro.weather.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.DailyWeatherEntity;
import ixsanix.app.weather.base.entities.HourlyWeatherEntity;
import ixsanix.app.weather.base.entities.LifeIndexEntity;

import com.fenvaro.air.bean.CityFeed;
import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.HealthGridAdapter;
import com.fenvaro.weather.bean.JsonAnimBean;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.view.AqiArcView;
import com.fenvaro.weather.widget.view.LottieAnimationImageView;

import java.util.ArrayList;
import java.util.List;

import app.updates.WeatherData;
import air.quality.lib.repository.AqiRepository;
import air.quality.lib.callback.DataCallback;
import air.quality.lib.util.AqiCache;
import app.util3.AqiHelper;

public class ShareAllHolder extends View {
    /**
     * Root of the inflated layout, created without a parent; all view fields are looked up inside
     * it.
     */
    public View mLayoutView;
    /**
     * The share_holder subtree that getHolder hands to the caller.
     */
    public View mHolder;
    public LottieAnimationImageView mWeatherAnimIcon;
    public TextView mCityName;
    public TextView mCityTemp;
    public TextView mMaxTemp;
    public TextView mMinTemp;
    public TextView mWindText;
    public TextView mPrecText;
    public TextView mDewPointText;
    public TextView mUvText;
    public ContentLoadingProgressBar mProgressBar;
    public AqiArcView mAqiArcView;
    public LinearLayout mAirFeedLayout;
    public TextView mAqiTitle;
    public TextView mAqiDescText;
    public View mAqiContent;
    public View mAqiFailedView;
    public View mRefreshAqiBtn;
    /**
     * Last data passed to updateWeather; the refresh button reuses it.
     */
    public WeatherData mWeatherData;
    public RecyclerView mRecyclerView;
    public HealthGridAdapter mAdapter;
    /**
     * Up to six filtered activity indexes given to the adapter.
     */
    public List<LifeIndexEntity> mData;
    public ShareAllHolder(@NonNull Context context,@LayoutRes int resId) {
        super(context);
        // Inflated without a parent, so the caller decides where the holder ends up.
        mLayoutView= LayoutInflater.from(context).inflate(resId,null,false);
        initViews();
    }

    private void initViews(){
        mHolder = mLayoutView.findViewById(R.id.share_holder);
        mWeatherAnimIcon = mLayoutView.findViewById(R.id.item_icon);
        mCityName = mLayoutView.findViewById(R.id.item_city_name);
        mCityTemp = mLayoutView.findViewById(R.id.item_city_temp);
        mMaxTemp = mLayoutView.findViewById(R.id.item_top_max_tamp);
        mMinTemp = mLayoutView.findViewById(R.id.item_top_min_tamp);
        mWindText = mLayoutView.findViewById(R.id.item_wind_text);
        mPrecText = mLayoutView.findViewById(R.id.item_prec_text);
        mDewPointText = mLayoutView.findViewById(R.id.item_dew_text);
        mUvText = mLayoutView.findViewById(R.id.item_uv_text);
        mProgressBar = mLayoutView.findViewById(R.id.progress_circular);

        mAqiArcView = mLayoutView.findViewById(R.id.view_aqi_arc);
        this.mAqiTitle = mLayoutView.findViewById(R.id.aqi_text);

        mAqiDescText = mLayoutView.findViewById(R.id.aqi_desc_text);
        mAirFeedLayout = mLayoutView.findViewById(R.id.linear_air_feed);
        mAqiContent = mLayoutView.findViewById(R.id.aqi_content);
        mAqiFailedView = mLayoutView.findViewById(R.id.view_aqi_update_faile);
        mRefreshAqiBtn = mLayoutView.findViewById(R.id.refresh_aqi_btn);
        // Retries air quality with the last stored data and does nothing before updateWeather has
        // run.
        mRefreshAqiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWeatherData != null) {
                    updateAirData(mWeatherData);
                }
            }
        });

        mRecyclerView=mLayoutView.findViewById(R.id.item_recycler_health);
        // Three-column grid with its own vertical scrolling turned off, so the outer scroll view
        // does the scrolling and six items sit in two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mData = new ArrayList<>();
        mAdapter=new HealthGridAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public View getHolder(){
        return mHolder;
    }

    public void updateWeather(WeatherData weatherData){
        if(weatherData==null)
            return;
        mWeatherData=weatherData;
        String cityName= weatherData.getCity().getCityName();

        mCityName.setText(cityName);

        // Current temperature and dew point come from the first entry of the filtered hourly list.
        // If the list is empty, the temperature is hidden and the dew point text keeps its layout
        // value.
        List<HourlyWeatherEntity> hour = WeatherTool.filterHourlyWeathers(weatherData.getHourlyWeathers());
        if (!WeatherTool.isEmpty(hour)) {
            String temp = WeatherTool.getTemperature(hour.get(0).getTemperature());
            mCityTemp.setText(temp);
            mCityTemp.setVisibility(View.VISIBLE);
            String dewPointText = getContext().getString(R.string.co_dew_point)+": "+
                    WeatherTool.getTemperature(hour.get(0).getDewPoint());
            mDewPointText.setText(dewPointText);
        } else {
            mCityTemp.setVisibility(View.GONE);
        }


        // Icon, high and low, wind, precipitation and UV come from the first filtered daily entry;
        // with no entry, these views keep their layout contents.
        List<DailyWeatherEntity> dailyList = WeatherTool.filterDailyWeathers(weatherData.getDailyWeathers());
        if (!WeatherTool.isEmpty(dailyList)) {
            DailyWeatherEntity today = dailyList.get(0);
            int weatherCodeIcon = today.getWeatherCode();
            JsonAnimBean jsonIcon = UITool.getWeatherJsonIcon(weatherCodeIcon);
            UITool.setWeatherImage(mWeatherAnimIcon, jsonIcon);

            String maxTemp = WeatherTool.getTemperature(today.getMaxTemperature());
            String minTemp = WeatherTool.getTemperature(today.getMinTemperature());
            mMaxTemp.setText(maxTemp);
            mMinTemp.setText(minTemp);


            // Wind reads label, direction, a space, then the speed with its unit from WeatherTool.
            String wind = getContext().getString(R.string.co_wind)+": "+today.getWindDirection() + " " +
                    WeatherTool.getWindSpeedWithUnit(today.getWindSpeed());
            mWindText.setText(wind);


            String rainSnowValueWithUnit = WeatherTool.getRainSnowValueWithUnit(today.getPrecipitation());
            String rain = getContext().getString(R.string.co_precipitation) + ": " + rainSnowValueWithUnit;
            mPrecText.setText(rain);

            // A day whose source gives no UV index holds -1, shown as "-".
            String ultraviolet = getContext().getString(R.string.co_ultraviolet) + ": " + (today.getUvIndex() < 0 ? "-" : today.getUvIndex());
            mUvText.setText(ultraviolet);

        }

        // Air and activity sections are filled after the text fields, and each checks its own
        // inputs.
        updateAirData(weatherData);
        updateHealthData(weatherData);
    }

    /**
     * Shows the air quality arc, level texts and pollutant row, from stored repository values when
     * getAqi has one and otherwise from requestAqi.
     */
    public void updateAirData(WeatherData weatherData) {
        if (weatherData == null || weatherData.getCity() == null)
            return;
        CityEntity city = weatherData.getCity();
        double latitude = city.getLatitude();
        double longitude = city.getLongitude();
        // A located city uses the coordinates saved in SettingConfigure instead of the city's own,
        // so lookups and requests follow the stored device position.
        if (city.isLocatedCity()) {
            double[] cityLatLng = SettingConfigure.getLocationLatLng();
            latitude = cityLatLng[0];
            longitude = cityLatLng[1];
        }

        // -1 means no AQI is stored for these coordinates, which sends control to the request
        // branch.
        int pollutantValue = AqiRepository.getAqi(latitude, longitude);
        if (pollutantValue != -1) {
            // The arc normally spans 0 to 500; a value of 500 or more widens it to 600. For
            // example, 520 is drawn on 0..600, while 499 stays on 0..500.
            int maxValue = 500;
            if (pollutantValue >= maxValue) {
                maxValue = 600;
            }

            mAqiFailedView.setVisibility(View.GONE);
            mAqiContent.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);

            mAqiArcView.setPaintParams(-1, -1, -1, false);
            // Sets the range 0..maxValue, the value and the air quality label, animated over 1000
            // ms.
            mAqiArcView.setValuesWithAnim(0, maxValue, pollutantValue, getContext().getString(R.string.co_air_quality), 1000);
            this.mAqiDescText.setText(AqiHelper.getAqiLevelRes(pollutantValue));

            this.mAqiTitle.setText(AqiHelper.getLevelTextRes(pollutantValue, 0));

            updateAirFeedLinearView(latitude, longitude);

        } else {
            // Copies for the callback, which needs effectively final variables because latitude
            // and longitude may be reassigned above.
            double mLat = latitude;
            double mLng = longitude;
            AqiRepository.getInstance().requestAqi(mLat, mLng, new DataCallback<CityFeed>() {
                @Override
                public void onRequestDataBack(boolean isSuccess, CityFeed data) {
                    // Success needs the flag and a non-null data body; anything else shows the
                    // failed view with its refresh button.
                    if (isSuccess && data != null && data.getData() != null) {
                        int aqi = data.getData().getAqi();
                        int maxValue = 500;
                        if (aqi >= maxValue) {
                            maxValue = 600;
                        }
                        mAqiArcView.setPaintParams(-1, -1, -1, false);
                        mAqiArcView.setValuesWithAnim(0, maxValue, aqi, getContext().getString(R.string.co_air_quality), 1000);
                        mAqiDescText.setText(AqiHelper.getAqiLevelRes(aqi));
                        mAqiTitle.setText(AqiHelper.getLevelTextRes(aqi, 0));

                        // Fills the pollutant row from the response and caches each value for
                        // later reads.
                        updateAirFeedLinearView(mLat, mLng, true, data);
                        mAqiFailedView.setVisibility(View.GONE);
                        mAqiContent.setVisibility(View.VISIBLE);
                        // The progress bar is hidden on either outcome.
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mAqiFailedView.setVisibility(View.VISIBLE);
                        mAqiContent.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Stored-value path: reads pollutants by index 0 to 5 in the order PM2.5, PM10, SO2, NO2, O3,
     * CO. Each index also picks the color scale in addFeedItem, and -1 gives a dash item.
     */
    private void updateAirFeedLinearView(double latitude, double longitude) {
        // Clears earlier items so repeated refreshes do not stack rows.
        mAirFeedLayout.removeAllViews();
        int pm25 = AqiRepository.getPollutantValue(latitude, longitude, 0);

        if (pm25 != -1) {
            addFeedItem(0, mAirFeedLayout, pm25, "PM2.5");
        } else {
            addFeedItem(mAirFeedLayout, "PM2.5");
        }

        int pm10 = AqiRepository.getPollutantValue(latitude, longitude, 1);
        if (pm10 != -1) {
            addFeedItem(1, mAirFeedLayout, pm10, "PM10");
        } else {
            addFeedItem(mAirFeedLayout, "PM10");
        }

        int so2 = AqiRepository.getPollutantValue(latitude, longitude, 2);
        if (so2 != -1) {
            addFeedItem(2, mAirFeedLayout, so2, "SO2");
        } else {
            addFeedItem(mAirFeedLayout, "SO2");
        }

        int no2 = AqiRepository.getPollutantValue(latitude, longitude, 3);
        if (no2 != -1) {
            addFeedItem(3, mAirFeedLayout, no2, "NO2");
        } else {
            addFeedItem(mAirFeedLayout, "NO2");
        }

        int o3 = AqiRepository.getPollutantValue(latitude, longitude, 4);
        if (o3 != -1) {
            addFeedItem(4, mAirFeedLayout, o3, "O3");
        } else {
            addFeedItem(mAirFeedLayout, "O3");
        }

        int co = AqiRepository.getPollutantValue(latitude, longitude, 5);
        if (co != -1) {
            addFeedItem(5, mAirFeedLayout, co, "CO");
        } else {
            addFeedItem(mAirFeedLayout, "CO");
        }
        mAirFeedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Response path: builds the same six items in the same order and stores each value in AqiCache
     * under latitude, an underscore, longitude and a pollutant suffix, for example
     * 31.2_121.5PM2.5. Missing pollutants are stored as -1.
     */
    private void updateAirFeedLinearView(double latitude, double longitude, boolean result, CityFeed data) {
        // Returns before clearing, so a response without iaqi leaves earlier items in place.
        if (!result || data == null)
            return;
        if (data.getData() == null)
            return;
        CityFeed.DataBean.IaqiBean iaqi = data.getData().getIaqi();
        if (iaqi == null)
            return;
        mAirFeedLayout.removeAllViews();
        CityFeed.DataBean.IaqiBean.Pm25Bean pm25 = iaqi.getPm25();
        if (pm25 != null) {
            AqiCache.put(latitude + "_" + longitude + "PM2.5", pm25.getV());
            addFeedItem(0, mAirFeedLayout, pm25.getV(), "PM2.5");
        } else {
            AqiCache.put(latitude + "_" + longitude + "PM2.5", -1);
            addFeedItem(mAirFeedLayout, "PM2.5");
        }

        CityFeed.DataBean.IaqiBean.Pm10Bean pm10 = iaqi.getPm10();
        if (pm10 != null) {
            AqiCache.put(latitude + "_" + longitude + "PM10", pm10.getV());
            addFeedItem(1, mAirFeedLayout, pm10.getV(), "PM10");
        } else {
            AqiCache.put(latitude + "_" + longitude + "PM10", -1);
            addFeedItem(mAirFeedLayout, "PM10");
        }

        CityFeed.DataBean.IaqiBean.So2Bean so2 = iaqi.getSo2();
        if (so2 != null) {
            // SO2, NO2, O3 and CO values are cast to int, which drops any fraction; for example,
            // 4.7 becomes 4.
            AqiCache.put(latitude + "_" + longitude + "SO2", (int) so2.getV());
            addFeedItem(2, mAirFeedLayout, (int) so2.getV(), "SO2");
        } else {
            AqiCache.put(latitude + "_" + longitude + "SO2", -1);
            addFeedItem(mAirFeedLayout, "SO2");
        }

        CityFeed.DataBean.IaqiBean.No2Bean no2 = iaqi.getNo2();
        if (no2 != null) {
            AqiCache.put(latitude + "_" + longitude + "NO2", (int) no2.getV());
            addFeedItem(3, mAirFeedLayout, (int) no2.getV(), "NO2");
        } else {
            AqiCache.put(latitude + "_" + longitude + "NO2", -1);
            addFeedItem(mAirFeedLayout, "NO2");
        }

        CityFeed.DataBean.IaqiBean.O3Bean o3 = iaqi.getO3();
        if (o3 != null) {
            AqiCache.put(latitude + "_" + longitude + "o3", (int) o3.getV());
            addFeedItem(4, mAirFeedLayout, (int) o3.getV(), "O3");
        } else {
            AqiCache.put(latitude + "_" + longitude + "o3", -1);
            addFeedItem(mAirFeedLayout, "O3");
        }

        CityFeed.DataBean.IaqiBean.CoBean co = iaqi.getCo();
        if (co != null) {
            AqiCache.put(latitude + "_" + longitude + "CO", (int) co.getV());
            addFeedItem(5, mAirFeedLayout, (int) co.getV(), "CO");
        } else {
            AqiCache.put(latitude + "_" + longitude + "CO", -1);
            addFeedItem(mAirFeedLayout, "CO");
        }
        mAirFeedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates one item into the row with the row's layout params and colors the value background
     * through AqiHelper, by value and pollutant type.
     */
    private void addFeedItem(int type, LinearLayout linearLayout, int value, String name) {
        View item = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.item_layout_air_feed_item_2, linearLayout, false);
        linearLayout.addView(item);
        TextView tvName = item.findViewById(R.id.tv_name_1);
        tvName.setText(name);
        TextView ivValue = item.findViewById(R.id.iv_value);
        ivValue.setBackgroundResource(AqiHelper.getLevelColorRes(value, type));
        ivValue.setText(String.valueOf(value));
    }

    /**
     * Placeholder item for a missing pollutant: its name, the bg_color_air_0 background and a
     * dash.
     */
    private void addFeedItem(LinearLayout linearLayout, String name) {
        View item = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.item_layout_air_feed_item_2, linearLayout, false);
        linearLayout.addView(item);
        TextView tvName = item.findViewById(R.id.tv_name_1);
        tvName.setText(name);
        TextView ivValue = item.findViewById(R.id.iv_value);
        ivValue.setBackgroundResource(R.drawable.bg_color_air_0);
        ivValue.setText("-");
    }

    /**
     * Keeps only indexes for which UITool has an activity icon, at most six, and hands them to the
     * adapter. A null or empty source leaves the grid unchanged.
     */
    public void updateHealthData(WeatherData weatherData){
        if (weatherData == null)
            return;
        List<LifeIndexEntity> originalData = weatherData.getLifeIndexes();
        if (WeatherTool.isEmpty(originalData))
            return;
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Cleared first, so repeated calls replace the list rather than append to it.
        mData.clear();
        for (LifeIndexEntity item : originalData) {
            int activitiesResId = UITool.getActivityWeatherIcon(item.getIndexType());
            if (activitiesResId == -1)
                continue;

            mData.add(item);
            // Stops at six, which fills two rows of the three-column grid.
            if (mData.size() >= 6) {
                break;
            }
        }
        // The adapter from initViews is reused; a new one is created only if the field is null.
        if (mAdapter != null) {
            mAdapter.updateData(mData,false);
        }else {
            mAdapter=new HealthGridAdapter();
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.updateData(mData,false);
        }

    }
}
