/*
 * Shows the daily trend charts (feels-like, wind speed, precipitation amount, precipitation
 * probability and UV index) for the current city's weather data. setUpView binds the views and
 * creates the TrendViewModel, and setUpData then observes that model's weather data. Each accepted
 * update stores the data and city, then either requests a refresh and waits for the
 * WeatherDataListener callbacks, or posts mUIRunnable directly. mUIRunnable rebuilds the charts
 * from the filtered daily list and scrolls back to where the user was. A unit-setting change,
 * heard through the listener registered in onAttach and removed in onDestroy, also reposts
 * mUIRunnable.
 */
package com.fenvaro.weather.ui.trend;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.DailyWeatherEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseFragment;
import com.fenvaro.weather.listener.AnythingListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.dialog.UltravioletLevelDialog;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.view.LineScrollView;

import promotion.library.core.base.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class TrendFragment extends BaseFragment implements WeatherData.WeatherDataListener {
    public static final String TAG = "TrendFragment";
    /**
     * Page index this fragment answers to; weather updates that arrive while mCurrentPosition
     * holds any other value are ignored.
     */
    public static final int POSITION = 3;
    public LineScrollView mLineScrollView;
    public TrendViewModel mTrendViewModel;
    /**
     * isInit becomes true after the first accepted update, and isNewOne is set again when the city
     * id changes; together they make the observer redraw only for the first data or a different
     * city, not on every emission.
     */
    public boolean isInit = false;
    public boolean isNewOne = true;
    /**
     * Handler() binds to the looper of the thread that creates the fragment, and every chart
     * rebuild is posted through it.
     */
    public Handler mHandler = new Handler();
    public Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The offset seen when the rebuild starts is saved before the charts are redrawn,
                // because redrawing can change the content height and move the view; it is
                // restored at the end.
                mLastScrollY = mNowScrollY;
                // The progress bar is hidden first so it also goes away when the list is empty and
                // the method returns early.
                mTrendViewModel.setProgressBarShowing(false);
                // Reads mWeatherData, which the observer must already have set; the list is
                // filtered by WeatherTool before any chart uses it.
                List<DailyWeatherEntity> dailyWeatherEntities = WeatherTool.filterDailyWeathers(mWeatherData.getDailyWeathers());
                if (WeatherTool.isEmpty(dailyWeatherEntities)) {
                    return;
                }

                String feelLikeTitle = getString(R.string.co_feels_like) + " ( " + WeatherTool.getTemperatureUnit() + " )";
                mTrendViewModel.setFeelLikeChartView(getContext(), feelLikeTitle, dailyWeatherEntities);

                String windSpeedTitle = getString(R.string.co_wind_speed) + " (" + WeatherTool.getWindUnit() + " )";
                mTrendViewModel.setWindSpeedChartView(getContext(), windSpeedTitle, dailyWeatherEntities);

                String precipitationTitle = getString(R.string.co_precipitation) + " ( " + WeatherTool.getRainSnowUnit() + " )";
                mTrendViewModel.setPrecipitationChartView(getContext(), precipitationTitle, dailyWeatherEntities);

                String probabilityTitle = getString(R.string.co_precipitation) + " ( % )";
                mTrendViewModel.setProbabilityChartView(getContext(), probabilityTitle, dailyWeatherEntities);

                // Days whose source gives no UV index (-1) are left out of its chart, which is hidden
                // when no day has one.
                List<DailyWeatherEntity> uvDays = new ArrayList<>();
                for (DailyWeatherEntity day : dailyWeatherEntities) {
                    if (day.getUvIndex() >= 0) uvDays.add(day);
                }
                int uvShown = uvDays.isEmpty() ? View.GONE : View.VISIBLE;
                ((View) mTrendViewModel.mUvIndexTitle.getParent()).setVisibility(uvShown);
                ((View) mTrendViewModel.mUvIndexScroll.getParent()).setVisibility(uvShown);
                if (!uvDays.isEmpty()) {
                    String uvIndexTitle = getString(R.string.co_uv_index);
                    mTrendViewModel.setUvIndexChartView(getContext(), uvIndexTitle, uvDays);
                }

                // Posted to the scroll view so the scroll runs after the new chart content is laid
                // out; if the user was 600 px down, the view returns to 600 px.
                mLineScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mLineScrollView.smoothScrollTo(0, mLastScrollY);
                    }
                });
            } catch (Exception e) {
            }
        }
    };
    public int mLastScrollY;
    public int mNowScrollY;
    /**
     * Shows progress and reposts the rebuild so chart titles and values pick up the new units; the
     * null checks skip the event if setUpView has not yet created the ViewModel.
     */
    public AnythingListener mAnythingListener = new AnythingListener(TrendFragment.class.getName()) {
        @Override
        public void onSettingUnitChange() {
            if (mTrendViewModel != null && mHandler != null) {
                mTrendViewModel.setProgressBarShowing(true);
                mHandler.post(mUIRunnable);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here and removal in onDestroy form a pair; keep them matched so the global
        // observer does not hold this fragment after it is destroyed.
        OverallObserver.addListener(mAnythingListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OverallObserver.removeListener(mAnythingListener);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_trend;
    }

    @Override
    public void setUpData() {
        // The gift view is shown whenever the ViewModel emits, but only while the fragment is
        // attached to an activity.
        mTrendViewModel.getGiftAdView().observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (getActivity() != null) {
                    mGiftViewRoot.setVisibility(View.VISIBLE);
                    AppUtils.showGiftSwitch(getActivity(), mGiftSwitchView);
                }
            }
        });

        mLineScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Keeps the latest offset so mUIRunnable can restore it after a redraw.
                mNowScrollY = scrollY;
            }
        });

        mTrendViewModel.getWeatherData().observe(getViewLifecycleOwner(), new Observer<WeatherData>() {
            @Override
            public void onChanged(WeatherData weatherData) {
                if (mCurrentPosition != POSITION) {
                    return;
                }
                if (weatherData == null) {
                    return;
                }
                CityEntity cityEntity = weatherData.getCityEntity();
                // Compares the city ids of the incoming and previous data; a difference counts as
                // a new city and forces a redraw below, while a null on either side detects no
                // change.
                if (cityEntity != null && mCurrentCity != null && cityEntity.getCityId() != mCurrentCity.getCityId()) {
                    isNewOne = true;
                }
                mWeatherData = weatherData;
                mCurrentCity = mWeatherData.getCityEntity();
                // With no city the data is stored but nothing is drawn, and isInit and isNewOne
                // stay as they were.
                if (mCurrentCity == null)
                    return;
                if (mCurrentCity.getTimeZone() != null) {
                    mTrendViewModel.setFormatTimezone(mCurrentCity);
                }
                String title = getString(R.string.co_trend) + " · " + weatherData.getCityEntity().getCityName();
                mTrendViewModel.setTitleName(title);
                // Registers this fragment so the results of requestUpdate arrive in
                // updateDataSuccess or updateDataError.
                mWeatherData.addWeatherDataListener(TrendFragment.this);
                // A non-zero flag means some data needs a refresh, and the flag is passed
                // unchanged to requestUpdate.
                int updateFlag = mWeatherData.getUpdateFlag(8);
                if (updateFlag != 0) {
                    if (WeatherTool.isNetworkConnected(getBaseContext())) {
                        mTrendViewModel.setProgressBarShowing(true);
                        mWeatherData.requestUpdate(updateFlag);
                        // Returns before the redraw and before isInit and isNewOne are updated, so
                        // the update callbacks build the charts and the next emission is still
                        // treated as first or new.
                        return;
                    } else {
                        // Offline, the user only sees a toast, and the code falls through to draw
                        // the data already held.
                        Toast.makeText(getContext(), getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                // For example, a second emission for the same city with no update pending has
                // isInit true and isNewOne false, so nothing is redrawn.
                if (!isInit || isNewOne) {
                    mTrendViewModel.setProgressBarShowing(true);
                    mHandler.post(mUIRunnable);
                }
                isInit = true;
                isNewOne = false;
            }
        });
    }

    @Override
    public void setUpView() {
        mLineScrollView = getContentView().findViewById(R.id.scroll_view);
        // The ViewModel is scoped to this fragment, and init needs the content view, so setUpView
        // must run before setUpData uses mTrendViewModel.
        mTrendViewModel = new ViewModelProvider(this).get(TrendViewModel.class);
        mTrendViewModel.init(getContext(), getContentView());
        mGiftViewRoot = getContentView().findViewById(R.id.ad_switch_view);
        mGiftSwitchView = getContentView().findViewById(R.id.iv_gift_cover);
        getContentView().findViewById(R.id.uv_index_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UltravioletLevelDialog ultravioletLevelDialog = new UltravioletLevelDialog();
                ultravioletLevelDialog.show(getParentFragmentManager(), UltravioletLevelDialog.TAG);
            }
        });
    }

    @Override
    public void updateDataError(int everyError) {
        // Both outcomes redraw; after a failure the charts show the data already held.
        mHandler.post(mUIRunnable);
    }

    @Override
    public void updateDataSuccess(int everySucceed) {
        mHandler.post(mUIRunnable);
    }
}
