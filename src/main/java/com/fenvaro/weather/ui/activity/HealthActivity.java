/*
 * Shows a city's life-index entries as a three-column grid, over a blurred background that
 * cross-fades whenever the shared view model publishes a changed bitmap. onCreate resolves the
 * city id from the launch intent or the saved current city, gets that city's WeatherData, builds
 * the views, then calls requestData. requestData registers the activity as a listener and either
 * starts a pending load or, once nothing is pending, posts mUIRunnable, which filters the entries
 * and hands them to the adapter. Each successful load re-enters requestData, and onDestroy drops
 * the listener.
 */
package com.fenvaro.weather.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.app.weather.base.entities.LifeIndexEntity;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.HealthGridAdapter;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;

import app.updates.WeatherData;

import java.util.ArrayList;
import java.util.List;

public class HealthActivity extends BaseActivity implements WeatherData.WeatherDataListener {
    public RecyclerView mRecyclerView;
    public HealthGridAdapter mHealthGridAdapter;
    /**
     * Entries handed to the adapter; the list is replaced, not appended to, each time mUIRunnable
     * finds a non-empty list.
     */
    public List<LifeIndexEntity> mData;
    /**
     * Stays null when neither the intent nor the settings supply a city id; requestData and
     * mUIRunnable then return without doing anything.
     */
    public WeatherData mWeatherData;
    public View mLoadingView;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this overload start the activity from a context that is not an
     * Activity; the city id travels as the "cityId" extra.
     */
    public static void actionStart(Context context, int cityId) {
        Intent intent = new Intent(context, HealthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cityId", cityId);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity to build the scene transition, so callers must pass an
     * Activity or the cast throws ClassCastException; each pair links a shared view to its
     * transition name.
     */
    public static void actionStart(Context context, int cityId, Pair<View, String>... pairs) {
        Intent intent = new Intent(context, HealthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cityId", cityId);
        ContextCompat.startActivity(context, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, pairs).toBundle());
    }

    @Override
    public void onAppInfoLoaded() {
        showGiftAdView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Finishing after the transition lets shared-element views animate back to the caller
        // before the activity closes.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);
        setupWindowAnimations();
        // A missing extra reads as -1 and falls back to the saved current city; if that is also
        // -1, no WeatherData is obtained.
        int cityId = getIntent().getIntExtra("cityId", -1);
        if (cityId == -1) {
            cityId = SettingConfigure.getCurrentCityId();
        }
        if (cityId != -1) {
            mWeatherData = WeatherData.getInstance(cityId);
        }
        // initViews must run first because initEvents sets the layout manager and adapter on the
        // RecyclerView found there, and requestData may show the loading view found there.
        initViews();
        initEvents();
        requestData();
    }

    private void initViews() {
        mGiftViewRoot = findViewById(R.id.ad_switch_view);
        mGiftSwitchView = findViewById(R.id.iv_gift_cover);
        mBlurBackgroundView = findViewById(R.id.blur_image);
        mWeatherViewModel.getBackgroundBitmap().observe(this, wb -> {
            // Only bitmaps flagged as changed are applied, so repeated emissions of the same
            // background are ignored.
            if (!wb.isChange) return;
            TransitionDrawable td;
            BitmapDrawable blurDrawable = new BitmapDrawable(getResources(), wb.bitmap);
            Drawable front = mBlurBackgroundView.getDrawable();
            // After an earlier change the view holds a TransitionDrawable whose layer 1 is the
            // bitmap it faded to, so using that layer as the new start keeps transitions from
            // nesting.
            if (front instanceof TransitionDrawable) {
                front = ((TransitionDrawable) front).getDrawable(1);
            }
            if (front != null) {
                td = new TransitionDrawable(new Drawable[]{front, blurDrawable});
                mBlurBackgroundView.setImageDrawable(td);
                td.startTransition(1000);
            } else {
                // With no drawable yet there is nothing to fade from, so the bitmap is set
                // directly.
                mBlurBackgroundView.setImageBitmap(wb.bitmap);
            }
        });
        mLoadingView = findViewById(R.id.item_loading_view);
        mRecyclerView = findViewById(R.id.recycler_health);
    }

    private void initEvents() {
        View backView = findViewById(R.id.btn_return);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // In right-to-left layouts the back arrow is turned 180 degrees so it points the other
        // way.
        if (isRtl) {
            backView.setRotation(180);
        }
        mData = new ArrayList<>();
        mHealthGridAdapter = new HealthGridAdapter();
        // Three cells per row, with vertical scrolling always reported as allowed.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        mRecyclerView.setAdapter(mHealthGridAdapter);
    }

    /**
     * Posted on mRecyclerView so it runs on the UI thread; it hides the loading view and rebuilds
     * the grid from the city's current list. Any exception is caught and printed, so a failed
     * update leaves the grid as it was.
     */
    public Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mWeatherData == null) {
                    return;
                }
                mLoadingView.setVisibility(View.GONE);
                List<LifeIndexEntity> list = mWeatherData.getLifeIndexList();
                // With an empty list, mData and the adapter are left alone and the grid keeps what
                // it showed before.
                if (!WeatherTool.isEmpty(list)) {
                    mData = new ArrayList<>();
                    // Only keep entries that have an icon
                    for (LifeIndexEntity lifeIndexEntity : list) {
                        // A result of -1 drops the entry; for example, five entries of which two
                        // types map to -1 give a grid of three cells.
                        if (UITool.getActivityWeatherIcon(lifeIndexEntity.getType()) == -1) {
                            continue;
                        }
                        mData.add(lifeIndexEntity);
                    }
                    // If the adapter field is null, a new adapter is created and attached so the
                    // data still reaches the grid.
                    if (mHealthGridAdapter != null) {
                        mHealthGridAdapter.updateData(mData);
                    } else {
                        mHealthGridAdapter = new HealthGridAdapter();
                        mRecyclerView.setAdapter(mHealthGridAdapter);
                        mHealthGridAdapter.updateData(mData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A 500 ms ChangeBounds enter transition that leaves out the status bar background; with
     * overlap disabled, the enter and return transitions wait for the other activity's transitions
     * to finish.
     */
    private void setupWindowAnimations() {
        ChangeBounds fade = new ChangeBounds();
        fade.setDuration(500);
        fade.excludeTarget(android.R.id.statusBarBackground, true);
        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setAllowReturnTransitionOverlap(false);
        getWindow().setEnterTransition(fade);
    }

    /**
     * The listener is registered before the state is checked so that a load started here reports
     * back. A non-zero task id from getDataState means data is still pending: the loading view is
     * shown and that task is loaded. Zero means nothing is pending, so the listener is removed and
     * the grid is filled.
     */
    private void requestData() {
        if (mWeatherData == null) {
            return;
        }
        mWeatherData.addListener(this);
        int taskId = mWeatherData.getDataState(128);
        if (taskId != 0) {
            mLoadingView.setVisibility(View.VISIBLE);
            mWeatherData.loadData(taskId);
        } else {
            mWeatherData.removeListener(this);
            mRecyclerView.post(mUIRunnable);
        }
    }

    /**
     * On failure the grid is still filled from whatever WeatherData holds; the listener stays
     * registered until onDestroy.
     */
    @Override
    public void updateDataError(int dataType) {
        if (mRecyclerView != null) {
            mRecyclerView.post(mUIRunnable);
        }
    }

    @Override
    public void updateDataSuccess(int dataType) {
        // Re-entering requestData either starts the next pending task or, when none is left, fills
        // the grid.
        requestData();
    }

    @Override
    public void onDestroy() {
        // Removing the listener keeps WeatherData from calling back into a destroyed activity.
        if (mWeatherData != null) {
            mWeatherData.removeListener(this);
        }
        super.onDestroy();
    }
}
