/*
 * Hosts a three-page pager of weather data sources side by side (a summary page, an hourly page
 * and a daily page) and tracks which source the user has picked. initView puts the three fragments
 * in the `fragments` map under keys 0 to 2 before it sets the pager adapter, and then links the
 * tabs to the pager. initData then attaches the click, tab and page listeners. actionRequestData
 * registers a WeatherUpdateListener on `weatherData` and requests an update; on success or failure
 * that listener walks the map and tells each fragment to redraw. Fragments reach back into this
 * host for shared state (the selected source, `limitDailies`, the `isFailed*` flags, the card
 * color) and for the adapter hooks that subclasses implement.
 */
package com.fenvaro.weather.base.ui.datasource;

import app.ui.click.ActionClickListener;
import app.ui.click.AqiMapClickListener;

import app.datasource.ActivityLiveDataObserver;
import app.datasource.DataSourceSimpleDetailFragment;

import app.updates.WeatherData;
import app.updates.WeatherRepository;

import app.ui2.MultiObserver;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchDetailBaseBinding;
import com.fenvaro.weather.base.databinding.FragmentDatasourceDailyDetailBinding;
import com.fenvaro.weather.base.databinding.FragmentDatasourceHourlyDetailBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import model.DailyForecast;
import model.HourlyForecast;

import app.util2.AppConfig;
import events.StyleEvents;

import app.log.LogHelper;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses provide the hourly and daily list adapters, their layout orientations and the icon
 * lookup; the fragments created here call those hooks.
 */
public abstract class ActivitySwitchDatasourceDetailBase<T extends ActivityDatasourceSwitchDetailBaseBinding> extends BaseActivity<T> {
    public static final int INITIAL_PAGE = 0;

    /**
     * Read once from WeatherRepository when the activity is built, so it keeps the source that was
     * active on entry; `newDataSource` starts equal to it in initView.
     */
    public final int currentDataSource  = WeatherRepository.getDataSource();
    public int newDataSource;
    /**
     * Created lazily on the first actionRequestData and reused after that; onDestroy unregisters
     * it only when it exists.
     */
    public ActivitySwitchDatasourceDetailBase<T>.WeatherUpdateListener updateListener;
    /**
     * Must be assigned before actionRequestData runs; DailyDetailFragment.bindContent returns
     * early while it is still null.
     */
    public WeatherData weatherData;

    /**
     * Applied as the card background on each daily card in DailyDetailFragment.
     */
    public int cardBackgroundColor = 586084078;

    public int limitHourlies = 48;
    /**
     * Passed to SourceResult.getDailies, so at most this many daily rows reach each list.
     */
    public int limitDailies = 10;

    /**
     * Each flag is set when DailyDetailFragment finds no result for that source and cleared when
     * the source's dailies are shown; retryFailedSources reads all three.
     */
    public boolean isFailedWWO = false;
    public boolean isFailedWB = false;
    public boolean isFailedOW = false;

    /**
     * Keys must stay 0, 1 and 2 in step with `titleResIds`, because getCount uses the map's size
     * and the update loops index the map from 0 to size minus one.
     */
    public final HashMap<Integer, Fragment> fragments = new HashMap<>();
    public final int[] titleResIds = {R.string.datasource_summary, R.string.wrv_title_notification_system_hourly, R.string.wrv_title_notification_system_daily};

    @Override
    public void initView() {
        // The selection starts at the entry source; the page-change listener later applies
        // `newDataSource` to whichever page is shown.
        newDataSource = currentDataSource;

        ApplicationWeatherBase instance = ApplicationWeatherBase.getInstance();
        AdsHelper.Companion.get(instance).attachActivity(this);
        viewBinding.titleView.tvTitle.setText(getString(R.string.weather_data_source_title));
        StyleEvents.liveData.observe(this, new ActivityLiveDataObserver(this, 0));
        // The fragments must be in the map before setAdapter, because getCount reads the map's
        // size as soon as the adapter is attached.
        DataSourceSimpleDetailFragment simpleDetailFragment = new DataSourceSimpleDetailFragment();
        fragments.put(0, simpleDetailFragment);
        HourlyDetailFragment hourlyDetailFragment = new HourlyDetailFragment();
        fragments.put(1, hourlyDetailFragment);
        DailyDetailFragment dailyDetailFragment = new DailyDetailFragment();
        fragments.put(2, dailyDetailFragment);
        viewBinding.layoutDatasourcePager.setAdapter(new DatasourcePagerAdapter(getSupportFragmentManager()));
        // With only three pages, a limit of 3 keeps every page alive when the user switches pages.
        viewBinding.layoutDatasourcePager.setOffscreenPageLimit(3);

        // Passing false stops the tabs from rebuilding when the adapter's data changes; tab titles
        // come from getPageTitle.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.layoutDatasourcePager, false);
        AppConfig.data.observe(this, new MultiObserver(2, this));
        // `rtl` comes from BaseActivity; the rotation flips the back arrow for right-to-left
        // layouts.
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180f);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new AqiMapClickListener(4, this));
        // A tab tap moves the pager, and the pager's page-change listener then applies the current
        // selection to the new page.
        viewBinding.tabLayout.addOnTabSelectedListener(new TabSelectedListener());
        viewBinding.layoutDatasourcePager.addOnPageChangeListener(pageChangeListener);
        viewBinding.btnConfirm.setOnClickListener(new ActionClickListener(6, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.updateListener != null) {
            // Unregistering stops the repository from calling back into a destroyed activity; both
            // callbacks also check isDestroyed for calls already on their way.
            weatherData.removeUpdateListener(this.updateListener);
        }
        viewBinding.layoutDatasourcePager.removeOnPageChangeListener(pageChangeListener);

    }

    /**
     * DailyDetailFragment calls this once per source (2, 3 or 4) with its own callback, and later
     * calls setDailiesData with the adapter it got back.
     */
    public abstract RecyclerView.Adapter<?> getHourliesAdapter(int dataSource, ActivitySwitchDatasourceDetailBase.RefreshCallback callback);

    public abstract void setHourliesData(int dataSource, RecyclerView.Adapter<?> adapter, ArrayList<HourlyForecast> hourlies);

    /**
     * The returned value goes straight into a LinearLayoutManager, so it must be one of that
     * class's orientation constants.
     */
    public abstract int getHourliesOrientation();

    public abstract RecyclerView.Adapter<?> getDailiesAdapter(int dataSource, ActivitySwitchDatasourceDetailBase.RefreshCallback callback);

    public abstract void setDailiesData(int dataSource, RecyclerView.Adapter<?> adapter, ArrayList<DailyForecast> dailies);

    public abstract int getDailiesOrientation();

    public void actionRequestData() {
        // 512 is the flag for the data sources shown on this page
        int type = weatherData.getUpdateFlags(512);
        if (type != 0) {
            if (updateListener==null){
                updateListener = new ActivitySwitchDatasourceDetailBase.WeatherUpdateListener();
            }
            // The same listener instance is added on each call that finds work to do.
            weatherData.addUpdateListener(updateListener);
            weatherData.requestUpdate(type, true);
        }
    }

    public abstract Object getWeatherIcons(int weatherCode);


    public final class DatasourcePagerAdapter extends FragmentPagerAdapter {

        public DatasourcePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for any position that has no key in the map.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back a restored fragment instead of the one from
            // getItem, so the map is pointed at whichever fragment the pager actually shows.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Writes back under the same key, so the map size and the page count stay unchanged.
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the title array by position, so any position past 2 throws.
            return getString(titleResIds[position]);
        }
    }


    public final class WeatherUpdateListener implements WeatherData.UpdateListener {

        @Override
        public void onUpdateSucceed(int sources) {
            if (isDestroyed()) {
                return;
            }
            // Fragments redraw only when bit 512 is set in `sources`: 513 passes this check, while
            // 1 does not.
            if ((sources & 512) != 0) {
                // Iterates keys 0 to size minus one and dispatches on each fragment's runtime
                // type; a null entry matches no branch.
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof DataSourceSimpleDetailFragment) {
                        ((DataSourceSimpleDetailFragment) fragment).bindWeatherData();
                    } else if (fragment instanceof HourlyDetailFragment) {
                        ((HourlyDetailFragment) fragment).showPreviewData();
                    } else if (fragment instanceof DailyDetailFragment) {
                        ((DailyDetailFragment) fragment).bindContent();
                    }
                }
            }
        }

        @Override
        public void onUpdateFailed(int source, boolean complete) {
            if (isDestroyed()) {
                return;
            }
            // Any exception from a fragment's redraw is printed and not rethrown, so the fragments
            // after the one that threw are skipped for this callback.
            try {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof DataSourceSimpleDetailFragment) {
                        ((DataSourceSimpleDetailFragment) fragment).updateWeatherCards();
                    } else if (fragment instanceof HourlyDetailFragment) {
                        ((HourlyDetailFragment) fragment).applyWeatherData();
                    } else if (fragment instanceof DailyDetailFragment) {
                        ((DailyDetailFragment) fragment).showDataOrFailure();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Handed to the list adapters; HourliesAdapter keeps it as its click listener.
     */
    public interface RefreshCallback{
        void onRefresh();
    }
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            LogHelper.debug("onPageSelected-datasource: ", position, "ActivitySwitchDatasourc");
            // The fragment for the selected page is looked up in the map, so a restored fragment
            // recorded by instantiateItem is the one that gets updated.
            Fragment fragment = fragments.get(position);
            if (fragment instanceof DataSourceSimpleDetailFragment) {
                ((DataSourceSimpleDetailFragment) fragment).checkDataSource(newDataSource);
            } else if (fragment instanceof HourlyDetailFragment) {
                HourlyDetailFragment hourlyFragment = (HourlyDetailFragment) fragment;
                hourlyFragment.selectRadio(newDataSource);
                // scroll to the card of the selected data source
                FragmentDatasourceHourlyDetailBinding hourlyBinding = hourlyFragment.binding;
                // The binding is null until the fragment's view is created, so the scroll is
                // skipped then, but selectRadio has already run.
                if (hourlyBinding != null) {
                    // Source 2 scrolls to the top and sources 3 and 4 scroll to their card's top
                    // edge; for example, an `owCard` top of 800 px gives scrollTo(0, 800). Any
                    // other value leaves the scroll position as it is.
                    if (newDataSource == 2) {
                        hourlyBinding.nestedScrollView.scrollTo(0, 0);
                    } else if (newDataSource == 3) {
                        hourlyBinding.nestedScrollView.scrollTo(0, hourlyBinding.wbCard.getTop());
                    } else if (newDataSource == 4) {
                        hourlyBinding.nestedScrollView.scrollTo(0, hourlyBinding.owCard.getTop());
                    }
                }
            } else if (fragment instanceof DailyDetailFragment) {
                DailyDetailFragment dailyFragment = (DailyDetailFragment) fragment;
                dailyFragment.updateSelection(newDataSource);
                // scroll to the card of the selected data source
                FragmentDatasourceDailyDetailBinding dailyBinding = dailyFragment.binding;
                if (dailyBinding != null) {
                    // Same mapping as the hourly page, applied to the daily page's cards.
                    if (newDataSource == 2) {
                        dailyBinding.nestedScrollView.scrollTo(0, 0);
                    } else if (newDataSource == 3) {
                        dailyBinding.nestedScrollView.scrollTo(0, dailyBinding.wbCard.getTop());
                    } else if (newDataSource == 4) {
                        dailyBinding.nestedScrollView.scrollTo(0, dailyBinding.owCard.getTop());
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Jumps to the page without animation.
            viewBinding.layoutDatasourcePager.setCurrentItem(tab.getPosition(), false);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }



}
