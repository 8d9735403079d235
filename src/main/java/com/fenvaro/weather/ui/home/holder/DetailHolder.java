/*
 * Fills the details card, showing feels-like temperature, wind, precipitation, dew point,
 * temperature, level and a sun/moon arc, from a WeatherData. updateData registers the holder as
 * the data's listener and asks checkPending(12) whether anything is still missing. If something is
 * missing, it shows the progress spinner, hides both content areas and calls requestUpdate; the
 * success callback then re-enters updateData to check again. Once nothing is pending, or a request
 * fails, mUIRunnable is posted to mHandler, hides the spinner and fills the views from whatever
 * data is present.
 */
package com.fenvaro.weather.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.DailyWeatherEntity;
import ixsanix.app.weather.base.entities.HourlyWeatherEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.NowActivity;
import com.fenvaro.weather.utils.ActionStartUtil;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.view.SunriseView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DetailHolder extends BaseHolder implements WeatherData.WeatherDataListener {

    public View mBackgroundView;

    public TextView mTitleText;
    public View mContentTable;
    public View mContentSunSet;
    public TextView mFeelTempText;
    public TextView mWindText;
    public TextView mPrecipitationText;
    public TextView mDewPointText;
    public TextView mTempText;
    public TextView mUVLevelText;
    public SunriseView mSunriseView;

    public View mMoreView;
    public ContentLoadingProgressBar mProgressBar;

    /**
     * Views are bound before the click listener is attached, because initEvents dereferences
     * mMoreView, which initViews assigns.
     */
    public DetailHolder(Context context, BaseViewHolder viewHelper) {
        super(context);
        this.mHelper = viewHelper;

        initViews();
        initEvents();
    }

    private void initEvents() {
        mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NowActivity for the city stored in SettingConfigure, not for the city of
                // the WeatherData shown here.
                ActionStartUtil.actionStartWithAd(getContext(), NowActivity.class, SettingConfigure.getCurrentCityId());
            }
        });
    }

    /**
     * setAnimateParentHierarchy(false) keeps layout-change animations of holder_detail from
     * spreading to its parents. The layout must give that group a LayoutTransition, or
     * getLayoutTransition returns null and this throws.
     */
    private void initViews() {
        ((ViewGroup) mHelper.getView(R.id.holder_detail)).getLayoutTransition().setAnimateParentHierarchy(false);

        mBackgroundView = mHelper.getView(R.id.view_background);
        mTitleText = mHelper.getView(R.id.tv_title);
        mContentTable = mHelper.getView(R.id.content_table);
        mContentSunSet = mHelper.getView(R.id.layout_sunrise_sunset);
        mProgressBar = mHelper.getView(R.id.progress_circular);
        mFeelTempText = mHelper.getView(R.id.tv_feel_like_value);
        mWindText = mHelper.getView(R.id.tv_wind_value);
        mPrecipitationText = mHelper.getView(R.id.tv_precipitation_value);
        mDewPointText = mHelper.getView(R.id.tv_dew_point_value);
        mTempText = mHelper.getView(R.id.tv_temp_value);
        mUVLevelText = mHelper.getView(R.id.tv_uv_level);
        mSunriseView = mHelper.getView(R.id.view_sunrise);
        mMoreView = mHelper.getView(R.id.view_more);
        AppCompatImageView mImage = mHelper.getView(R.id.iv_more);
        // In right-to-left layouts the "more" arrow is turned 180 degrees so it points along the
        // reading direction.
        if (isRtl) {
            mImage.setRotation(180);
        }

        mTitleText.setText(getContext().getResources().getString(R.string.co_detail));
    }

    /**
     * Only the background fades, so text and icons stay fully opaque. The null check covers calls
     * made before views are bound.
     */
    public void setAlpha(float alpha) {
        if (mBackgroundView != null) {
            mBackgroundView.setAlpha(alpha);
        }
    }

    public void updateData(WeatherData mWeatherData) {
        if (mWeatherData == null) return;
        // Stops listening to an old WeatherData only when a different instance arrives, so a
        // replaced object can no longer call back into this holder.
        if (this.mWeatherData != null && this.mWeatherData != mWeatherData) {
            this.mWeatherData.removeListener(this);
        }
        this.mWeatherData = mWeatherData;
        this.mWeatherData.addListener(this);

        // A non-zero result is the value that is passed back into requestUpdate.
        int pending = this.mWeatherData.checkPending(12);
        if (pending != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the card's height while the spinner shows, so the
            // list below does not jump.
            mContentSunSet.setVisibility(View.INVISIBLE);
            mContentTable.setVisibility(View.INVISIBLE);

            this.mWeatherData.requestUpdate(pending);
        } else {
            // With nothing pending, the holder stops listening, so later updates to this object
            // reach it only through another updateData call.
            this.mWeatherData.removeListener(this);

            mHandler.post(mUIRunnable);
        }
    }

    /**
     * Runs on mHandler and reads mWeatherData at run time, so it always shows the most recently
     * assigned data.
     */
    public Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            mProgressBar.setVisibility(View.GONE);
            mContentSunSet.setVisibility(View.VISIBLE);
            mContentTable.setVisibility(View.VISIBLE);
            // The first entry left after WeatherTool.filterHourlyWeathers is treated as the
            // current hour. If the list is empty, these views keep their previous text.
            List<HourlyWeatherEntity> filterHourlyWeathers = WeatherTool.filterHourlyWeathers(mWeatherData.getHourlyWeathers());
            if (!WeatherTool.isEmpty(filterHourlyWeathers)) {
                HourlyWeatherEntity hourlyWeather = filterHourlyWeathers.get(0);
                String feelLike = WeatherTool.getTemperature(hourlyWeather.getRealFeelTemperature());
                mFeelTempText.setText(feelLike);

                String windDirection = hourlyWeather.getWindDirection();
                String windSpeed = WeatherTool.getWindSpeedWithUnit(hourlyWeather.getWindSpeed());
                mWindText.setText(windDirection + " " + windSpeed);

                String precipitation = WeatherTool.getRainSnowValueWithUnit(hourlyWeather.getPrecipitation());
                mPrecipitationText.setText(precipitation);

                String dewPoint = WeatherTool.getTemperature(hourlyWeather.getDewPoint());
                mDewPointText.setText(dewPoint);
                String airLevelText = WeatherTool.getTemperature(hourlyWeather.getCurrentTemperature());
                mTempText.setText(airLevelText);

                // Resource label followed directly by the level number; for example, a level of 5
                // shows the label immediately followed by "5".
                String airQualityText = new StringBuilder().append(getContext().getResources().getString(R.string.co_level)).append(hourlyWeather.getLevel()).toString();
                mUVLevelText.setText(airQualityText);
            }

            List<DailyWeatherEntity> filterDailyWeathers = WeatherTool.filterDailyWeathers(mWeatherData.getDailyWeathers());
            if (!WeatherTool.isEmpty(filterDailyWeathers)) {
                CityEntity city = mWeatherData.getCity();
                DailyWeatherEntity dailyWeatherEntity = filterDailyWeathers.get(0);
                if (dailyWeatherEntity != null) {
                    boolean isLight = WeatherTool.isLight(dailyWeatherEntity);
                    SimpleDateFormat formatter = DateFormatUtils.getSunMoonTimeFormat();
                    // Sun and moon times are shown in the city's own time zone when it has one;
                    // otherwise the formatter keeps whatever zone DateFormatUtils gave it.
                    if (city != null && city.getTimeZone() != null) {
                        formatter.setTimeZone(city.getTimeZone());
                    }

                    // Each getter's value is taken as epoch milliseconds by the Date constructor.
                    Date sunrise = new Date(dailyWeatherEntity.getSunrise());
                    Date sunset = new Date(dailyWeatherEntity.getSunset());
                    Date moonrise = new Date(dailyWeatherEntity.getMoonrise());
                    Date moonset = new Date(dailyWeatherEntity.getMoonset());
                    mSunriseView.setRootPosition(32);
                    mSunriseView.setDate(isLight, sunrise, sunset, moonrise, moonset, formatter);
                    mSunriseView.setOnClickAnim();
                }
            }
        }
    };

    @Override
    public void updateDataSuccess(int pending) {
        updateData(mWeatherData);
    }

    @Override
    public void updateDataError(int pending) {
        mHandler.post(mUIRunnable);
    }
}
