/*
 * Runs the home screen: a pager of per-city weather pages under a title bar and alert badge, over
 * a layered animated background of a Lottie scene plus star, rain, thunder and snow views.
 * setUpView binds the views and registers the LiveData observers. setUpData then shows a default
 * background, installs the pager adapter and asks for fresh weather. The city-list observer builds
 * or refreshes the pager. The current-weather observer stores the data, keeps the pager on the
 * saved position and calls updateWeatherData. That method either waits for this fragment's
 * WeatherData listener callbacks or, once ready, picks the background on a worker thread, fades it
 * in and publishes a blurred snapshot.
 */
package com.fenvaro.weather.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import ixsanix.app.weather.base.entities.DailyWeatherEntity;
import ixsanix.app.weather.base.entities.HourlyWeatherEntity;
import ixsanix.app.weather.base.entities.WeatherAlertEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherViewModel;
import com.fenvaro.weather.adapter.MainPagerAdapter;
import com.fenvaro.weather.adapter.MenuListAdapter;
import com.fenvaro.weather.base.App;
import com.fenvaro.weather.base.BaseFragment;
import com.fenvaro.weather.bean.JsonAnimBean;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.listener.AnythingListener;
import com.fenvaro.weather.listener.OnMenuItemClickListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.activity.CitiesManageActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.dialog.IntroductionFragmentDialog;
import com.fenvaro.weather.ui.dialog.LoadingDialog;
import com.fenvaro.weather.ui.share.ShareActivity;
import com.fenvaro.weather.utils.ActionStartUtil;
import com.fenvaro.weather.utils.BlurBitmapUtil;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.ThreadExecutorUtil;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.anim.FlashAnimation;
import com.fenvaro.weather.widget.anim.rain.RainAnimation;
import com.fenvaro.weather.widget.anim.snow.SnowSurfaceView;
import com.fenvaro.weather.widget.anim.star.AnimatedStarsView;
import com.fenvaro.weather.widget.view.LottieAnimationImageView;
import com.fenvaro.weather.widget.view.TabIndicator;
import com.fenvaro.weather.widget.view.WaveTextView;

import general.app.common.ui.tools.AboutUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * A non-null mMenuListAdapter serves as the shared marker that a relocation was started from the
 * more-menu, which changes how the locating text and tab indicator behave.
 */
public class HomeFragment extends BaseFragment implements WeatherData.WeatherDataListener {
    public static final String TAG = "HomeFragment";

    public LottieAnimationImageView mBackgroundAnimView;
    public HomeViewModel mHomeViewModel;
    public ViewPager mViewPager;
    public MainPagerAdapter mMainPagerAdapter;
    public TabIndicator mTabIndicator;
    public MenuListAdapter mMenuListAdapter;
    public AnimatedStarsView mWhiteStar;
    /**
     * The last background applied; mAnimUIRunnable compares folder and json names with it so an
     * unchanged background is not redrawn.
     */
    public JsonAnimBean mLastJsonAnim = null;
    /**
     * mIsLight and mWeatherIcon hold the last applied light flag and weather code so onStart can
     * restore the star view after onStop hid it.
     */
    public boolean mIsLight = true;
    public View mAlarmView;
    public View mWidgetView;
    public View mLocatedPositioning;
    public RainAnimation mRainAnimation;
    public SnowSurfaceView mSnowAnimView;
    public FlashAnimation mFlashAnimation;

    public View mAlarmBtn;
    public TextView mAlarmCountText;
    public View mMoreView;
    public Handler mHandler;
    public IntroductionFragmentDialog mIntroductionFragment;
    public LoadingDialog mLoadingDialog;
    public ConstraintLayout mTitleBarView;
    public View mMoreAnchor;
    public WaveTextView mLocatingText;
    public ConstraintLayout mHomeContent;
    public int mWeatherIcon;

    /**
     * Menu index 0 starts a relocation, 1 opens settings, 2 opens sharing and 3 shows the about
     * screen. The popup is dismissed for every index, including unmatched ones.
     */
    public OnMenuItemClickListener onMenuItemClickListener = new OnMenuItemClickListener() {
        @Override
        public void OnItemClick(ListPopupWindow popupWindow, MenuListAdapter menuListAdapter, int item) {
            if (item == 0 && getActivity() != null) {
                // Only this branch assigns the field, so from here on the location callbacks treat
                // later locating as menu-started.
                mMenuListAdapter = menuListAdapter;
                ((MainActivity) getActivity()).requestLocation(false);
            } else if (item == 1) {
                ActionStartUtil.actionStartWithAd(getContext(), SettingActivity.class);
            } else if (item == 2) {
                ActionStartUtil.actionStartWithAd(getContext(), ShareActivity.class);
            } else if (item == 3) {
                AboutUtil.show(getActivity());
            }
            popupWindow.dismiss();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and removed in onDestroyView, so broadcast events reach the fragment
        // only between those two calls.
        OverallObserver.addListener(mAnythingListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OverallObserver.removeListener(mAnythingListener);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_home;
    }


    @Override
    public void onStart() {
        super.onStart();
        // mWhiteStar stays null until setUpView binds it; the guard avoids touching it before
        // that.
        if (mWhiteStar != null) {
            showStarsView(mIsLight, mWeatherIcon);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWhiteStar != null) {
            // Stopping and hiding here pairs with onStart, which decides again from mIsLight and
            // mWeatherIcon whether stars should show.
            mWhiteStar.onStop();
            mWhiteStar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUpData() {
        // getChildFragmentManager throws IllegalStateException on a fragment that is not attached,
        // so setup is skipped in that case.
        if (!isAdded()) {
            return;
        }
        // Uses views bound in setUpView, so it must run after that method.
        showDefaultBackground();
        mMainPagerAdapter = new MainPagerAdapter(getChildFragmentManager(), 1);
        mViewPager.setAdapter(mMainPagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        // The results arrive through the observers registered in doListeningEvents, not through a
        // return value.
        WeatherViewModel.refreshWeatherLiveData();
    }

    /**
     * Posted on page selection. It reads the saved position back, so it refreshes weather for
     * whichever page was selected most recently.
     */
    public Runnable mChangeCityRunnable = new Runnable() {
        @Override
        public void run() {
            WeatherViewModel.refreshWeather(SettingConfigure.getLastPosition());
        }
    };
    public Runnable mAnimUIRunnable = new Runnable() {
        @Override
        public void run() {
            // mWeatherData stays null until the current-weather observer sets it.
            if (mWeatherData == null) return;
            // This runs on an executor thread. The first hourly entry supplies the weather code
            // and light flag, and the first daily entry then overrides only the light flag.
            // Example: with no hourly entries and one daily entry, the code stays -1 and isLight
            // comes from that daily entry. With both lists empty, the code is -1 and isLight is
            // true.
            List<DailyWeatherEntity> dailyWeatherList = WeatherTool.filterDailyWeathers(mWeatherData.getDailyWeathers());
            List<HourlyWeatherEntity> hourlyWeatherList = WeatherTool.filterHourlyWeathers(mWeatherData.getHourlyWeathers());
            int weatherCode = -1;
            boolean isLight = true;
            if (!WeatherTool.isEmpty(hourlyWeatherList)) {
                HourlyWeatherEntity todayWeather = hourlyWeatherList.get(0);
                weatherCode = todayWeather.getWeatherCode();
                isLight = todayWeather.isLight();
            }
            if (!WeatherTool.isEmpty(dailyWeatherList)) {
                DailyWeatherEntity todayWeather = dailyWeatherList.get(0);
                isLight = WeatherTool.isLight(todayWeather);
            }

            final JsonAnimBean mWeatherJsonBackground = UITool.getWeatherJsonBackground(weatherCode, isLight);
            // The fragment may have detached while this ran off the UI thread. Without an activity
            // there is no UI thread to post to.
            if (getActivity() == null)
                return;
            final boolean finalIsLight = isLight;
            final int finalWeatherCode = weatherCode;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no menu-started relocation, the indicator comes back at once. Otherwise
                    // it waits 2000 ms, so the success text set by onLocationFinish stays readable
                    // first.
                    if (mMenuListAdapter == null) {
                        mLocatingText.setVisibility(View.GONE);
                        mTabIndicator.setVisibility(View.VISIBLE);
                    } else {
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTabIndicator.setVisibility(View.VISIBLE);
                                mLocatingText.setVisibility(View.GONE);
                            }
                        }, 2000);
                    }

                    // Returns before any animation work when the background would not change, so
                    // repeated data or error callbacks do not restart the views or the fade. The
                    // indicator toggling above has already run.
                    if (mLastJsonAnim != null && mLastJsonAnim.mFolderName.equals(mWeatherJsonBackground.mFolderName)
                            && mLastJsonAnim.mJsonName.equals(mWeatherJsonBackground.mJsonName))
                        return;
                    // Arms a single blur for the first composition load after this background
                    // change. The load callback disarms it.
                    canCreateBlur = true;
                    showStarsView(finalIsLight, finalWeatherCode);
                    showRainView(finalIsLight, finalWeatherCode);
                    showThunderView(finalIsLight, finalWeatherCode);
                    showSnowView(finalWeatherCode);
                    UITool.setWeatherImage(mBackgroundAnimView, mWeatherJsonBackground);
                    mIsLight = finalIsLight;
                    mWeatherIcon = finalWeatherCode;
                    mLastJsonAnim = mWeatherJsonBackground;
                    WeatherViewModel.refreshNavigationColor(new WeatherBackground(finalIsLight));

                    mBackgroundAnimView.addLottieJsonLoadedListener(new LottieAnimationImageView.LottieOnJsonLoadedListener() {
                        @Override
                        public void onCompositionLoaded() {
                            if (canCreateBlur) {
                                // On the first load, the blur is built with isNotice false, so the
                                // result is not published. The published blur comes from the
                                // fade-end callback below.
                                createGaussBackground(false);
                                Log.d("onCompositionLoaded: ", "A");
                                canCreateBlur = false;
                            }
                        }
                    });

                    // The stored per-page alpha is turned into the target opacity. A stored 0.3
                    // gives 0.7, and no entry gives 1. requireNonNull throws if the alpha holder
                    // itself is null.
                    Float curAlpha = Objects.requireNonNull(WeatherFragment.mBackgroundAlpha).get(mViewPager.getCurrentItem());
                    final float targetAlpha = curAlpha == null ? 1 : getJsonAnimAlpha(curAlpha);
                    // Starts fully transparent and fades to the target over 1000 ms. At the end, a
                    // blur is created with notice so the blurred background is published.
                    mBackgroundAnimView.setAlpha(0);
                    mBackgroundAnimView.animate().alpha(targetAlpha).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            createGaussBackground(true);
                            Log.d("onCompositionLoaded: ", "B");
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }
                    }).start();
                }
            });
        }
    };


    /**
     * The synchronized modifier covers only the submission. The snapshot and the radius-20 blur
     * run on the executor, and a non-null result is posted to the main handler only when isNotice
     * is true. With isNotice false, nothing is published.
     */
    private synchronized void createGaussBackground(final boolean isNotice) {
        ThreadExecutorUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UITool.getWindowBitmap(mBackgroundAnimView);
                if (bitmap != null) {
                    final Bitmap newBit = BlurBitmapUtil.blurBitmap(getContext(), bitmap, 20);
                    if (newBit != null && isNotice) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                WeatherViewModel.refreshBackgroundBitmap(new WeatherBackground(newBit, true));
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void setUpView() {
        // Scoped to this fragment, so the view model lives as long as the fragment and not the
        // activity.
        mHomeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Handler() binds to the looper of the calling thread. Runnables posted through mHandler
        // and getHandler run there.
        mHandler = new Handler();
        mHomeContent = getContentView().findViewById(R.id.home_content);
        mTitleBarView = getContentView().findViewById(R.id.layout_title_view);
        mMoreAnchor = getContentView().findViewById(R.id.btn_more_anchor);
        mMoreView = getContentView().findViewById(R.id.btn_more);
        mLocatingText = getContentView().findViewById(R.id.tv_locating);
        mWidgetView = getContentView().findViewById(R.id.btn_widget);
        mAlarmView = getContentView().findViewById(R.id.view_alarm);
        mAlarmBtn = getContentView().findViewById(R.id.btn_alarm);
        mAlarmCountText = getContentView().findViewById(R.id.tv_alarm_count);
        mViewPager = getContentView().findViewById(R.id.view_page);
        mTitleNameText = getContentView().findViewById(R.id.tv_title);
        mTabIndicator = getContentView().findViewById(R.id.tab_indicator);
        mLocatedPositioning = getContentView().findViewById(R.id.iv_located);
        mBackgroundAnimView = getContentView().findViewById(R.id.anim_lottie_view);
        mWhiteStar = getContentView().findViewById(R.id.stars_white);
        mSnowAnimView = getContentView().findViewById(R.id.snow_anim_view);
        mFlashAnimation = getContentView().findViewById(R.id.flash_anim_view);
        // The title bar is made visible only when the city list already has entries.
        if (!WeatherTool.isEmpty(WeatherData.getCityList())) {
            mTitleBarView.setVisibility(View.VISIBLE);
        }
        // The listeners use mViewPager, mHomeViewModel and the views bound above, so they are
        // attached last.
        doListeningEvents();
    }

    private void doListeningEvents() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is saved before posting, because mChangeCityRunnable reads it back
                // when it runs.
                SettingConfigure.setLastPosition(position);
                mHandler.post(mChangeCityRunnable);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        getContentView().findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionStartUtil.actionStartWithAd(getContext(), CitiesManageActivity.class);
            }
        });

        // Click handling for the widget and alarm buttons is handed to the view model.
        mHomeViewModel.doListeningMenuClick(getContext(), mWidgetView, mAlarmBtn);

        mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu item list is rebuilt on each click and anchored to the invisible anchor
                // view.
                UITool.showMenuItemsPopupWindow(getActivity(), mHomeViewModel.makeMoreItemList(getBaseContext()), mMoreAnchor, onMenuItemClickListener);
            }
        });

        // Both observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        mHomeViewModel.getWeatherLiveDataList().observe(getViewLifecycleOwner(), new Observer<List<WeatherData>>() {
            @Override
            public void onChanged(List<WeatherData> weatherData) {
                try {
                    // An empty list records that no cities exist and leaves the UI as it is.
                    if (WeatherTool.isEmpty(weatherData)) {
                        SettingConfigure.setExistCities(false);
                        return;
                    }

                    // A list made only of nulls, such as [null, null], is ignored as well. A
                    // single non-null entry is enough to go on.
                    boolean isAllNull = true;
                    for (WeatherData weather : weatherData) {
                        if (weather != null) {
                            isAllNull = false;
                            break;
                        }
                    }

                    if (isAllNull) return;

                    mTitleBarView.setVisibility(View.VISIBLE);
                    mHomeViewModel.onCitiesChangeBack(weatherData);
                    // An existing adapter is refreshed and the indicator is rebuilt with the new
                    // page count. Otherwise the adapter is created at the saved position.
                    if (mMainPagerAdapter != null) {
                        mMainPagerAdapter.notifyDataSetChanged();
                        mTabIndicator.setupViewPager(mViewPager, mMainPagerAdapter.getCount());
                    } else {
                        doPagerSetAdapter();
                    }
                    OverallObserver.spreadNotificationChange();
                    showFirstIntroduction();
                    // Dismisses the loading dialog that onLocationFinish may have shown while
                    // waiting for the first city's data.
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception in this handler is printed and swallowed, so the observer
                    // stays registered.
                    e.printStackTrace();
                }
            }
        });
        mHomeViewModel.getWeatherData().observe(getViewLifecycleOwner(), new Observer<WeatherData>() {
            @Override
            public void onChanged(WeatherData weatherData) {
                // Null data is ignored. When the city is null, mWeatherData has already been
                // replaced but the rest of the update is skipped.
                if (weatherData == null) return;
                mWeatherData = weatherData;
                mCurrentCity = mWeatherData.getCity();
                if (mCurrentCity == null) return;

                SettingConfigure.saveCurrentCityId(mCurrentCity.getCityId());
                int currentPosition = mViewPager.getCurrentItem();
                int lastPosition = SettingConfigure.getLastPosition();
                // Moves the pager to the saved position when they differ. For example, after a
                // relocation reset the saved position to 0.
                if (lastPosition != currentPosition) {
                    mViewPager.setCurrentItem(lastPosition);
                }

                mLocatedPositioning.setVisibility(mCurrentCity.isLocatedCity() ? View.VISIBLE : View.GONE);
                mTitleNameText.setText(weatherData.getCity().getCityName());
                // Applies the page's stored alpha through onScrollChange. An offset of 0 when none
                // is stored gives a fully opaque background.
                if (WeatherFragment.mBackgroundAlpha.get(lastPosition) == null) {
                    mAnythingListener.onScrollChange(lastPosition, 0);
                } else {
                    mAnythingListener.onScrollChange(lastPosition, WeatherFragment.mBackgroundAlpha.get(lastPosition));
                }

                // Registering before updateWeatherData lets updateDataSuccess call back into it.
                // updateWeatherData removes the listener once the data is ready.
                mWeatherData.addListener(HomeFragment.this);

                updateWeatherData();
            }
        });
    }

    private void doPagerSetAdapter() {
        // Both guards are needed because this runs from broadcast and delayed callbacks that may
        // arrive without a view or while detached.
        if (mViewPager == null) return;
        if (!isAdded()) return;
        mMainPagerAdapter = new MainPagerAdapter(getChildFragmentManager(), 1);
        mViewPager.setAdapter(mMainPagerAdapter);
        mViewPager.setOffscreenPageLimit(3);
        int lastPosition = SettingConfigure.getLastPosition();
        // Passing false jumps straight to the saved page without a scroll animation.
        mViewPager.setCurrentItem(lastPosition, false);
    }

    private void updateWeatherData() {
        try {
            if (getActivity() == null || getContext() == null) return;
            // A non-zero state means the data is not ready. The updating text is shown, the data
            // object handles that state, and the listener stays registered so a later success
            // retries this method. A zero state unregisters the listener, updates the badge and
            // starts the background work.
            int state = mWeatherData.checkState(76);
            if (state != 0) {
                mTabIndicator.setVisibility(View.GONE);
                mLocatingText.setVisibility(View.VISIBLE);
                mLocatingText.setText(getString(R.string.co_updating_weather));
                mWeatherData.handleState(state);
                return;
            }

            mWeatherData.removeListener(this);
            OverallObserver.spreadNotificationChange();
            doShowingAlarmView(mWeatherData);
            ThreadExecutorUtil.getInstance().execute(mAnimUIRunnable);
        } catch (Exception e) {
            // Failures here are printed and swallowed, which leaves the UI in whatever state it
            // reached.
            e.printStackTrace();
        }
    }

    @Override
    public void updateDataSuccess(int weatherState) {
        updateWeatherData();
    }

    @Override
    public void updateDataError(int weatherState) {
        // On error, the background is still chosen from whatever mWeatherData currently holds, and
        // the listener is not removed.
        ThreadExecutorUtil.getInstance().execute(mAnimUIRunnable);
    }

    /**
     * Constructed with this class name. The same instance is added and removed in onAttach and
     * onDestroyView.
     */
    public AnythingListener mAnythingListener = new AnythingListener(HomeFragment.class.getName()) {
        @Override
        public void onHomeUIChanged() {
            // Home UI changes and unit changes rebuild the pages the same way: they refresh an
            // existing adapter or create one.
            if (mMainPagerAdapter != null) {
                mMainPagerAdapter.notifyDataSetChanged();
            } else {
                doPagerSetAdapter();
            }

        }

        @Override
        public void onSettingUnitChange() {
            if (mMainPagerAdapter != null) {
                mMainPagerAdapter.notifyDataSetChanged();
            } else {
                doPagerSetAdapter();
            }
        }


        @Override
        public void onScrollChange(int position, float positionOffset) {
            // Events for pages other than the current one are ignored. With no pager bound yet,
            // the event is applied anyway.
            if (mViewPager != null) {
                int currentItem = mViewPager.getCurrentItem();
                if (currentItem != position) return;
            }

            // The offset is clamped to 0..1, and the background opacity becomes 1 minus the
            // offset.
            if (positionOffset < 0) {
                positionOffset = 0;
            }
            if (positionOffset > 1) {
                positionOffset = 1;
            }
            if (mBackgroundAnimView != null) {
                mBackgroundAnimView.setAlpha((1 - positionOffset));
            }

            if (mRainAnimation != null) {
                // Rain never fades below 0.5. An offset of 0.8 gives 0.2, which is raised to 0.5.
                float bottomAlpha = 1 - positionOffset;
                bottomAlpha = bottomAlpha < 0.5f ? 0.5f : bottomAlpha;
                mRainAnimation.setAlpha(bottomAlpha);
            }
        }

        @Override
        public void onAlarmCount(int cityId, int alarmCount) {
            // Counts for other cities are ignored. A count of 0 hides the badge.
            if (mCurrentCity != null && mCurrentCity.getCityId() == cityId) {
                mAlarmCountText.setText("" + alarmCount);
                mAlarmView.setVisibility(alarmCount == 0 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onLocationStart() {
            // The locating text replaces the indicator only for a relocation started from the
            // menu.
            if (mMenuListAdapter != null) {
                mTabIndicator.setVisibility(View.GONE);
                mLocatingText.setVisibility(View.VISIBLE);
                mLocatingText.setText(getString(R.string.co_locating));
            }
        }

        @Override
        public void onLocationFinish(final boolean isSuccess) {
            // A relocation not started from the menu acts only on success with exactly one city
            // and an INVISIBLE title bar. It then shows the region name, falling back to the
            // location name, and keeps a loading dialog up until the city-list observer dismisses
            // it.
            if (mMenuListAdapter == null) {
                if (isSuccess && WeatherData.getCityList().size() == 1) {
                    if (mTitleBarView != null && mTitleBarView.getVisibility() == View.INVISIBLE) {
                        String tvCityName;
                        String regionName = SettingConfigure.getLocationRegion();
                        if (!TextUtils.isEmpty(regionName)) {
                            tvCityName = regionName;
                        } else {
                            tvCityName = SettingConfigure.getLocationName();
                        }
                        mTitleNameText.setText(tvCityName);
                        mTitleBarView.setVisibility(View.VISIBLE);
                        mTabIndicator.setVisibility(View.GONE);
                        mLocatingText.setVisibility(View.VISIBLE);
                        mLocatingText.setText(getString(R.string.co_updating_weather));
                        showLoadingDialog();
                    }
                }
                return;
            }

            // After a 1000 ms delay, a success resets the pager and saved position to 0, rebuilds
            // the adapter and refreshes weather for the location. mAnimUIRunnable later hides the
            // success text after its own 2000 ms delay. A failure shows a toast and restores the
            // indicator.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isSuccess) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(0);
                            SettingConfigure.setLastPosition(0);
                            doPagerSetAdapter();
                            WeatherViewModel.refreshLocationWeather();
                        }
                        mTabIndicator.setVisibility(View.GONE);
                        mLocatingText.setVisibility(View.VISIBLE);
                        mLocatingText.setText(getString(R.string.co_locating_success));

                    } else {
                        Toast.makeText(getContext(), getString(R.string.co_locating_failure), Toast.LENGTH_SHORT).show();
                        mTabIndicator.setVisibility(View.VISIBLE);
                        mLocatingText.setVisibility(View.GONE);
                    }

                }
            }, 1000);

        }

        @Override
        public void onCreateHomeGaussBackground() {
            // Lets other components ask for a fresh blurred background that is published.
            createGaussBackground(true);
        }
    };


    /**
     * Clamps to 0..1 and inverts. For example, 0.3 gives 0.7, -0.2 gives 1 and 1.5 gives 0.
     */
    private float getJsonAnimAlpha(float positionOffset) {
        if (positionOffset < 0) {
            positionOffset = 0;
        }
        if (positionOffset > 1) {
            positionOffset = 1;
        }

        return 1 - positionOffset;
    }

    private void doShowingAlarmView(WeatherData weatherData) {
        if (weatherData == null) return;
        List<WeatherAlertEntity> alertList = weatherData.getWeatherAlerts();
        int cityId = weatherData.getCity().getCityId();
        // A null or empty alert list counts as 0, which hides the badge through onAlarmCount.
        int alertCount = WeatherTool.isEmpty(alertList) ? 0 : alertList.size();
        mAnythingListener.onAlarmCount(cityId, alertCount);
    }

    private void showStarsView(boolean isLight, int weatherCode) {
        // Stars run only for sunny weather when it is not light. Any other case stops and hides
        // them.
        if (WeatherTool.isSunny(weatherCode) && !isLight) {
            mWhiteStar.onStart();
            mWhiteStar.setVisibility(View.VISIBLE);
        } else {
            mWhiteStar.onStop();
            mWhiteStar.setVisibility(View.GONE);
        }
    }

    private void showRainView(boolean isLight, int weatherCode) {
        if (WeatherTool.isRain(weatherCode)) {
            // A single rain view is reused while the weather stays rainy. It is detached from its
            // current parent before being added, because a view that already has a parent cannot
            // be added again.
            if (mRainAnimation == null) {
                mRainAnimation = new RainAnimation(getContext());
            }

            if (mRainAnimation.getParent() != null) {
                ((ConstraintLayout) mRainAnimation.getParent()).removeView(mRainAnimation);
            }

            mHomeContent.addView(mRainAnimation);
            // Light gets the larger of the two alpha values passed here.
            mRainAnimation.setAlpha(isLight ? 25 : 12);
            mRainAnimation.start();
        } else {
            // Closing, removing and nulling the view means the next rainy update builds a fresh
            // one.
            if (mRainAnimation != null) {
                mRainAnimation.close();
                mHomeContent.removeView(mRainAnimation);
                mRainAnimation = null;
            }
        }
    }

    private void showSnowView(int weatherCode) {
        if (WeatherTool.isSnow(weatherCode)) {
            mSnowAnimView.setVisibility(View.VISIBLE);
            mSnowAnimView.start();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSnowAnimView.getLayoutParams();
            // The bottom margin equals the app's main bottom view height, so the snow ends above
            // that view.
            params.setMargins(0, 0, 0, App.getInstance().getMainBottomViewHeight());
            mSnowAnimView.setLayoutParams(params);
        } else {
            mSnowAnimView.close();
            mSnowAnimView.setVisibility(View.GONE);
        }
    }

    private void showThunderView(boolean isLight, int weatherCode) {
        // Flashes run only for thunder when it is not light.
        if (WeatherTool.isThunder(weatherCode) && !isLight) {
            mFlashAnimation.setVisibility(View.VISIBLE);
            mFlashAnimation.start();
        } else {
            mFlashAnimation.close();
            mFlashAnimation.setVisibility(View.GONE);
        }
    }

    private void showFirstIntroduction() {
        if (SettingConfigure.isFirstOpenSetting()) {
            // The dialog is shown at most once per fragment instance while the first-open setting
            // holds. Dismissing it clears both first-open flags.
            if (mIntroductionFragment != null) {
                return;
            }
            mIntroductionFragment = new IntroductionFragmentDialog();
            mIntroductionFragment.show(getChildFragmentManager(), IntroductionFragmentDialog.TAG);
            mIntroductionFragment.setOnDismissListener(new IntroductionFragmentDialog.OnDismissListener() {
                @Override
                public void onIntroductionDismiss() {
                    SettingConfigure.setFirstOpenApp(false);
                    SettingConfigure.setFirstOpenSetting(false);
                }
            });
        }
    }

    private void showDefaultBackground() {
        animationInit();
        // The title bar stays hidden until city data makes it visible.
        mTitleBarView.setVisibility(View.GONE);
    }

    private void showLoadingDialog() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog();
            }
            // A dialog that is already added is dismissed before the same instance is shown again.
            if (mLoadingDialog.isAdded()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog.show(getChildFragmentManager(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Handler getHandler() {
        // Created lazily, so callbacks that arrive before setUpView still get a handler.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    public int codeAns = 0;
    /**
     * Each code appears twice, in step with the light and night labels of mWeatherItemCodes at the
     * same index.
     */
    public int[] weatherCodes = new int[]{1, 1, 7, 7, 11, 11, 16, 16, 19, 19};
    public String[] mWeatherItemCodes = new String[]{"Sunny · Light", "Sunny · Night", "Cloudy · Light", "Cloudy · Night", "Haze · Light",
            "Haze · Night", "Rain · Light", "Rain · Night", "Snow · Light", "Snow · Night"};

    private void animationInit() {
        // codeAns wraps to 0 when out of range, so the index always stays within weatherCodes.
        if (codeAns >= weatherCodes.length) {
            codeAns = 0;
        }
        int weatherCode = weatherCodes[codeAns % weatherCodes.length];

        // isLightWant flips on every call. It starts false, so the first call uses weatherCodes[0]
        // with isLightWant set to true.
        isLightWant = !isLightWant;
        JsonAnimBean mWeatherJsonBackground = UITool.getWeatherJsonBackground(weatherCode, isLightWant);

        showStarsView(isLightWant, weatherCode);
        showRainView(isLightWant, weatherCode);
        showThunderView(isLightWant, weatherCode);
        showSnowView(weatherCode);
        Log.d("mBlurBackgroundView: ", "0");
        UITool.setWeatherImage(mBackgroundAnimView, mWeatherJsonBackground);
        WeatherViewModel.refreshNavigationColor(new WeatherBackground(isLightWant));

        mBackgroundAnimView.setAlpha(0);
        // Fades in over 1000 ms, then publishes a blurred snapshot of the default background.
        mBackgroundAnimView.animate().alpha(1).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                createGaussBackground(true);
            }
        }).start();

    }

    /**
     * Flipped by animationInit on each call to alternate between light and night defaults.
     */
    public boolean isLightWant = false;
    /**
     * Armed by mAnimUIRunnable and cleared by the first composition-load callback, so that
     * callback blurs only once per change.
     */
    public boolean canCreateBlur = true;

    /**
     * Takes a snapshot of the first view passed in and blurs it with radius 20 in the background.
     * onPostExecute publishes the bitmap on the UI thread when isNotice is set. The context is
     * held weakly so the task does not keep it from being collected.
     */
    public static class GaussAsyncTask extends AsyncTask<LottieAnimationImageView, Void, Bitmap> {

        public WeakReference<Context> context;
        public boolean isNotice;

        public GaussAsyncTask(Context context, boolean isNotice) {
            this.context = new WeakReference<>(context);
            this.isNotice = isNotice;
        }

        @Override
        public Bitmap doInBackground(LottieAnimationImageView... lottieAnimationImageViews) {
            Bitmap bitmap = UITool.getWindowBitmap(lottieAnimationImageViews[0]);
            if (bitmap != null) {
                // context.get() returns null once the context is collected, and that value is
                // passed to blurBitmap as it is.
                return BlurBitmapUtil.blurBitmap(context.get(), bitmap, 20);
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null && isNotice) {
                WeatherViewModel.refreshBackgroundBitmap(new WeatherBackground(bitmap, true));
            }
        }
    }


}
