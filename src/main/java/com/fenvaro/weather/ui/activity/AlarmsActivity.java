/*
 * Shows the weather alerts of one city, first as a list and then as a detail pane for the chosen
 * alert. onCreate finds the city's WeatherData and finishes if there is none; otherwise it binds
 * the views, wires the list and the background observer, then calls requestData. requestData
 * either asks for an update and waits for a listener callback, or posts mUIRunnable at once. Both
 * update callbacks post the same runnable, which fills the adapter, closes the screen when there
 * are no alerts and opens the detail pane directly when there is exactly one. Back returns from
 * the detail pane to the list.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.app.weather.base.entities.WeatherAlertEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.AlarmListAdapter;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.view.CommItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmsActivity extends BaseActivity
        implements WeatherData.WeatherDataListener, AlarmListAdapter.OnItemClickListener {
    public RecyclerView mRecyclerView;
    public AlarmListAdapter mAlarmListAdapter;
    public WeatherData mWeatherData;
    public View mLoadingView;
    public TextView mTitleText;
    public View mAlertDetailView;
    public TextView mAreaText;
    public TextView mDescTitle;
    public TextView mStartTimeText;
    public TextView mEndTimeText;
    public TextView mSourceText;
    public TextView mSummaryTitle;
    public TextView mSummaryText;
    public TextView mTextText;
    public AppCompatImageView mAlarmImage;

    /**
     * The city id goes into the "cityId" extra, which onCreate reads back.
     */
    public static void actionStart(Context context, int cityId) {
        Intent intent = new Intent(context, AlarmsActivity.class);
        intent.putExtra("cityId", cityId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarms);
        Intent intent = getIntent();
        // Without the extra the current city from settings is used; -1 means no city, so
        // mWeatherData stays null and the activity finishes before any view is bound.
        int cityId = intent.getIntExtra("cityId", SettingConfigure.getCurrentCityId());
        if (cityId != -1) {
            mWeatherData = WeatherData.getWeatherData(cityId);
        }
        if (mWeatherData == null) {
            finish();
            return;
        }

        // Order matters: initEvents and requestData use views that initViews binds, such as
        // mRecyclerView and mLoadingView.
        initViews();
        initEvents();
        requestData();
    }

    private void initEvents() {
        View returnView = findViewById(R.id.btn_return);
        returnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Turns the back arrow around for right-to-left layouts.
        if (isRtl)
            returnView.setRotation(180);
        mAlarmListAdapter = new AlarmListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setItemPrefetchEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(CommItemDecoration.createVertical(
                this, getResources().getColor(R.color.gray_divider), 1));
        mRecyclerView.setAdapter(mAlarmListAdapter);

        // Each new background fades in over the old one in 1000 ms instead of replacing it
        // abruptly.
        mWeatherViewModel.getBackgroundBitmap().observe(this, new Observer<WeatherBackground>() {
            @Override
            public void onChanged(WeatherBackground weatherBackground) {
                // Updates flagged as unchanged leave the current image alone.
                if (!weatherBackground.isChange)
                    return;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(
                        getResources(), weatherBackground.bitmap
                );
                Drawable oriDrawable = mBlurBackgroundView.getDrawable();
                // If an earlier fade is still installed, only its end layer (index 1) is kept, so
                // each new TransitionDrawable wraps just the last image shown rather than a
                // growing chain of transitions.
                if (oriDrawable instanceof TransitionDrawable) {
                    oriDrawable = ((TransitionDrawable) oriDrawable).getDrawable(1);
                }
                if (oriDrawable != null) {
                    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                            oriDrawable, bitmapDrawable});

                    mBlurBackgroundView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(1000);
                } else {
                    // With no drawable shown yet there is nothing to fade from, so the bitmap is
                    // set directly.
                    mBlurBackgroundView.setImageBitmap(weatherBackground.bitmap);
                }
            }
        });
    }

    private void initViews() {
        mBlurBackgroundView = findViewById(R.id.blur_image);
        mLoadingView = findViewById(R.id.item_loading_view);
        mRecyclerView = findViewById(R.id.recycler_alarms);
        mTitleText = findViewById(R.id.tv_title);

        mGiftViewRoot = findViewById(R.id.ad_switch_view);
        mGiftSwitchView = findViewById(R.id.iv_gift_cover);

        mDescTitle = findViewById(R.id.tv_desc_title);
        mAlertDetailView = findViewById(R.id.nested_scroll_view);
        mAreaText = findViewById(R.id.tv_area_text);
        mStartTimeText = findViewById(R.id.tv_start_time_text);
        mEndTimeText = findViewById(R.id.tv_end_time_text);
        mSourceText = findViewById(R.id.tv_source_text);
        mSummaryTitle = findViewById(R.id.tv_summary_title);
        mSummaryText = findViewById(R.id.tv_summary_text);
        mTextText = findViewById(R.id.tv_text_text);
        mAlarmImage = findViewById(R.id.iv_alarm_image);
        setTitle(getString(R.string.co_alarm));

    }

    private void requestData() {
        if (mWeatherData == null) {
            finish();
            return;
        }

        // The listener is registered before checkUpdate so that no callback from requestUpdate is
        // missed; the else branch removes it because no update will follow.
        mWeatherData.addListener(this);
        // a non-zero result means the data still has to be updated
        int ret = mWeatherData.checkUpdate(64);
        if (ret != 0) {
            mLoadingView.setVisibility(View.VISIBLE);
            mWeatherData.requestUpdate(ret);
        } else {
            mWeatherData.removeListener(this);
            // The list is filled through the same posted runnable that the update callbacks use,
            // so it runs later on the UI thread rather than inside onCreate.
            mRecyclerView.post(mUIRunnable);
        }
    }

    @Override
    public void onDestroy() {
        // The null check is needed because onCreate can finish before mWeatherData is set, and
        // onDestroy still runs in that case.
        if (mWeatherData != null) {
            mWeatherData.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onAppInfoLoaded() {
        showGiftAdView();
    }

    @Override
    public void updateDataError(int errorCode) {
        // On failure, whatever alerts are already held are shown; if there are none, the runnable
        // closes the screen.
        mRecyclerView.post(mUIRunnable);
    }

    @Override
    public void updateDataSuccess(int code) {
        mRecyclerView.post(mUIRunnable);
    }

    @Override
    public void onBackPressed() {
        // With a single alert, the detail pane was opened automatically, so back leaves the screen
        // instead of showing a one-item list.
        if (mAlarmListAdapter != null && mAlarmListAdapter.getItemCount() == 1) {
            super.onBackPressed();
            return;
        }

        // While the detail pane is visible, back hides it and shows the list again instead of
        // leaving.
        if (mAlertDetailView.getVisibility() == View.VISIBLE) {
            mTitleText.setText(getString(R.string.co_alarm));
            mAlertDetailView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onItemClick(WeatherAlertEntity entity) {
        showAlertDetail(entity);
    }

    private void showAlertDetail(WeatherAlertEntity alert) {
        if (alert == null) {
            return;
        }
        // Date(long) reads the alert's start and end times as epoch milliseconds.
        SimpleDateFormat fmsdf = DateFormatUtils.getDateNormalFormat();
        mAreaText.setText(mWeatherData.getCityEntity().getCityName());
        mDescTitle.setText(alert.getTitle());
        mStartTimeText.setText(fmsdf.format(new Date(alert.getStartTime())));
        mEndTimeText.setText(fmsdf.format(new Date(alert.getEndTime())));
        mSourceText.setText(alert.getSource());
        // A null or empty summary hides both its heading and its text, so no empty section is
        // left.
        if (TextUtils.isEmpty(alert.getSummary())) {
            mSummaryText.setVisibility(View.GONE);
            mSummaryTitle.setVisibility(View.GONE);
        } else {
            mSummaryTitle.setVisibility(View.VISIBLE);
            mSummaryText.setVisibility(View.VISIBLE);
            mSummaryText.setText(alert.getSummary());
        }

        mTextText.setText(alert.getText());

        Drawable alarmDrawable = ContextCompat.getDrawable(this, R.drawable.ic_home05_alarm);
        if (alarmDrawable != null) {
            // The alert colour string must be in a format that Color.parseColor accepts, such as
            // "#RRGGBB", or parsing throws.
            DrawableCompat.setTint(alarmDrawable, Color.parseColor(alert.getColor()));
        }
        mAlarmImage.setImageDrawable(alarmDrawable);

        mAlertDetailView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * This is the single place where loaded alerts reach the UI; it runs after the initial check
     * or after either update callback.
     */
    public Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            // With no alerts there is nothing to show, so the screen closes itself.
            if (WeatherTool.isEmpty(mWeatherData.getAlertList())) {
                finish();
                return;
            }
            mLoadingView.setVisibility(View.GONE);
            mAlarmListAdapter.updateData(mWeatherData.getAlertList());
            if (mRecyclerView != null) {
                // After new data arrives, the list scrolls back to its first alert.
                mRecyclerView.smoothScrollToPosition(0);
            }
            // With exactly one alert the list is skipped and its detail is shown; onBackPressed
            // depends on this to exit directly.
            if (mWeatherData.getAlertList().size() == 1)
                showAlertDetail(mWeatherData.getAlertList().get(0));
        }
    };

}
