/*
 * Shows one city's weather as one pager page in a RecyclerView, chosen by the position passed to
 * newInstance. Scrolling turns the distance moved into a fraction of half the list height. That
 * fraction is broadcast through OverallObserver, pushed to the adapter's alpha and stored per page
 * in the static mBackgroundAlpha map. The page listens for home UI and unit changes while its view
 * exists. A swipe to refresh rebinds the data it already holds after a short delay.
 */
package com.fenvaro.weather.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.WeatherAdapter;
import com.fenvaro.weather.base.BaseFragment;
import com.fenvaro.weather.listener.AnythingListener;
import com.fenvaro.weather.listener.OverallObserver;

public class WeatherFragment extends BaseFragment {
    public static final String TAG = WeatherFragment.class.getSimpleName();
    /**
     * Static, so every page shares it; it is keyed by page position and holds the latest scroll
     * fraction of each page.
     */
    public static SparseArray<Float> mBackgroundAlpha = new SparseArray<>();
    public SwipeRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public WeatherAdapter mWeatherAdapter;
    public Handler mHandler;
    public int mPosition;
    /**
     * Running sum of every dy the list has reported, used as the scroll distance from the top.
     */
    public int mTotalY;
    public int mLastOffset;
    public int mLastPosition;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View topView = layoutManager.getChildAt(0);
                if (topView != null) {
                    // The first attached child is the topmost visible row; its top edge and
                    // adapter position are recorded here.
                    int lastOffset = topView.getTop();
                    int lastPosition = layoutManager.getPosition(topView);
                    mLastOffset = lastOffset;
                    mLastPosition = lastPosition;
                }
                // Adapter UI data is refreshed only once scrolling has stopped, not on every
                // scroll step.
                if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mWeatherAdapter.notifyUIData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mTotalY = mTotalY + dy;
            // Fraction of half the list height scrolled. With a height of 1000 px it is 0.5 after
            // 250 px, and 1.4 after 700 px, since nothing caps it.
            float percent = mTotalY * 1.0f / (recyclerView.getHeight() * 0.5f);
            OverallObserver.spreadScrollChange(mPosition, percent);
            // The alpha is pushed only once this page has an entry in the map, which onCreate
            // seeds. Otherwise the put below creates the entry, so later scrolls push it.
            if (null != mWeatherAdapter && null != mBackgroundAlpha.get(mPosition)) {
                mWeatherAdapter.notifyUIAlpha(percent);
            }
            mBackgroundAlpha.put(mPosition, percent);
        }
    };

    public static WeatherFragment newInstance(int position) {
        WeatherFragment pageFragment = new WeatherFragment();
        Bundle bundle = new Bundle();
        // onCreate reads this key back to pick which city entry the page shows.
        bundle.putInt("position", position);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    /**
     * Registered in onAttach and again in setUpView, and removed in onDestroyView. Unit changes
     * rebind every row, while home UI changes only resize the header.
     */
    public AnythingListener mAnythingListener = new AnythingListener(WeatherFragment.class.getName()) {
        @Override
        public void onHomeUIChanged() {
            if (mWeatherAdapter != null) {
                mWeatherAdapter.refreshHeaderHeight();
            }
        }

        @Override
        public void onSettingUnitChange() {
            if (mWeatherAdapter != null) {
                mWeatherAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        OverallObserver.addListener(mAnythingListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mPosition stays 0 and no alpha entry is seeded for the page.
        if (getArguments() == null) {
            return;
        }
        mPosition = getArguments().getInt("position");
        mBackgroundAlpha.put(mPosition, 0f);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OverallObserver.removeListener(mAnythingListener);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_weather;
    }

    public void setRefreshing(boolean isRefreshing) {
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void setUpData() {
        // mPosition must be a valid index into WeatherData.getAll(). After binding, the scroll
        // fraction is broadcast as 0 for this page.
        mWeatherData = WeatherData.getAll().get(mPosition);
        if (mWeatherData == null) {
            return;
        }
        mWeatherAdapter.setWeatherData(mWeatherData, false, false);
        OverallObserver.spreadScrollChange(mPosition, 0);
    }

    @Override
    public void setUpView() {
        mRefreshLayout = getContentView().findViewById(R.id.weather_swipe);
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        mRecyclerView = getContentView().findViewById(R.id.weather_recycler);
        mWeatherAdapter = new WeatherAdapter(WeatherAdapter.makeItemPosition(), this);
        mRecyclerView.setFocusable(false);
        // Keeps up to 90 off-screen rows bound so that scrolling back does not rebind them.
        mRecyclerView.setItemViewCacheSize(90);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Turning off change animations stops changed rows from cross-fading when the adapter
        // notifies a change.
        if (mRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setRecycleChildrenOnDetach(true);
        layoutManager.setItemPrefetchEnabled(true);
        // The initial prefetch count applies when this list is nested inside another scrolling
        // list.
        layoutManager.setInitialPrefetchItemCount(5);
        mRecyclerView.setLayoutManager(layoutManager);
        // Must come before setAdapter, because RecyclerView rejects a stable-id change once the
        // adapter has observers.
        mWeatherAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mWeatherAdapter);
        mWeatherAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(scrollListener);
        // Added with each new view too: onDestroyView removes it while the page stays attached.
        OverallObserver.addListener(mAnythingListener);

        mHandler = new Handler();
        mRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // After 1.5 s the adapter is given the same mWeatherData again and the
                        // spinner stops.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mWeatherAdapter.setWeatherData(mWeatherData, false, false);
                                mRefreshLayout.setRefreshing(false);
                            }
                        }, 1500);
                    }
                });
    }
}
