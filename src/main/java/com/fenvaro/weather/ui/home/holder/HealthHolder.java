/*
 * Binds the home-screen life-index card: a three-column grid of index entries plus a "more" link
 * that opens HealthActivity for the current city. updateData registers this holder as a listener
 * on the WeatherData and asks checkRequest whether life index data is still missing. If it is, the
 * spinner shows and an update is requested, and updateDataSuccess re-enters updateData. Once the
 * data is present, the holder stops listening and posts mUIRunnable through mHandler. The runnable
 * keeps up to six entries that have an icon, passes them to the adapter and hides the spinner.
 * updateDataError renders whatever is held after 500 ms.
 */
package com.fenvaro.weather.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.app.weather.base.entities.LifeIndexEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.HealthGridAdapter;
import com.fenvaro.weather.ui.activity.HealthActivity;
import com.fenvaro.weather.utils.ActionStartUtil;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HealthHolder extends BaseHolder implements WeatherData.WeatherDataListener {

    public RecyclerView mRecyclerView;
    public View mMoreView;
    public ContentLoadingProgressBar mProgressBar;
    public List<LifeIndexEntity> mData;
    public HealthGridAdapter mAdapter;

    /**
     * mHelper must be set before initViews, which reads every view through it, and initEvents must
     * follow initViews because it needs mMoreView.
     */
    public HealthHolder(Context context, BaseViewHolder helper) {
        super(context);
        this.mHelper = helper;
        initViews();
        initEvents();
    }

    private void initViews() {
        TextView tvTitle = (TextView) mHelper.getView(R.id.tv_title);
        mRecyclerView = (RecyclerView) mHelper.getView(R.id.recycler_health);
        mProgressBar = (ContentLoadingProgressBar) mHelper.getView(R.id.progress_circular);
        mMoreView = mHelper.getView(R.id.view_more);
        AppCompatImageView ivMore = (AppCompatImageView) mHelper.getView(R.id.iv_more);
        // In right-to-left layouts the arrow is turned half a circle so it points the other way.
        if (isRtl) {
            ivMore.setRotation(180);
        }
        // The grid never scrolls vertically; with the six-entry cap in mUIRunnable it shows at
        // most two rows of three.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mData = new ArrayList<>();
        mAdapter = new HealthGridAdapter();
        mRecyclerView.setAdapter(mAdapter);
        tvTitle.setText(getContext().getResources().getString(R.string.co_health_life_index));
    }

    private void initEvents() {
        mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cityId = SettingConfigure.getCurrentCityId();
                ActionStartUtil.actionStartWithAd(getContext(), HealthActivity.class, cityId);
            }
        });
    }

    public void updateData(WeatherData data) {
        if (data == null) {
            return;
        }
        // Switching to a different WeatherData object unregisters from the previous one, so its
        // callbacks stop reaching this holder.
        if (mWeatherData != null && mWeatherData != data) {
            mWeatherData.removeListener(this);
        }
        this.mWeatherData = data;
        mWeatherData.addListener(this);
        // Ask for the life index data (flag 128); a non-zero result means it still has to be loaded
        int requestCode = mWeatherData.checkRequest(128);
        // The listener stays registered while loading, so the success callback calls updateData
        // again and re-runs checkRequest; the cycle ends when it returns 0.
        if (requestCode != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            mWeatherData.requestUpdate(requestCode);
            return;
        }
        // The data is ready, so listening stops and drawing is handed to mUIRunnable through
        // mHandler.
        mWeatherData.removeListener(this);
        mHandler.post(mUIRunnable);
    }

    public Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWeatherData == null) {
                return;
            }
            List<LifeIndexEntity> lifeIndexEntityList = mWeatherData.getLifeIndexes();
            // An empty or missing list returns early. The old items stay, and the progress bar is
            // hidden.
            if (WeatherTool.isEmpty(lifeIndexEntityList)) {
                mProgressBar.setVisibility(View.GONE);
                return;
            }
            // mData is rebuilt in place each run and the same list object is handed to the
            // adapter.
            mData.clear();
            // Keep at most six entries that have an icon
            for (LifeIndexEntity entity : lifeIndexEntityList) {
                // Entries whose type has no icon (-1) are skipped. With eight entries where only
                // the second lacks an icon, the grid gets entries 1, 3, 4, 5, 6 and 7, and entry 8
                // is never reached.
                if (UITool.getActivityWeatherIcon(entity.getIndexType()) == -1) {
                    continue;
                }
                mData.add(entity);
                if (mData.size() >= 6) {
                    break;
                }
            }
            // The adapter and the click listener are recreated only when mAdapter is null.
            if (mAdapter != null) {
                mAdapter.updateData(mData);
            } else {
                mAdapter = new HealthGridAdapter();
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.updateData(mData);
                initEvents();
            }
            mProgressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public void updateDataSuccess(int requestCode) {
        updateData(mWeatherData);
    }

    @Override
    public void updateDataError(int requestCode) {
        // After an error, the runnable runs 500 ms later with what the WeatherData holds; an empty
        // list only hides the spinner.
        mHandler.postDelayed(mUIRunnable, 500);
    }

}
