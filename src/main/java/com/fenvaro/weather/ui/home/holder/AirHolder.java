/*
 * Air quality card in the home list, showing an AQI arc with its level texts and a row of six
 * pollutant readings for the bound city. updateData stores the entry and calls updateUI. updateUI
 * asks AqiRepository for a value already held for the coordinates and draws it at once; otherwise
 * it shows a progress bar and requests a city feed. A sequence number lets only the newest request
 * draw. A successful feed fills the card and writes each pollutant value to AqiCache, while a
 * failure shows the failed view, whose refresh button calls updateUI again.
 */
package com.fenvaro.weather.ui.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;

import ixsanix.app.weather.base.entities.CityEntity;

import app.updates.WeatherData;

import com.fenvaro.air.bean.CityFeed;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.aqi.AqiActivity;
import com.fenvaro.weather.utils.ActionStartUtil;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.widget.view.AqiArcView;

import com.chad.library.adapter.base.BaseViewHolder;
import air.quality.lib.repository.AqiRepository;
import air.quality.lib.callback.DataCallback;
import air.quality.lib.util.AqiCache;
import app.util3.AqiHelper;

import java.lang.ref.WeakReference;

public class AirHolder extends BaseHolder {
    public TextView mTitleText;
    public ContentLoadingProgressBar mProgressBar;
    public AqiArcView mAqiArcView;
    public TextView mAqiTitle;
    public TextView mAqiDescText;
    public LinearLayout mAirFeedLayout;
    public ViewGroup mAqiContent;
    public View mRefreshAqiBtn;
    public View mAqiFailedView;
    public View mMoreView;
    // Bumped on every updateUI, so only the latest request may draw on the card.
    private int mRequestSeq;

    public AirHolder(Context context, BaseViewHolder helper) {
        super(context);
        mHelper = helper;
        initViews();
        initEvents();
    }

    private void initEvents() {
        mMoreView.setOnClickListener(view -> {
            // Before any data is bound, the screen opens for the current city id from settings
            // instead.
            if (mWeatherData == null || mWeatherData.getCity() == null) {
                int cityId = SettingConfigure.getCurrentCityId();
                ActionStartUtil.actionStartWithAd(getContext(), AqiActivity.class, cityId);
            } else {
                ActionStartUtil.actionStartWithAd(getContext(), AqiActivity.class, mWeatherData.getCity().getCityId());
            }
        });

        mRefreshAqiBtn.setOnClickListener(view -> updateUI());
    }

    private void initViews() {
        mTitleText = (TextView) mHelper.getView(R.id.tv_title);
        mProgressBar = (ContentLoadingProgressBar) mHelper.getView(R.id.progress_circular);
        mAqiArcView = (AqiArcView) mHelper.getView(R.id.view_aqi_arc);
        mAqiContent = (ViewGroup) mHelper.getView(R.id.aqi_content);
        mAqiTitle = (TextView) mHelper.getView(R.id.aqi_text);
        mAqiDescText = (TextView) mHelper.getView(R.id.aqi_desc_text);
        mAirFeedLayout = (LinearLayout) mHelper.getView(R.id.linear_air_feed);
        mAqiFailedView = mHelper.getView(R.id.view_aqi_update_faile);
        mRefreshAqiBtn = mHelper.getView(R.id.refresh_aqi_btn);
        mMoreView = mHelper.getView(R.id.view_more);
        AppCompatImageView ivMore = (AppCompatImageView) mHelper.getView(R.id.iv_more);
        // In right-to-left layouts the arrow is turned 180 degrees so it points the other way.
        if (isRtl) {
            ivMore.setRotation(180);
        }
        mTitleText.setText(getContext().getResources().getString(R.string.co_air_quality));
        ((ViewGroup) mHelper.getView(R.id.holder_air)).getLayoutTransition().setAnimateParentHierarchy(false);
        mAqiContent.getLayoutTransition().setAnimateParentHierarchy(false);
        mAirFeedLayout.getLayoutTransition().setAnimateParentHierarchy(false);
    }

    /**
     * The row is inflated without attaching and then added, so it takes its layout params from the
     * container. The value appears both as text and on a badge coloured by its level for this
     * pollutant type. The type follows the order the callers use: 0 PM2.5, 1 PM10, 2 SO2, 3 NO2, 4
     * O3, 5 CO. Tapping the row opens a detail dialog that holds the context only weakly.
     */
    private void addFeedItem(int type, LinearLayout container, int feedVale, String feedDes) {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_layout_air_feed_item, container, false);
        container.addView(itemView);

        TextView tvValue = itemView.findViewById(R.id.tv_value);
        tvValue.setText(String.valueOf(feedVale));

        TextView tvName = itemView.findViewById(R.id.tv_name_1);
        tvName.setText(feedDes);

        TextView ivValue = itemView.findViewById(R.id.iv_value);
        ivValue.setBackgroundResource(AqiHelper.getLevelColorRes(feedVale, type));
        ivValue.setText(String.valueOf(feedVale));

        itemView.setOnClickListener(v -> AqiHelper.showDetailDialog(new WeakReference<>(container.getContext()), type, feedVale));
    }

    /**
     * Placeholder row for a pollutant with no value: it shows dashes, uses a fixed background and
     * has no tap handler.
     */
    private void addFeedItem(LinearLayout container, String feedDes) {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_layout_air_feed_item, container, false);
        container.addView(itemView);

        TextView tvValue = itemView.findViewById(R.id.tv_value);
        tvValue.setText("-");

        TextView tvName = itemView.findViewById(R.id.tv_name_1);
        tvName.setText(feedDes);

        TextView ivValue = itemView.findViewById(R.id.iv_value);
        ivValue.setBackgroundResource(R.drawable.bg_color_air_0);
        ivValue.setText("-");
    }

    /**
     * A null entry is ignored, and the previous data stays on the card.
     */
    public void updateData(WeatherData data) {
        if (data == null) {
            return;
        }
        this.mWeatherData = data;

        updateUI();
    }

    public void updateUI() {
        if (mWeatherData == null || mWeatherData.getCity() == null) {
            return;
        }

        CityEntity city = mWeatherData.getCity();
        // Taken before any branch, so a cached draw also makes older pending replies stale.
        int seq = ++mRequestSeq;
        double lat = city.getLatitude();
        double lng = city.getLongitude();
        if (city.isLocationCity()) {
            // 如果 CityEntity 是定位城市，则根据定位服务获取的 经纬度 重新请求 AQI
            double[] latLng = SettingConfigure.getLocationLatLng();
            lat = latLng[0];
            lng = latLng[1];
        }
        // The code treats -1 as no value held for these coordinates and goes to the network
        // request.
        int aqi = AqiRepository.getAqi(lat, lng);
        if (aqi != -1) {
            // The arc scale runs from 0 to 500 unless the reading reaches 500, in which case it
            // runs to 100 above the reading: AQI 150 uses 500, AQI 620 uses 720.
            int max = 500;
            if (aqi >= 500) {
                max = aqi + 100;
            }

            mAqiFailedView.setVisibility(View.GONE);
            mAqiContent.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mAqiArcView.setPaintParams(-1, -1, -1, false);
            mAqiArcView.setValuesWithAnim(0, max, aqi,
                    getContext().getString(R.string.co_air_quality), 1000L);
            mAqiDescText.setText(AqiHelper.getAqiLevelRes(aqi));
            mAqiTitle.setText(AqiHelper.getLevelTextRes(aqi, 0));

            updateAirFeedLinearView(lat, lng);
        } else {
            mAqiFailedView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the content's space, so the card does not change
            // height while loading.
            mAqiContent.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);

            // lat and lng are reassigned above, so they are not effectively final; these copies
            // can be captured by the callback.
            double mLat = lat;
            double mLng = lng;

            AqiRepository.getInstance().requestAqi(lat, lng, new DataCallback<CityFeed>() {
                @Override
                public void onRequestDataBack(boolean isSuccess, CityFeed data) {
                    // A newer updateUI call has started since this request was sent, so this reply
                    // is dropped.
                    if (seq != mRequestSeq) {
                        return;
                    }
                    if (isSuccess && data != null && data.getData() != null) {

                        int feedAqi = data.getData().getAqi();

                        int feedMax = 500;
                        if (feedAqi >= 500) {
                            feedMax = feedAqi + 100;
                        }

                        mAqiArcView.setPaintParams(-1, -1, -1, false);
                        mAqiArcView.setValuesWithAnim(0, feedMax, feedAqi,
                                getContext().getString(R.string.co_air_quality), 1000L);
                        mAqiDescText.setText(AqiHelper.getAqiLevelRes(feedAqi));
                        mAqiTitle.setText(AqiHelper.getLevelTextRes(feedAqi, 0));

                        // Passes the copied coordinates so the cache keys match the ones the
                        // request used. If the feed has no iaqi block, the existing rows stay.
                        updateAirFeedLinearView(mLat, mLng, true, data);

                        mAqiFailedView.setVisibility(View.GONE);
                        mAqiContent.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        // A failure or an empty feed hides the arc content but keeps its space,
                        // and shows the failed view.
                        mAqiFailedView.setVisibility(View.VISIBLE);
                        mAqiContent.setVisibility(View.INVISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Builds the six rows from values AqiRepository already holds, indexed 0 to 5 in the same
     * order as the row types. Each -1 gives a placeholder row.
     */
    private void updateAirFeedLinearView(double lat, double lng) {
        mAirFeedLayout.removeAllViews();

        // PM 2.5
        int pm25 = AqiRepository.getPollutantValue(lat, lng, 0);
        if (pm25 != -1) {
            addFeedItem(0, mAirFeedLayout, pm25, "PM2.5");
        } else {
            addFeedItem(mAirFeedLayout, "PM2.5");
        }

        // PM 10
        int pm10 = AqiRepository.getPollutantValue(lat, lng, 1);
        if (pm10 != -1) {
            addFeedItem(1, mAirFeedLayout, pm10, "PM10");
        } else {
            addFeedItem(mAirFeedLayout, "PM10");
        }

        // SO2
        int so2 = AqiRepository.getPollutantValue(lat, lng, 2);
        if (so2 != -1) {
            addFeedItem(2, mAirFeedLayout, so2, "SO2");
        } else {
            addFeedItem(mAirFeedLayout, "SO2");
        }

        // NO2
        int no2 = AqiRepository.getPollutantValue(lat, lng, 3);
        if (no2 != -1) {
            addFeedItem(3, mAirFeedLayout, no2, "NO2");
        } else {
            addFeedItem(mAirFeedLayout, "NO2");
        }

        // O3
        int o3 = AqiRepository.getPollutantValue(lat, lng, 4);
        if (o3 != -1) {
            addFeedItem(4, mAirFeedLayout, o3, "O3");
        } else {
            addFeedItem(mAirFeedLayout, "O3");
        }

        // CO
        int co = AqiRepository.getPollutantValue(lat, lng, 5);
        if (co != -1) {
            addFeedItem(5, mAirFeedLayout, co, "CO");
        } else {
            addFeedItem(mAirFeedLayout, "CO");
        }

        mAirFeedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the six rows from a fresh feed and stores each reading in AqiCache. The key is the
     * coordinates joined by an underscore plus the pollutant name, for example "31.2_121.5PM2.5".
     * A missing reading is stored as -1 and shown as a placeholder. The rows are cleared only
     * after the null checks pass, so an incomplete feed leaves the old rows in place.
     */
    private void updateAirFeedLinearView(double lat, double lng, boolean isSuccess, CityFeed data) {
        if (!isSuccess || data == null || data.getData() == null || data.getData().getIaqi() == null) {
            return;
        }

        CityFeed.DataBean.IaqiBean iaqi = data.getData().getIaqi();

        mAirFeedLayout.removeAllViews();

        // PM 2.5
        CityFeed.DataBean.IaqiBean.Pm25Bean pm25 = iaqi.getPm25();
        if (pm25 != null) {
            AqiCache.put(lat + "_" + lng + "PM2.5", pm25.getV());
            addFeedItem(0, mAirFeedLayout, pm25.getV(), "PM2.5");
        } else {
            AqiCache.put(lat + "_" + lng + "PM2.5", -1);
            addFeedItem(mAirFeedLayout, "PM2.5");
        }

        // PM 10
        CityFeed.DataBean.IaqiBean.Pm10Bean pm10 = iaqi.getPm10();
        if (pm10 != null) {
            AqiCache.put(lat + "_" + lng + "PM10", pm10.getV());
            addFeedItem(1, mAirFeedLayout, pm10.getV(), "PM10");
        } else {
            AqiCache.put(lat + "_" + lng + "PM10", -1);
            addFeedItem(mAirFeedLayout, "PM10");
        }

        // SO2
        CityFeed.DataBean.IaqiBean.So2Bean so2 = iaqi.getSo2();
        if (so2 != null) {
            // The reading is cut to an int, so 3.7 is stored and shown as 3.
            AqiCache.put(lat + "_" + lng + "SO2", (int) so2.getV());
            addFeedItem(2, mAirFeedLayout, (int) so2.getV(), "SO2");
        } else {
            AqiCache.put(lat + "_" + lng + "SO2", -1);
            addFeedItem(mAirFeedLayout, "SO2");
        }

        // NO2
        CityFeed.DataBean.IaqiBean.No2Bean no2 = iaqi.getNo2();
        if (no2 != null) {
            AqiCache.put(lat + "_" + lng + "NO2", (int) no2.getV());
            addFeedItem(3, mAirFeedLayout, (int) no2.getV(), "NO2");
        } else {
            AqiCache.put(lat + "_" + lng + "NO2", -1);
            addFeedItem(mAirFeedLayout, "NO2");
        }

        // O3
        CityFeed.DataBean.IaqiBean.O3Bean o3 = iaqi.getO3();
        if (o3 != null) {
            AqiCache.put(lat + "_" + lng + "o3", (int) o3.getV());
            addFeedItem(4, mAirFeedLayout, (int) o3.getV(), "O3");
        } else {
            AqiCache.put(lat + "_" + lng + "o3", -1);
            addFeedItem(mAirFeedLayout, "O3");
        }

        // CO
        CityFeed.DataBean.IaqiBean.CoBean co = iaqi.getCo();
        if (co != null) {
            AqiCache.put(lat + "_" + lng + "CO", (int) co.getV());
            addFeedItem(5, mAirFeedLayout, (int) co.getV(), "CO");
        } else {
            AqiCache.put(lat + "_" + lng + "CO", -1);
            addFeedItem(mAirFeedLayout, "CO");
        }

        mAirFeedLayout.setVisibility(View.VISIBLE);
    }
}
