/*
 * Builds the home weather screen as four fixed sections, one per position: header, today's
 * details, air quality and a wind map. Binding is deferred by 500 ms on a Handler, and the first
 * bind of each section creates a holder that is kept and fed mWeatherData on later binds.
 * setWeatherData accepts new data only when none is held or the held city was last refreshed at
 * least a minute ago. Refresh times are recorded in a static map shared by all instances, and
 * accepting new data rebinds all four sections.
 */
package com.fenvaro.weather.adapter;

import android.os.Handler;
import android.view.ViewGroup;

import app.updates.WeatherData;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.App;
import com.fenvaro.weather.bean.PositionMultiItem;
import com.fenvaro.weather.ui.home.WeatherFragment;
import com.fenvaro.weather.ui.home.holder.AirHolder;
import com.fenvaro.weather.ui.home.holder.DetailHolder;
import com.fenvaro.weather.ui.home.holder.HeaderHolder;
import com.fenvaro.weather.ui.home.holder.WindyHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class WeatherAdapter extends BaseMultiItemDraggableAdapter<PositionMultiItem, BaseViewHolder> {

    public static final int VIEW_HEADER = 0;
    public static final int VIEW_TODAY = 1;
    public static final int VIEW_AIR = 2;
    public static final int VIEW_MAP = 3;
    /**
     * Equals the number of sections; makeItemPosition and notifyItemRangeChanged both rely on it.
     */
    public static final int TYPE_COUNT = 4;
    /**
     * 60 * 1000 ms is one minute, the minimum gap between accepted data changes for a city.
     */
    public final Long TIME_REFRESH_INV = 60 * 1000L;

    public Handler mHandler;
    public WeatherData mWeatherData;
    public HeaderHolder mHeaderHolder;
    public DetailHolder mDetailHolder;
    public AirHolder mAirHolder;
    public ConcurrentHashMap<Integer, Boolean> mUIUpdateTimeMap = new ConcurrentHashMap<>();
    /**
     * Being static, the last refresh time for each city id is shared by every WeatherAdapter
     * instance and outlives any single adapter.
     */
    public static ConcurrentHashMap<Integer, Long> mWeatherUpdateTimeMap = new ConcurrentHashMap<>();
    public WeatherFragment mFragment;
    public boolean isForceAir = false;
    public boolean isForceHealth = false;

    public WeatherAdapter(List<PositionMultiItem> data, WeatherFragment fragment) {
        super(data);
        mFragment = fragment;
        // Handler() binds to the looper of the current thread, so the adapter has to be built on a
        // thread that has one.
        mHandler = new Handler();
        addItemType(VIEW_HEADER, R.layout.layout_weather_header);
        addItemType(VIEW_TODAY, R.layout.layout_weather_detail);
        addItemType(VIEW_AIR, R.layout.layout_weather_air);
        addItemType(VIEW_MAP, R.layout.layout_weather_windy);
    }

    /**
     * Creates one item per section, for positions 0 to 3, matching the view type returned for each
     * position.
     */
    public static List<PositionMultiItem> makeItemPosition() {
        List<PositionMultiItem> data = new ArrayList<>();
        for (int i = 0; i < TYPE_COUNT; i++) {
            data.add(new PositionMultiItem(i));
        }
        return data;
    }

    @Override
    public void convert(final BaseViewHolder helper, PositionMultiItem item) {
        // The work runs 500 ms later and reads the helper's view type and mWeatherData as they are
        // at that moment, not as they were at bind time.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (helper.getItemViewType()) {
                    case VIEW_HEADER:
                        // Each holder is created once per adapter, and later binds reuse that
                        // first holder even if a different BaseViewHolder is passed in.
                        if (null == mHeaderHolder) {
                            mHeaderHolder = new HeaderHolder(mContext, helper, mFragment);
                        }
                        mHeaderHolder.updateData(mWeatherData);
                        break;
                    case VIEW_TODAY:
                        if (null == mDetailHolder) {
                            mDetailHolder = new DetailHolder(mContext, helper);
                        }
                        mDetailHolder.updateData(mWeatherData);
                        break;
                    case VIEW_AIR:
                        if (null == mAirHolder) {
                            mAirHolder = new AirHolder(mContext, helper);
                        }
                        mAirHolder.updateData(mWeatherData);
                        break;
                    case VIEW_MAP:
                        // The wind map holder is rebuilt on every bind and is not kept.
                        new WindyHolder(mContext, helper);
                        break;
                }
            }
        }, 500);

    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type, so each of the four sections has its own type and
        // never shares recycled views with another.
        return position;
    }


    /**
     * Affects only the details section, and only once that section has been bound.
     */
    public void notifyUIAlpha(float alpha) {
        if (null != mDetailHolder) {
            mDetailHolder.setAlpha(alpha);
        }
    }

    public void notifyUIData() {
        if (null != mHeaderHolder) {
            mHeaderHolder.updateAQIFeedDataUI();
            mHeaderHolder.refreshAlarmView();
        }
    }

    public void refreshHeaderHeight() {
        try {
            if (null != mHeaderHolder) {
                ViewGroup header = mHeaderHolder.getHolder();
                // The new height is the header's stored height minus the main bottom view height,
                // for example 1800 - 160 = 1640 px; any exception is printed and ignored.
                int headerNewHeight = HeaderHolder.mHeaderHolderHeight - App.getInstance().getMainBottomViewHeight();
                ViewGroup.LayoutParams params = header.getLayoutParams();
                params.height = headerNewHeight;
                header.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWeatherData(WeatherData data, boolean forceAir, boolean forceHealth) {
        if (null != mUIUpdateTimeMap) mUIUpdateTimeMap.clear();
        boolean isRefresh = false;
        // The age is read for the city already held, not for the city in the incoming data.
        if (null != mWeatherData && null != mWeatherData.getCityEntity()) {
            int cityId = mWeatherData.getCityEntity().getCityId();
            Long lastRefreshTime = mWeatherUpdateTimeMap.get(cityId);
            if (null == lastRefreshTime) lastRefreshTime = 0L;
            // For example, a stored time 30 s ago gives 30000 < 60000, so the new data is ignored
            // and both force flags are reset to false.
            isRefresh = ((System.currentTimeMillis() - lastRefreshTime) >= TIME_REFRESH_INV);
        }
        if (null == mWeatherData || isRefresh) {
            isForceAir = forceAir;
            isForceHealth = forceHealth;
            mWeatherData = data;
            // The refresh time is stored under the id of the new data's city.
            int cityId = mWeatherData.getCityEntity().getCityId();
            mWeatherUpdateTimeMap.put(cityId, System.currentTimeMillis());
            notifyItemRangeChanged(0, TYPE_COUNT);
        } else {
            isForceAir = false;
            isForceHealth = false;
        }

    }
}
