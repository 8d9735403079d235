/*
 * Shows a news list in a RecyclerView whose data comes from a view model held by the application
 * object. Pull-to-refresh is off, so only load-more fetches further items. initView runs the
 * subclass's changeUi, then builds the list and adapter, then subscribes to the view model's two
 * LiveData streams. initData wires the back button and the load-more listener. onDestroy releases
 * the native ads held by the adapter and empties its lists.
 */
package com.fenvaro.weather.base.ui.activity;

import app.aqi.ui.MultiActionClickListener;

import app.ui2.MsnNewsLoadMoreListener;
import app.ui2.WeatherManageObserver;
import app.ui2.NewsStatusObserver;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityMsnNewsBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import app.weather.ui.NewsAdapter;

import java.util.ArrayList;

import news.NewsViewModel;

public abstract class ActivityMsnNewsBase<T extends ActivityMsnNewsBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_TYPE = 0;
    public NewsAdapter adapter;
    public boolean newsLoaded = false;
    public NewsViewModel dataHelper;
    /** Set while a load-more request runs, so requests do not overlap. */
    public boolean isLoadingMore;

    @Override
    public final void initView() {
        // changeUi runs before any other setup, so a subclass can adjust the binding before the
        // title, adapter and observers are set.
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.news));
        viewBinding.recyclerNews.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsAdapter(this);
        viewBinding.recyclerNews.setAdapter(adapter);
        // The refresh layout is kept only for its load-more gesture; the listener for it is set in
        // initData.
        viewBinding.refreshLayout.setEnableRefresh(false);
        // The view model is fetched from the application rather than created for this activity.
        dataHelper = ApplicationWeatherBase.getInstance().getMsnNewsDataHelper();
        // Both observers use this activity as lifecycle owner, so LiveData stops delivering to
        // them once it is destroyed.
        dataHelper.weatherAndNews.observe(this, new WeatherManageObserver(this, 0));
        dataHelper.loadStatus.observe(this, new NewsStatusObserver(this, 0));
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new MultiActionClickListener(3, this));
        viewBinding.refreshLayout.setOnLoadMoreListener(new MsnNewsLoadMoreListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adapter is still null if the activity is destroyed before initView ran.
        if (adapter != null) {
            // Release the native ads still held by the adapter.
            ArrayList<? extends ViewGroup> adHolders = adapter.getAdHolders();
            for (ViewGroup holder : adHolders) {
                // Null entries in the holder list are skipped.
                if (holder != null) {
                    ApplicationWeatherBase application = ApplicationWeatherBase.getInstance();
                    AdsHelper.Companion.getInstance(application).removeNativeAd(holder, 202);
                }
            }
            adHolders.clear();
            ArrayList<?> items = adapter.getNewsItems();
            if (items != null) {
                items.clear();
            }
        }
    }

    /**
     * Hook that subclasses implement; it is called at the start of initView.
     */
    public abstract void changeUi();
}
