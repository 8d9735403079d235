/*
 * Shows an hourly forecast as a row of custom tabs above a ViewPager2 of hour pages, under a
 * collapsing app bar that slides and fades the tab views. setUpView finds the views, installs the
 * pager adapter and wires the tab, pager and gift listeners; setUpData then observes the view
 * model's weather data and either requests a refresh or runs mUIRunnable. mUIRunnable builds the
 * curve data on an executor thread and hands it to pushDataToUI, which rebuilds the adapter and
 * the tabs on the UI thread and then selects one tab. WeatherData callbacks and unit-change events
 * rerun mUIRunnable, and the app bar offset listener keeps isExpanded and the tab views in step
 * with scrolling.
 */
package com.fenvaro.weather.ui.hourly;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.HourlyWeatherEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.HourlyPagerAdapter;
import com.fenvaro.weather.base.App;
import com.fenvaro.weather.base.BaseFragment;
import com.fenvaro.weather.bean.BezierLinePoint;
import com.fenvaro.weather.listener.AnythingListener;
import com.fenvaro.weather.listener.AppBarStateChangeListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.ThreadExecutorUtil;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.chart.util.Tools;
import com.fenvaro.weather.widget.view.HourlyBezierView;
import com.fenvaro.weather.widget.view.LottieAnimationImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import promo.gift.view.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class HourlyFragment extends BaseFragment implements WeatherData.WeatherDataListener {

    /**
     * Compared with mCurrentPosition in the data observer, which ignores emissions unless the
     * current position equals 1.
     */
    public static final int POSITION = 1;
    public static final String TAG = "HourlyFragment";
    /**
     * Together with isNewOne, decides whether an emission rebuilds the tabs: only the first load
     * or a change of city does.
     */
    public boolean isInit = false;
    /**
     * Set to true when an emitted city's id differs from mCurrentCity's, and cleared after the
     * observer has handled the emission.
     */
    public boolean isNewOne = true;
    public HourlyViewModel mHourlyViewModel;
    public TabLayout mTabLayout;
    public ViewPager2 mViewPager;
    public AppBarLayout mAppBarLayout;
    /**
     * The last vertical offset seen by the app bar listener, read by mExpandedRunnable to choose a
     * snap direction; being static, it is shared by every instance.
     */
    public static int mOffsetValue;
    /**
     * Written by the offset listener and mExpandedRunnable; it decides whether item_bg views are
     * shown and whether a rebuild restores the collapsed look.
     */
    public boolean isExpanded = true;
    /**
     * The two divider colours that tab selection animates between, color1 to color2 on select and
     * back on unselect.
     */
    public int color1, color2;
    public View mTitleView;
    public View mTabBezierTips;
    public boolean isBezierAnim = true;
    /**
     * Stored by onScrollingHeightChange and forwarded on every page change, so a newly selected
     * page gets the scroll state last reported.
     */
    public int mLastPosition, mLastOffset;
    public ContentLoadingProgressBar mProgressBar;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that first
     * initializes the class; it only delays mExpandedRunnable.
     */
    public static Handler mHandler = new Handler();
    public HourlyPagerAdapter mHourlyPagerAdapter;
    /**
     * Tab to select once a rebuild finishes; it changes only when a tab's entity id matches the
     * stored "hourlyId", so otherwise it keeps its earlier value.
     */
    public int mItemPosition = 0;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_hourly;
    }

    @Override
    public void setUpView() {
        color1 = getResources().getColor(R.color.gray_divider);
        color2 = getResources().getColor(android.R.color.holo_orange_dark);
        mHourlyViewModel = new ViewModelProvider(this).get(HourlyViewModel.class);
        mGiftViewRoot = getContentView().findViewById(R.id.ad_switch_view);
        mGiftSwitchView = getContentView().findViewById(R.id.iv_gift_cover);
        mTitleView = getContentView().findViewById(R.id.layout_title_view);
        mAppBarLayout = getContentView().findViewById(R.id.app_bar);
        mProgressBar = getContentView().findViewById(R.id.progress_circular);
        mTitleNameText = getContentView().findViewById(R.id.tv_title);
        mTabBezierTips = getContentView().findViewById(R.id.view_line_tips);
        mTabLayout = getContentView().findViewById(R.id.tab_layout);
        mViewPager = getContentView().findViewById(R.id.pager_hourly);
        // getChildFragmentManager throws while the fragment is not attached, so adapter setup and
        // listener wiring stop here when it is detached.
        if (!isAdded()) return;
        mHourlyPagerAdapter = new HourlyPagerAdapter(getChildFragmentManager(), getLifecycle());
        mViewPager.setAdapter(mHourlyPagerAdapter);
        // Bottom padding equal to the main bottom view's height, so the pager's lowest content is
        // not drawn under that view.
        mViewPager.setPadding(0, 0, 0, App.getInstance().getMainBottomViewHeight());
        doListeningEvents();
    }

    @Override
    public void setUpData() {
        mHourlyViewModel.getWeatherData().observe(getViewLifecycleOwner(), tmp -> {
            // Emissions that arrive while another page is current are dropped entirely, leaving
            // the stored weather data and city as they were.
            if (mCurrentPosition != POSITION) return;
            if (tmp == null) return;
            CityEntity entity = tmp.getCity();
            // A city change is detected only when both the old and the new city are non-null; the
            // very first emission relies on isNewOne starting as true.
            if (entity != null && mCurrentCity != null) {
                if (entity.getCityId() != mCurrentCity.getCityId()) isNewOne = true;
            }
            mWeatherData = tmp;
            mCurrentCity = tmp.getCity();
            if (mCurrentCity == null) return;
            String city = getString(R.string.co_hourly) + " · " + tmp.getCity().getCityName();
            mTitleNameText.setText(city);
            mTitleNameText.setVisibility(View.VISIBLE);
            // Registering here makes updateDataSuccess and updateDataError fire after the
            // requestUpdate call below.
            mWeatherData.addListener(this);
            // 4 selects the hourly data
            int mRequestType = mWeatherData.getUpdateType(4);
            // A non-zero type means a refresh is wanted. When online, this shows the spinner and
            // returns before isInit and isNewOne change, and the rebuild arrives through
            // updateDataSuccess or updateDataError. When offline, a toast is shown and the cached
            // data below is rendered.
            if (mRequestType != 0) {
                if (WeatherTool.isNetworkConnected(getBaseContext())) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mWeatherData.requestUpdate(mRequestType);
                    return;
                } else
                    Toast.makeText(getContext(), getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
            }
            // For example, the same city emitted again after the first load skips the rebuild,
            // while a different city id rebuilds.
            if (!isInit || isNewOne) {
                mProgressBar.setVisibility(View.VISIBLE);
                ThreadExecutorUtil.getInstance().execute(mUIRunnable);
            }
            isInit = true;
            isNewOne = false;
        });
    }

    /**
     * Success and failure both rebuild from whatever mWeatherData now holds; the type argument is
     * not used.
     */
    @Override
    public void updateDataSuccess(int type) {
        ThreadExecutorUtil.getInstance().execute(mUIRunnable);
    }

    @Override
    public void updateDataError(int type) {
        ThreadExecutorUtil.getInstance().execute(mUIRunnable);
    }

    /**
     * Snaps a half-scrolled app bar to the nearer state. With a scroll range of 300, an offset of
     * -160 gives 160 > 150 and collapses, while -150 expands.
     */
    public Runnable mExpandedRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAppBarLayout == null) return;
            if (Math.abs(mOffsetValue) > mAppBarLayout.getTotalScrollRange() / 2) {
                isExpanded = false;
                mAppBarLayout.setExpanded(false);
            } else {
                isExpanded = true;
                mAppBarLayout.setExpanded(true);
            }
        }
    };

    public AppBarStateChangeListener mAppBarStateChangeListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
            mOffsetValue = verticalOffset;
            // Cancelling first means the snap runs only 500 ms after the last intermediate offset,
            // not after every one of them.
            mHandler.removeCallbacks(mExpandedRunnable);
            // Tab curve alpha falls from 0.85 as the bar scrolls. With a range of 400 and an
            // offset of -200 it is 0.85 - 0.5 = 0.35; past 85 % scrolled it is clamped to 0.
            float alpha = 0.85f - Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 1f);
            if (alpha < 0f) alpha = 0f;
            // The indicator shrinks as the offset grows more negative. At a density of 2, 240 dp
            // is 480 px, so an offset of -100 gives a height of 380.
            mTabLayout.setSelectedTabIndicatorHeight((int) (Tools.fromDpToPx(240) + verticalOffset));
            if (state == State.COLLAPSED) {
                isExpanded = false;
                mTabLayout.setSelectedTabIndicator(R.mipmap.ic_daily_select_bg2);
            } else if (state == State.EXPANDED) {
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View view = mTabLayout.getTabAt(i).getCustomView();
                    View bezier = view.findViewById(R.id.tab_bezier);
                    bezier.setAlpha(1f);
                }
                isExpanded = true;
                mTabBezierTips.setAlpha(1f);
                mTabLayout.setSelectedTabIndicator(R.mipmap.ic_daily_select_bg);
            } else {
                // Neither fully expanded nor collapsed: schedule the snap, which is cancelled
                // again if another offset arrives within 500 ms.
                mHandler.postDelayed(mExpandedRunnable, 500);
            }
            // Each tab's top part and curve, along with the title, are shifted down by the
            // distance scrolled; item_bg is shown only while expanded.
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                View view = mTabLayout.getTabAt(i).getCustomView();
                view.findViewById(R.id.tab_top).setTranslationY(Math.abs(verticalOffset));
                mTitleView.setTranslationY(Math.abs(verticalOffset));
                View bezier = view.findViewById(R.id.tab_bezier);
                bezier.setAlpha(alpha);
                bezier.setTranslationY(Math.abs(verticalOffset));
                View item = view.findViewById(R.id.item_bg);
                if (isExpanded) {
                    item.setVisibility(View.VISIBLE);
                } else {
                    item.setVisibility(View.INVISIBLE);
                }
            }
            mTabBezierTips.setAlpha(alpha);
        }
    };

    /**
     * Applies the collapsed appearance at once, without waiting for offset callbacks, by using the
     * full scroll range as the offset in the same formulas the offset listener uses. It does
     * nothing while isExpanded is true.
     */
    private void setAppBarLayoutCollapsed() {
        if (!isExpanded) {
            mTabLayout.setSelectedTabIndicator(R.mipmap.ic_daily_select_bg2);
            mTabLayout.setSelectedTabIndicatorHeight((int) (Tools.fromDpToPx(240) - mAppBarLayout.getTotalScrollRange()));
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                View view = mTabLayout.getTabAt(i).getCustomView();
                view.findViewById(R.id.tab_top).setTranslationY(Math.abs(mAppBarLayout.getTotalScrollRange()));
                mTitleView.setTranslationY(Math.abs(mAppBarLayout.getTotalScrollRange()));
                View bezier = view.findViewById(R.id.tab_bezier);
                bezier.setAlpha(0f);
                bezier.setTranslationY(Math.abs(mAppBarLayout.getTotalScrollRange()));
                view.findViewById(R.id.item_bg).setVisibility(View.INVISIBLE);
            }
        }
    }

    private void doListeningEvents() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab selected from onPageSelected already matches the pager, so this check
                // keeps the tab and pager listeners from driving each other in a loop; the jump
                // has no smooth scroll.
                if (mViewPager.getCurrentItem() != tab.getPosition()) {
                    mViewPager.setCurrentItem(tab.getPosition(), false);
                    Log.d("wPager.setCurrentI3: ", tab.getPosition() + "_____");
                }
                View view = tab.getCustomView();
                if (view == null) return;
                // The selected tab's Lottie icon is started here and stopped in onTabUnselected,
                // so only the selected tab animates.
                UITool.controlLottieAnimation((LottieAnimationImageView) view.findViewById(R.id.tab_icon), true);
                View item = view.findViewById(R.id.item_bg);
                if (isExpanded) {
                    item.setVisibility(View.VISIBLE);
                } else {
                    item.setVisibility(View.INVISIBLE);
                }
                View bottomDivider = view.findViewById(R.id.bottom_divider_line);
                startColorAnimation(color1, color2, bottomDivider);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) return;
                UITool.controlLottieAnimation((LottieAnimationImageView) view.findViewById(R.id.tab_icon), false);
                View item = view.findViewById(R.id.item_bg);
                if (isExpanded) {
                    item.setVisibility(View.VISIBLE);
                } else {
                    item.setVisibility(View.INVISIBLE);
                }
                View bottomDivider = view.findViewById(R.id.bottom_divider_line);
                startColorAnimation(color2, color1, bottomDivider);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mTabLayout != null && mTabLayout.getTabAt(position) != null) {
                    Objects.requireNonNull(mTabLayout.getTabAt(position)).select();
                    Log.d("wPager.setCurrentI: ", position + "_.__");
                }
                // Sends the last recorded page position and scroll offset, under
                // HourItemFragment's class name, so hour pages can follow the scroll state when
                // the page changes.
                OverallObserver.spreadScrollHeightChange(HourItemFragment.class.getName(), position, mLastPosition, mLastOffset, 0);
            }
        });
        // The gift view is revealed and its cover icon loaded on each emission, but only while an
        // activity is attached.
        mHourlyViewModel.getGiftAdView().observe(getViewLifecycleOwner(), value -> {
            if (getActivity() != null) {
                mGiftViewRoot.setVisibility(View.VISIBLE);
                AppUtils.loadGiftViewCoverIcon(getActivity(), mGiftSwitchView);
            }
        });
    }

    /**
     * Runs on an executor thread. An empty filtered list returns without touching the UI. The same
     * list is turned into two curves, one with the flag false (tempPoint) and one with it true
     * (rainPoint), and both are handed to pushDataToUI.
     */
    public Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mWeatherData == null) return;
                List<HourlyWeatherEntity> hourlyList = WeatherTool.filterHourlyWeathers(mWeatherData.getHourlyWeathers());
                if (WeatherTool.isEmpty(hourlyList)) return;
                BezierLinePoint tempPoint = WeatherTool.makeHourlyBezierData(hourlyList, false);
                BezierLinePoint rainPoint = WeatherTool.makeHourlyBezierData(hourlyList, true);
                SimpleDateFormat timeFormat = DateFormatUtils.getTimeFormat();
                SimpleDateFormat dateFormat = DateFormatUtils.getDateFormat();
                // Both formats use the city's time zone, so tab labels show local time at the city
                // rather than on the device.
                timeFormat.setTimeZone(mCurrentCity.getTimeZone());
                dateFormat.setTimeZone(mCurrentCity.getTimeZone());
                pushDataToUI(hourlyList, tempPoint, rainPoint, timeFormat, dateFormat);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * synchronized covers only posting the work; the rebuild itself runs later on the UI thread.
     */
    private synchronized void pushDataToUI(final List<HourlyWeatherEntity> hourlyList, final BezierLinePoint tempPoint,
                                           final BezierLinePoint rainPoint, SimpleDateFormat timeFormat, SimpleDateFormat dateFormat) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fragment may detach between the post and this run, and child-manager and
                // resource calls need it attached.
                if (!isAdded()) return;
                // A fresh adapter is installed on each rebuild and given the new list before the
                // tabs are rebuilt.
                mHourlyPagerAdapter = new HourlyPagerAdapter(getChildFragmentManager(), getLifecycle());
                mViewPager.setAdapter(mHourlyPagerAdapter);
                mHourlyPagerAdapter.setHourlyWeathers(hourlyList);
                // Tabs are cleared first so that a rebuild does not append to the previous tab
                // row.
                mTabLayout.removeAllTabs();
                int index = 0;
                // The stored "hourlyId" picks the tab to select; it is reset to -1 below, so the
                // jump happens once per stored id.
                int toSomeId = SettingConfigure.isToSomeId("hourlyId");
                for (HourlyWeatherEntity data : hourlyList) {
                    @SuppressLint("InflateParams")
                    View tabView = getLayoutInflater().inflate(R.layout.layout_tab_hourly, null, false);
                    TextView tabTimeText = tabView.findViewById(R.id.tab_time);
                    TextView tabTempText = tabView.findViewById(R.id.tab_temp);
                    TextView probText = tabView.findViewById(R.id.tab_prob);
                    LottieAnimationImageView icon = tabView.findViewById(R.id.tab_icon);
                    String time = timeFormat.format(new Date(data.getTime()));
                    // Midnight in either a 24-hour ("00:00") or a 12-hour ("12 AM") format, and
                    // the first tab, get the date and an orange colour; the first tab's text is
                    // then replaced by "now" but keeps the orange.
                    if ("00:00".equals(time) || "12 AM".equals(time) || index == 0) {
                        time = dateFormat.format(new Date(data.getTime()));
                        tabTimeText.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
                    } else {
                        tabTimeText.setTextColor(Color.WHITE);
                    }
                    if (index == 0) tabTimeText.setText(getString(R.string.co_now));
                    else tabTimeText.setText(time);
                    tabTempText.setText(WeatherTool.getTemperature(data.getTemperature()));
                    UITool.setWeatherImage(icon, UITool.getWeatherJsonIcon(data.getWeatherCode()), index == 0);
                    // Rain is checked before snow, and each needs a probability of at least 10.
                    // For example, 9.7 hides the label, while 45.6 shows "45%" because the cast
                    // truncates.
                    if (WeatherTool.isRain(data.getWeatherCode()) && data.getRainProbability() >= 10) {
                        probText.setVisibility(View.VISIBLE);
                        probText.setText((int) data.getRainProbability() + "%");
                    } else if (WeatherTool.isSnow(data.getWeatherCode()) && data.getSnowProbability() >= 10) {
                        probText.setVisibility(View.VISIBLE);
                        probText.setText((int) data.getSnowProbability() + "%");
                    } else {
                        // INVISIBLE rather than GONE keeps the label's space, so every tab keeps
                        // the same layout.
                        probText.setVisibility(View.INVISIBLE);
                    }
                    HourlyBezierView bezierView = tabView.findViewById(R.id.tab_bezier);
                    bezierView.setPosition(index, index);
                    // Each curve's point is labelled with its own value: the temperature and the feels-like.
                    bezierView.setItemData(data.getTemperature(), data.getRealFeelTemperature());
                    // Every tab receives the same full point arrays and paths from the two shared
                    // curves.
                    bezierView.setPoints(tempPoint.mTestTempTextUp, tempPoint.mPoints, rainPoint.mPoints);
                    bezierView.setLinePath(tempPoint.mLinePath, rainPoint.mLinePath);
                    TabLayout.Tab tab = mTabLayout.newTab();
                    tab.setCustomView(tabView);
                    mTabLayout.addTab(tab);
                    if (toSomeId == data.getId()) mItemPosition = index;
                    index++;
                }//数据加载完毕
                mTabBezierTips.setVisibility(View.VISIBLE);
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                mProgressBar.setVisibility(View.GONE);
                SettingConfigure.saveToSomeId("hourlyId", -1);
                // The inflated tabs start with the expanded look, so a collapsed bar is set
                // without animation and the collapsed look is applied again.
                if (!isExpanded) {
                    mAppBarLayout.setExpanded(false, false);
                    setAppBarLayoutCollapsed();
                } else {
                    mAppBarLayout.setExpanded(true);
                }
                mAppBarLayout.addOnOffsetChangedListener(mAppBarStateChangeListener);
                mTabLayout.scrollTo(0, 0);
                // Selection waits 100 ms for the new tabs. An mItemPosition at or beyond the tab
                // count falls back to the first tab.
                mTabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mItemPosition >= mTabLayout.getTabCount()) mItemPosition = 0;
                        Objects.requireNonNull(mTabLayout.getTabAt(mItemPosition)).select();
                    }
                }, 100);
            }
        });
    }

    /**
     * Plays a tab's curve from 0 to 1 over 120 ms, then starts the next tab from the update
     * listener, chaining along the row until the position passes the last tab or isBezierAnim is
     * false. For example, 24 tabs take about 24 × 120 = 2880 ms.
     */
    private void playBezierAnim(int position) {
        if (position >= mTabLayout.getTabCount()) return;
        if (!isBezierAnim) return;
        View view = Objects.requireNonNull(mTabLayout.getTabAt(position)).getCustomView();
        if (view == null) return;
        HourlyBezierView mBezierView = view.findViewById(R.id.tab_bezier);
        mBezierView.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(120);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = valueAnimator.getAnimatedFraction();
                mBezierView.setAnimatedValue(animatedValue);
                // getAnimatedFraction reaches exactly 1 on the final frame, so each tab triggers
                // the next one only once.
                if (animatedValue == 1) {
                    playBezierAnim(position + 1);
                }
            }
        });
        valueAnimator.start();
    }

    private void startColorAnimation(final int startColor, final int endColor, View view) {
        // The "backgroundColor" property makes the animator call setBackgroundColor. ArgbEvaluator
        // blends each colour channel separately, whereas plain int interpolation would pass
        // through unrelated colours.
        ObjectAnimator valueAnimator = ObjectAnimator.ofInt(view, "backgroundColor", startColor, endColor);
        valueAnimator.setDuration(1000);
        valueAnimator.setEvaluator(new ArgbEvaluator());
        valueAnimator.start();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is added on attach and removed in onDestroy, so events reach this fragment
        // across view re-creation.
        OverallObserver.addListener(this.mAnythingListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OverallObserver.removeListener(this.mAnythingListener);
    }

    public AnythingListener mAnythingListener = new AnythingListener(HourlyFragment.class.getName()) {
        @Override
        public void onSettingUnitChange() {
            // mProgressBar is still null before setUpView has run, so unit changes that arrive
            // earlier are ignored.
            if (mProgressBar == null || HourlyFragment.mHandler == null) return;
            mProgressBar.setVisibility(View.VISIBLE);
            ThreadExecutorUtil.getInstance().execute(mUIRunnable);
        }

        @Override
        public void onItemChangePosition(boolean recyclerView, int cityId) {
            if (!recyclerView) return;
            if (mViewPager == null) return;
            if (mHourlyPagerAdapter == null) return;
            if (WeatherTool.isEmpty(mHourlyPagerAdapter.getHourlyWeathers())) return;
            List<HourlyWeatherEntity> list = mHourlyPagerAdapter.getHourlyWeathers();
            for (int i = 0; i < list.size(); i++) {
                if (cityId == list.get(i).getId()) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        }

        @Override
        public void onScrollingHeightChange(int id, int position, int offset, int viewHeight) {
            mLastPosition = position;
            mLastOffset = offset;
        }
    };

    /**
     * Returns a new two-element array each call: the last reported position, then the last
     * reported offset.
     */
    public int[] getLastPositionOffset() {
        return new int[]{mLastPosition, mLastOffset};
    }

}
