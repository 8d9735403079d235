/*
 * Shows a daily forecast as a scrollable tab strip, one custom tab per day, synced with a
 * ViewPager2 of pages. Each tab has weekday and date labels, day and night icons, and its slice of
 * a shared high/low temperature curve. setUpView finds the views and wires the listeners;
 * setUpData then observes the view model's weather data and either requests a refresh or runs
 * mUIRunnable on an executor. That runnable filters the days, builds both curves and hands them to
 * pushDataToUI, which rebuilds the adapter and tabs on the UI thread. App bar scroll offsets drive
 * each tab's translation, alpha and indicator height, and a delayed runnable snaps the bar fully
 * open or closed.
 */
package com.fenvaro.weather.ui.daily;

import android.animation.ArgbEvaluator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.DailyWeatherEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.DailyPagerAdapter;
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
import com.fenvaro.weather.widget.view.LottieAnimationImageView;
import com.fenvaro.weather.widget.view.TwinBezierView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import gift.promotion.ads.util.GiftViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class DailyFragment extends BaseFragment implements WeatherData.WeatherDataListener {
    public static final String TAG = "DailyFragment";
    /**
     * setUpData compares this with mCurrentPosition and ignores weather emissions unless the
     * host's current position equals it.
     */
    public static final int POSITION = 2;

    /**
     * isInit and isNewOne together decide whether an emission rebuilds the tabs: always on the
     * first data, and again whenever the city id changes.
     */
    public boolean isInit = false;
    public boolean isNewOne = true;
    /**
     * Tracks the app bar state. The offset listener and the snap runnable write it; tab selection
     * and pushDataToUI read it to show or hide item backgrounds and to restore the collapsed
     * layout.
     */
    public boolean isExpanded = true;
    /**
     * color1 is the divider gray and color2 is orange; selected tabs animate their bottom divider
     * from color1 to color2, and unselected tabs animate back.
     */
    public int color1, color2;

    public DailyViewModel mDailyViewModel;
    public AppBarLayout mAppBarLayout;
    public View mTabBezierTips, mTitleView;
    public DailyPagerAdapter mDailyPagerAdapter;
    public TabLayout mTabLayout;
    public ViewPager2 mViewPager;
    public ContentLoadingProgressBar mProgressBar;

    /**
     * Both fields are static, so they are shared by every instance. mOffsetValue holds the last
     * offset seen by the app bar listener, and mExpandedRunnable reads it later to decide which
     * way to snap.
     */
    public static int mOffsetValue;
    public static Handler mHandler = new Handler();
    public boolean isBezierAnim = true;
    /**
     * Index of the tab to select after a rebuild. It is set only when a day's id matches the saved
     * "dailyId"; otherwise it keeps whatever value it held before.
     */
    public int mItemPosition = 0;

    /**
     * Runs on the ThreadExecutorUtil executor so that filtering and curve building happen there,
     * and only pushDataToUI touches views. It returns early with no weather data or an empty day
     * list.
     */
    public Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mWeatherData == null) {
                    return;
                }
                final List<DailyWeatherEntity> mDailyWeathers = WeatherTool.filterDailyWeathers(mWeatherData.getWeathers());
                if (WeatherTool.isEmpty(mDailyWeathers)) {
                    return;
                }
                final SimpleDateFormat mWeekFormat = DateFormatUtils.getWeekDateFormat();
                final SimpleDateFormat mDateFormat = DateFormatUtils.getDateFormat();
                // Both formatters use the city's time zone, so the weekday and date labels follow
                // the city's local day rather than the device's.
                mWeekFormat.setTimeZone(mCurrentCity.getTimeZone());
                mDateFormat.setTimeZone(mCurrentCity.getTimeZone());

                // Both curves are built once from the whole list (true for the highs, false for
                // the lows), and every tab receives the same point sets.
                final BezierLinePoint mBezierMaxTemp = WeatherTool.makeDailyBezierData(mDailyWeathers, true);
                final BezierLinePoint mBezierMinTemp = WeatherTool.makeDailyBezierData(mDailyWeathers, false);

                pushDataToUI(mDailyWeathers, mWeekFormat, mDateFormat, mBezierMaxTemp, mBezierMinTemp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Called once from setUpView. It links tab selection and page selection in both directions and
     * shows the gift view whenever the view model emits one.
     */
    private void doListeningEvents() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d(TAG + 1, "onTabSelected: ");
                // The check keeps the two callbacks from feeding each other: a page change selects
                // a tab, and the tab only moves the pager if it is not already on that page. The
                // jump is made without smooth scrolling.
                if (mViewPager.getCurrentItem() != tab.getPosition()) {
                    mViewPager.setCurrentItem(tab.getPosition(), false);
                }
                View mView = tab.getCustomView();
                if (mView == null) {
                    return;
                }
                TextView mTextWeek = mView.findViewById(R.id.tab_week);
                TextView mTextDate = mView.findViewById(R.id.tab_date);
                // Selected tabs get orange labels; onTabUnselected restores white.
                mTextWeek.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
                mTextDate.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
                View item_bg = mView.findViewById(R.id.item_bg);
                // The item background shows only while the bar is expanded, so the collapsed strip
                // has no card behind each tab.
                if (isExpanded) {
                    item_bg.setVisibility(View.VISIBLE);
                } else {
                    item_bg.setVisibility(View.INVISIBLE);
                }

                View mBottomDividerLine = mView.findViewById(R.id.bottom_divider_line);

                startColorAnimation(color1, color2, mBottomDividerLine);

                // The selected tab passes true for both its day and night icons, and
                // onTabUnselected passes false.
                UITool.controlLottieAnimation((LottieAnimationImageView) mView.findViewById(R.id.tab_icon), true);
                UITool.controlLottieAnimation((LottieAnimationImageView) mView.findViewById(R.id.tab_night_icon), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    Log.d(TAG + 1, "onTabUnselected: ");
                    View mView = tab.getCustomView();
                    if (mView == null) {
                        return;
                    }
                    TextView mTextWeek = mView.findViewById(R.id.tab_week);
                    TextView mTextDate = mView.findViewById(R.id.tab_date);
                    mTextWeek.setTextColor(getResources().getColor(android.R.color.white));
                    mTextDate.setTextColor(getResources().getColor(android.R.color.white));

                    UITool.controlLottieAnimation((LottieAnimationImageView) mView.findViewById(R.id.tab_icon), false);
                    UITool.controlLottieAnimation((LottieAnimationImageView) mView.findViewById(R.id.tab_night_icon), false);

                    View item_bg = mView.findViewById(R.id.item_bg);
                    if (isExpanded) {
                        item_bg.setVisibility(View.VISIBLE);
                    } else {
                        item_bg.setVisibility(View.INVISIBLE);
                    }
                    View mBottomDividerLine = mView.findViewById(R.id.bottom_divider_line);
                    startColorAnimation(color2, color1, mBottomDividerLine);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.d(TAG + 1, "onTabReselected: ");
            }
        });

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // getTabAt returns null for an index with no tab, for example while the tabs are
                // being rebuilt and their count differs from the pages.
                if (mTabLayout != null && mTabLayout.getTabAt(position) != null) {
                    Objects.requireNonNull(mTabLayout.getTabAt(position)).select();
                }
                Log.d("onPageSelected", "onPageSelected: " + position);
            }
        });

        // Each emission makes the gift root visible and shows the gift view, but only while the
        // fragment is attached to an activity.
        mDailyViewModel.getGiftAdView().observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (getActivity() != null) {
                    mGiftViewRoot.setVisibility(View.VISIBLE);
                    GiftViewHelper.showGiftView(getActivity(), mGiftSwitchView);
                }
            }
        });
    }

    /**
     * Inflates a tab view without attaching it to a parent, then fills it from one day and from
     * the shared curve data; position is the day's index in the filtered list.
     */
    private View makeTabItem(final int position, DailyWeatherEntity dailyWeatherEntity, SimpleDateFormat mWeekFormat, SimpleDateFormat mDateFormat, BezierLinePoint mBezierMaxTemp, BezierLinePoint mBezierMinTemp) {
        View mTabView = getLayoutInflater().inflate(R.layout.layout_daily_tab, null, false);
        ViewGroup viewGroup = mTabView.findViewById(R.id.item_daily_tab);
        LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
        // Stops the tab's own layout transitions from also animating its parent hierarchy, which
        // here is the TabLayout.
        layoutTransition.setAnimateParentHierarchy(false);
        TextView mTextWeek = mTabView.findViewById(R.id.tab_week);
        TextView mTextDate = mTabView.findViewById(R.id.tab_date);
        LottieAnimationImageView mTabLottieIcon = mTabView.findViewById(R.id.tab_icon);
        mTextWeek.setText(mWeekFormat.format(new Date(dailyWeatherEntity.getDate())).toUpperCase());
        mTextDate.setText(mDateFormat.format(new Date(dailyWeatherEntity.getDate())));

        // Only the first tab (position 0) passes true for this flag; every other tab passes false,
        // and the night icon below follows the same rule.
        UITool.setWeatherImage(mTabLottieIcon, UITool.getWeatherJsonIcon(dailyWeatherEntity.getIcon()), position == 0);

        TwinBezierView mBezierView = mTabView.findViewById(R.id.bezier);
        // Every tab holds the full curves, and this index selects the slice it draws; the high and
        // low curves both use the same index.
        mBezierView.setPosition(position, position);
        mBezierView.setItemData(dailyWeatherEntity.getMaxTemp(), dailyWeatherEntity.getMinTemp());
        mBezierView.setTextPaint(Color.WHITE);
        mBezierView.setPoints(true, mBezierMaxTemp.mPoints, mBezierMinTemp.mPoints);
        mBezierView.setLinePath(mBezierMaxTemp.mLinePath, mBezierMinTemp.mLinePath);


        LottieAnimationImageView mTabTabNightIcon = mTabView.findViewById(R.id.tab_night_icon);
        UITool.setWeatherImage(mTabTabNightIcon, UITool.getWeatherJsonIcon(dailyWeatherEntity.getNightIcon()), position == 0);
        return mTabView;
    }

    /**
     * Posts the rebuild to the UI thread, and does nothing if the fragment has no activity. The
     * isAdded check inside is needed as well, because the fragment can detach between the post and
     * the run.
     */
    private void pushDataToUI(final List<DailyWeatherEntity> mDailyWeathers, final SimpleDateFormat mWeekFormat, final SimpleDateFormat mDateFormat, final BezierLinePoint mBezierMaxTemp, final BezierLinePoint mBezierMinTemp) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isAdded()) {
                        return;
                    }
                    // A new adapter is created on each rebuild, using the child fragment manager
                    // and this fragment's lifecycle, so no pages from an earlier city are reused.
                    mDailyPagerAdapter = new DailyPagerAdapter(getChildFragmentManager(), getLifecycle());
                    mViewPager.setAdapter(mDailyPagerAdapter);

                    mDailyPagerAdapter.setDailyWeathers(mDailyWeathers);

                    mTabLayout.removeAllTabs();

                    // Reads a day id saved in settings and selects the tab whose entity id matches
                    // it. The id is reset to -1 afterwards, so later rebuilds do not match it
                    // again.
                    int dailyId = SettingConfigure.isToSomeId("dailyId");
                    int i = 0;
                    for (DailyWeatherEntity dailyWeatherEntity : mDailyWeathers) {
                        View mTabView = makeTabItem(i, dailyWeatherEntity, mWeekFormat, mDateFormat, mBezierMaxTemp, mBezierMinTemp);
                        TabLayout.Tab tab = mTabLayout.newTab();
                        tab.setCustomView(mTabView);
                        mTabLayout.addTab(tab);

                        if (dailyId == dailyWeatherEntity.getId()) {
                            mItemPosition = i;
                        }
                        i++;
                    }

                    mTabBezierTips.setVisibility(View.VISIBLE);

                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    mProgressBar.setVisibility(View.GONE);
                    SettingConfigure.saveToSomeId("dailyId", -1);

                    // When collapsed, the bar is collapsed without animation and the collapsed
                    // layout is applied straight away, so the new tabs are not drawn in the
                    // expanded layout first.
                    if (!isExpanded) {
                        mAppBarLayout.setExpanded(false, false);
                        setAppBarLayoutCollapsed();
                    } else {
                        mAppBarLayout.setExpanded(true);
                    }
                    mAppBarLayout.addOnOffsetChangedListener(mAppBarStateChangeListener);

                    // Scrolls the strip back to its start, then selects mItemPosition after 100
                    // ms. Selecting the tab also moves the pager through onTabSelected.
                    mTabLayout.scrollTo(0, 0);
                    mTabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TabLayout.Tab selectTab = mTabLayout.getTabAt(mItemPosition);
                            if (selectTab != null) {
                                selectTab.select();
                            }
                        }
                    }, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reproduces the listener's fully collapsed layout in one pass. With a total scroll range R,
     * the collapsed offset is -R, so the indicator height becomes 295dp - R; for example 885 px -
     * 600 = 285 px, and the tab parts and the title move down by R.
     */
    private void setAppBarLayoutCollapsed() {
        if (!isExpanded) {
            mTabLayout.setSelectedTabIndicator(R.mipmap.ic_daily_select_bg2);
            mTabLayout.setSelectedTabIndicatorHeight((int) (Tools.fromDpToPx(295) - mAppBarLayout.getTotalScrollRange()));
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                // getTabAt is non-null here because i stays below getTabCount.
                View mView = mTabLayout.getTabAt(i).getCustomView();
                View mTopLayout = mView.findViewById(R.id.tab_top);
                View mBottomLayout = mView.findViewById(R.id.tab_bottom);
                mBottomLayout.setAlpha(0);
                mTopLayout.setTranslationY(Math.abs(mAppBarLayout.getTotalScrollRange()));
                mBottomLayout.setTranslationY(Math.abs(mAppBarLayout.getTotalScrollRange()));
                mTitleView.setTranslationY(Math.abs(mAppBarLayout.getTotalScrollRange()));
                View item_bg = mView.findViewById(R.id.item_bg);
                item_bg.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * AppBarLayout reports an offset of 0 when expanded, falling to -totalScrollRange when
     * collapsed. Each callback stores the offset, cancels any pending snap, and rescales every
     * tab.
     */
    public AppBarStateChangeListener mAppBarStateChangeListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
            mOffsetValue = offset;
            // Only the latest pending snap survives, so the snap fires 500 ms after the last
            // intermediate-state callback.
            mHandler.removeCallbacks(mExpandedRunnable);
            // Fades with scroll. With a range of 600 and an offset of -300, alpha = 0.85 - 0.5 =
            // 0.35; past an offset of -510 it would go negative and is clamped to 0.
            float alpha = 0.85f - Math.abs(offset) / (appBarLayout.getTotalScrollRange() * 1.0f);
            if (alpha < 0) {
                alpha = 0;
            }
            // The indicator shrinks by the same number of pixels the bar scrolls, from 295dp at
            // offset 0 down to 295dp minus the range.
            mTabLayout.setSelectedTabIndicatorHeight((int) (Tools.fromDpToPx(295) + offset));
            if (state == AppBarStateChangeListener.State.COLLAPSED) {
                isExpanded = false;
                mTabLayout.setSelectedTabIndicator(R.mipmap.ic_daily_select_bg2);
            } else if (state == AppBarStateChangeListener.State.EXPANDED) {
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_bottom).setAlpha(1.0f);
                }
                isExpanded = true;
                mTabBezierTips.setAlpha(1.0f);
                mTabLayout.setSelectedTabIndicator(R.mipmap.ic_daily_select_bg);
            } else {
                // Snap to expanded or collapsed once scrolling settles
                mHandler.postDelayed(mExpandedRunnable, 500);
            }
            // The top and bottom parts of every tab and the title all move down by the scrolled
            // distance. Only the bottom part takes the computed alpha.
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                View mView = mTabLayout.getTabAt(i).getCustomView();
                View mTopLayout = mView.findViewById(R.id.tab_top);
                mTopLayout.setTranslationY(Math.abs(offset));
                View mBottomLayout = mView.findViewById(R.id.tab_bottom);
                mBottomLayout.setAlpha(alpha);
                mBottomLayout.setTranslationY(Math.abs(offset));
                mTitleView.setTranslationY(Math.abs(offset));

                View item_bg = mView.findViewById(R.id.item_bg);
                if (isExpanded) {
                    item_bg.setVisibility(View.VISIBLE);
                } else {
                    item_bg.setVisibility(View.INVISIBLE);
                }
            }
            mTabBezierTips.setAlpha(alpha);
        }
    };

    /**
     * Snaps to the nearer end. With a range of 600, half is 300 (integer division): an offset of
     * -350 gives 350 > 300 and collapses, while -300 is not greater and expands.
     */
    public Runnable mExpandedRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAppBarLayout == null) {
                return;
            }
            if (Math.abs(mOffsetValue) > mAppBarLayout.getTotalScrollRange() / 2) {
                mAppBarLayout.setExpanded(false);
                isExpanded = false;
            } else {
                mAppBarLayout.setExpanded(true);
                isExpanded = true;
            }
        }
    };


    // Animates each tab's curve in turn, starting the next tab when the current one finishes
    private void playBezierAnim(final int i) {
        // Ends the chain once every tab has played. Setting isBezierAnim to false stops it before
        // the next tab.
        if (i >= mTabLayout.getTabCount()) {
            return;
        }
        if (!isBezierAnim) {
            return;
        }
        View mView = Objects.requireNonNull(mTabLayout.getTabAt(i)).getCustomView();
        if (mView == null) {
            return;
        }
        final TwinBezierView mBezierView = mView.findViewById(R.id.bezier);
        mBezierView.setVisibility(View.VISIBLE);
        ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 1);
        // At 68 ms per tab, seven tabs take about 476 ms in total.
        mAnimator.setDuration(68);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                mBezierView.setAnimatedValue(value);

                // getAnimatedFraction reaches exactly 1.0 on the final frame, and that frame
                // starts the next tab's animation.
                if (value == 1.0f) {
                    playBezierAnim(i + 1);
                }
            }
        });
        mAnimator.start();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration in onAttach is paired with removal in onDestroy, so anythingListener can
        // fire while the fragment is not showing.
        OverallObserver.addListener(anythingListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OverallObserver.removeListener(anythingListener);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_daily;
    }

    @Override
    public void setUpData() {
        // The observer is tied to the view lifecycle, and each emission is handled only when this
        // fragment's position is the current one.
        mDailyViewModel.getWeatherData().observe(getViewLifecycleOwner(), new Observer<WeatherData>() {
            @Override
            public void onChanged(WeatherData weatherData) {
                if (mCurrentPosition != POSITION) {
                    return;
                }
                if (weatherData == null) {
                    return;
                }
                CityEntity cityEntity = weatherData.getCity();
                // Compares the new city with the old one before mCurrentCity is overwritten. If
                // either city is null, isNewOne is left unchanged.
                if (cityEntity != null && mCurrentCity != null) {
                    if (cityEntity.getId() != mCurrentCity.getId()) {
                        isNewOne = true;
                    }
                }
                mWeatherData = weatherData;
                mCurrentCity = weatherData.getCity();
                if (mCurrentCity == null) {
                    return;
                }
                String title = getString(R.string.co_daily) + " \u00b7 " + weatherData.getCity().getName();
                mTitleNameText.setText(title);
                mTitleNameText.setVisibility(View.VISIBLE);

                mWeatherData.addListener(DailyFragment.this);
                // A nonzero update type means a refresh is wanted. With a network connection, the
                // early return skips the rebuild here, and the updateDataSuccess or
                // updateDataError callback rebuilds later. Without one, a toast is shown and the
                // cached data is rendered.
                int updateType = mWeatherData.checkUpdateRequired(8);
                if (updateType != 0) {
                    if (WeatherTool.isNetworkConnected(getBaseContext())) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mWeatherData.requestUpdate(updateType);
                        return;
                    } else {
                        Toast.makeText(getContext(), getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                // Repeat emissions for the same city do not rebuild the tabs; only the first data
                // or a city change does.
                if (!isInit || isNewOne) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    ThreadExecutorUtil.getInstance().execute(mUIRunnable);
                }
                isInit = true;
                isNewOne = false;
            }
        });
    }

    @Override
    public void setUpView() {
        // setUpView must run before setUpData, because the observer there uses mDailyViewModel and
        // the views assigned here.
        color1 = getResources().getColor(R.color.gray_divider);
        color2 = getResources().getColor(android.R.color.holo_orange_dark);
        mDailyViewModel = new ViewModelProvider(this).get(DailyViewModel.class);

        mGiftViewRoot = getContentView().findViewById(R.id.ad_switch_view);
        mGiftSwitchView = (GiftSwitchView) getContentView().findViewById(R.id.iv_gift_cover);

        mTitleView = getContentView().findViewById(R.id.layout_title_view);
        mAppBarLayout = getContentView().findViewById(R.id.app_bar);
        mProgressBar = getContentView().findViewById(R.id.progress_circular);
        mTitleNameText = getContentView().findViewById(R.id.tv_title);
        mTabBezierTips = getContentView().findViewById(R.id.view_line_tips);
        mTabLayout = getContentView().findViewById(R.id.tab_layout);
        mViewPager = getContentView().findViewById(R.id.pager_daily);
        // Pads the pager's bottom by the height App reports for the main bottom view.
        mViewPager.setPadding(0, 0, 0, App.getInstance().getMainBottomViewHeight());
        doListeningEvents();
    }

    private void startColorAnimation(int color1, int color2, View view) {
        // ObjectAnimator drives the view's backgroundColor property. ArgbEvaluator blends each
        // color channel separately, whereas plain int interpolation would step through unrelated
        // packed values. The parameters shadow the fields of the same name.
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "backgroundColor", color1, color2);
        anim.setDuration(1000);
        anim.setEvaluator(new ArgbEvaluator());
        anim.start();
    }

    @Override
    public void updateDataError(int flag) {
        // A failed update still rebuilds from whatever mWeatherData currently holds, the same as
        // success.
        ThreadExecutorUtil.getInstance().execute(mUIRunnable);
    }

    @Override
    public void updateDataSuccess(int flag) {
        ThreadExecutorUtil.getInstance().execute(mUIRunnable);
    }

    /**
     * Responds to app-wide events. It is registered in onAttach and removed in onDestroy.
     */
    public AnythingListener anythingListener = new AnythingListener(DailyFragment.class.getName()) {
        @Override
        public void onItemChangePosition(boolean isHomeMain, int id) {
            // Only events with isHomeMain false move the pager, to the page whose entity id
            // matches; if no id matches, nothing changes. The page callback then selects the
            // matching tab.
            if (!isHomeMain) {
                if (mViewPager == null || mDailyPagerAdapter == null) {
                    return;
                }
                if (WeatherTool.isEmpty(mDailyPagerAdapter.getDailyWeathers())) {
                    return;
                }
                List<DailyWeatherEntity> mDailyWeatherEntities = mDailyPagerAdapter.getDailyWeathers();
                for (int i = 0; i < mDailyWeatherEntities.size(); i++) {
                    if (id == mDailyWeatherEntities.get(i).getId()) {
                        mViewPager.setCurrentItem(i);
                        return;
                    }
                }
            }
        }

        @Override
        public void onSettingUnitChange() {
            // mProgressBar is null until setUpView runs, so events that arrive before that are
            // ignored. Otherwise a unit change re-runs the full build.
            if (mProgressBar == null || mHandler == null) {
                return;
            }
            mProgressBar.setVisibility(View.VISIBLE);
            ThreadExecutorUtil.getInstance().execute(mUIRunnable);
        }
    };

}
