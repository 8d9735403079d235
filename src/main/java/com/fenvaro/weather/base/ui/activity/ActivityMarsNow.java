/*
 * Full-screen Mars viewer: a MarsView is inserted behind the other views, between the location and
 * daily lists, and its events drive the title, a loading bar and a placeholder background. A
 * vertical daily forecast list sits on top and is hidden by a touch on the view or by back. Back
 * closes layers in order (list, pane, page) before leaving, and onDestroy tears the view down
 * before calling super.
 */
package com.fenvaro.weather.base.ui.activity;

import app.ui.click.ActionClickListener;
import app.ui.click.ActionClickListener2;

import launch.ActivityLauncher;

import app.weather.ui.DailyForecastAdapter;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityMarsNowBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.mars.MarsView;

/**
 * 火星游
 */
public class ActivityMarsNow extends BaseActivity<ActivityMarsNowBinding> {
    /**
     * Created in initView; onBackPressed and onDestroy use it without a null check, so they rely
     * on initView having run.
     */
    public MarsView marsView;

    public static void actionStart(Context context) {
        // Entry point that accepts any Context.
        ActivityLauncher.start(context, ActivityMarsNow.class);
    }

    @Override
    public final void prepareBeforeCreate() {
        Window window = getWindow();
        // Drops translucent navigation and lays content out behind the status and navigation bars,
        // asking for dark navigation icons on a light bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    @Override
    public final void initView() {
        // The placeholder background is mirrored horizontally.
        viewBinding.marsBackground.setRotationY(180);
        viewBinding.rvMarsDaily.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DailyForecastAdapter dailyForecastAdapter = new DailyForecastAdapter(this);
        viewBinding.rvMarsDaily.setAdapter(dailyForecastAdapter);
        marsView = new MarsView(this);
        ConstraintLayout layout = findViewById(R.id.layoutRoot);
        // Index 0 makes the view the root's first child, so it draws beneath all the others.
        layout.addView(marsView, 0);


        // Height 0 with top and bottom constraints makes the view fill the space between
        // location_list and daily_list.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.topToBottom = R.id.location_list;
        layoutParams.bottomToTop = R.id.daily_list;
        marsView.setLayoutParams(layoutParams);

        marsView.setOnMarsTouchListener(new MarsView.OnMarsEventListener() {
            @Override
            public void onPageVisible(boolean showFullScreen) {
                // INVISIBLE rather than GONE keeps the title's space in the layout.
                viewBinding.layoutViewTitle.setVisibility(showFullScreen ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onMarsVisible(boolean isShowPlace) {
                if (isShowPlace) {

                }
            }

            @Override
            public void onLoadProgress(int progress) {
                // The second argument animates the bar to the new value.
                viewBinding.loadingPb.setProgress(progress, true);
            }

            @Override
            public void onTouch() {
                // A touch on the Mars view dismisses the daily list if it is open.
                if (viewBinding.rvMarsDaily.getVisibility() == View.VISIBLE) {
                    viewBinding.rvMarsDaily.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageLoadFinish() {
                // Once the page loads, the progress bar and the placeholder background are hidden.
                viewBinding.loadingPb.setVisibility(View.GONE);
                viewBinding.marsBackground.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final void initData() {
        viewBinding.btnDaily.setOnClickListener(new ActionClickListener(3, this));
        viewBinding.btnBack.setOnClickListener(new ActionClickListener2(4, this));
    }

    @Override
    public void onBackPressed() {
        // Each press closes only the topmost layer, first the list, then the pane, then the page,
        // and the activity finishes only when all are closed.
        if (viewBinding.rvMarsDaily.getVisibility() == View.VISIBLE) {
            viewBinding.rvMarsDaily.setVisibility(View.GONE);
        } else if (marsView.isShowPane()) {
            marsView.closePane();
        } else if (marsView.isShowPage()) {
            marsView.closePage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // Teardown runs before super.onDestroy: removeJavascript, then stopLoading, then destroy.
        marsView.removeJavascript();
        marsView.stopLoading();
        marsView.destroy();
        super.onDestroy();
    }
}
