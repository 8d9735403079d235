/*
 * Base screen for the daily forecast: a two-page ViewPager2 paired with the dailyRv tab list under
 * a collapsing app bar. Subclasses supply the title, colors, dark-style flag, icon update and
 * changeUi hook, and the dark flag picks the style passed to DailyPagerAdapter. appBarListener
 * writes scrollOffset and headerAlpha, and dailyRv's scroll listener reapplies those same values,
 * so attached children stay shifted and faded in step with the bar. initView also runs a
 * TaskRunnable on the single-thread executor and observes AppConfig, and onDestroy empties the
 * fragment caches.
 */
package com.fenvaro.weather.base.ui.activity;

import app.events.AppBarOffsetListener;
import app.events.AppBarOffsetListener.AppBarState;

import app.util2.AppConfig;
import app.util2.AppExecutors;
import app.ui.click.ActionClickListener;
import app.weather.ui.DailyPagerAdapter;
import app.weather.ui.DailyForecastAdapter;
import app.ads.bridge.AdsLauncher;
import app.daily.RoundRectIndicator;
import app.ui2.MultiObserver;
import app.sidesheet.TaskRunnable;
import app.weather.forecast2.DailyDetailFragment;
import app.weather.forecast2.DailyRecyclerFragment;

import chart.ChartUtils;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherDailyBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 每日天气预报基类
 */
public abstract class ActivityWeatherDailyBase<T extends ActivityWeatherDailyBaseBinding> extends BaseActivity<T> {
    public static final int uiStyleDefault = 0;
    /**
     * Number of pager pages handed to DailyPagerAdapter.
     */
    public final int tabCount = 2;
    /**
     * Last vertical offset of the app bar, zero when expanded and negative as it collapses; stored
     * so the scroll listener can reuse it.
     */
    public int scrollOffset;
    /**
     * Header opacity computed by appBarListener and reapplied by the scroll listener on every
     * scroll.
     */
    public float headerAlpha;
    public int currentTab = 0;
    public DailyForecastAdapter tabAdapter;
    public DailyPagerAdapter pagerAdapter;
    public int getPageContentBg() {
        return getContentBgColor();
    }
    public abstract String getPageTitle();
    public abstract boolean isDarkStyle();
    public abstract int getContentBgColor();
    public abstract int getDividerColor();
    public abstract void updateAnimIcon();
    public abstract void refreshContent();
    /**
     * Calls updateAnimIcon for its effect and always answers false.
     */
    public boolean isAnimIcon()
    {
        updateAnimIcon();
        return false;

    };


    @Override
    public final void initView() {
        AdsLauncher.enabled = true;
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.daily_forecast_title));
        if (rtl) viewBinding.titleView.btnBack.setRotation(180f);
        pagerAdapter = new DailyPagerAdapter(getSupportFragmentManager(), getLifecycle(), switchStyle(), tabCount);
        viewBinding.dailyPager.setAdapter(pagerAdapter);
        viewBinding.dailyPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        AppExecutors.getInstance().singleThreadExecutor.execute(new TaskRunnable(1, this));

        // This paint draws the list dividers in RoundRectIndicator and shares its color with the
        // divider view background.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(getDividerColor());
        viewBinding.dividerView.setBackgroundColor(getDividerColor());

        tabAdapter = new DailyForecastAdapter(this);
        viewBinding.dailyRv.setScrollPageAnim(true);
        viewBinding.dailyRv.setupViewPager(viewBinding.dailyPager);
        viewBinding.dailyRv.setTabAdapter(tabAdapter);
        viewBinding.dailyRv.setupAppBarLayout(viewBinding.appBar);
        viewBinding.dailyRv.indicators.add(new RoundRectIndicator(paint));

        // minimum tab list height depends on the font scale
        float height = 95f;
        // Each listed font scale maps to a height in dp, converted to pixels below; for example
        // 1.3 gives 108 dp, and any scale not listed keeps the 95 dp default.
        if (AppConfig.getFontScale() == 1.45f) {
            height = 114f;
        } else if (AppConfig.getFontScale() == 1.3f) {
            height = 108f;
        } else if (AppConfig.getFontScale() == 1.15f) {
            height = 104f;
        } else if (AppConfig.getFontScale() == 1.f) {
            height = 95f;
        } else if (AppConfig.getFontScale() == 0.85f) {
            height = 90f;
        }
        viewBinding.dailyRv.setMinimumHeight((int) ChartUtils.dpToPx(height));

        AppConfig.liveData.observe(this, new MultiObserver(1, this));
    }

    /**
     * Overridable hook; by default the pager style follows isDarkStyle.
     */
    public boolean switchStyle()
    {
        return isDarkStyle();
    }
    public abstract void changeUi();

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ActionClickListener(4, this));

        viewBinding.appBar.addOnOffsetChangedListener(appBarListener);

        // RecyclerView rebinds and recycles children while scrolling, so each scroll reapplies the
        // stored offset and alpha to whichever children are attached now.
        viewBinding.dailyRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (int i = 0; i < viewBinding.dailyRv.getChildCount(); i++) {
                    viewBinding.dailyRv.getChildAt(i).setTranslationY(Math.abs(scrollOffset));
                    viewBinding.dailyRv.getChildAt(i).findViewById(R.id.layout_header)
                            .setAlpha(headerAlpha);
                }
            }
        });
    }

    public final AppBarOffsetListener appBarListener = new AppBarOffsetListener() {
        @Override
        public final void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int verticalOffset) {


            scrollOffset = verticalOffset;
            // Alpha falls from 0.85 as the bar collapses and is clamped at 0; with a scroll range
            // of 400 px, an offset of -200 gives 0.85 - 0.5 = 0.35, and -400 gives -0.15, which
            // becomes 0.
            headerAlpha = Math.max(0.85f - Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 1.0f), 0f);
            // A fully expanded bar shows headers at full opacity, overriding the 0.85 the formula
            // gives at offset 0.
            if (state == AppBarState.EXPANDED) {
                headerAlpha = 1f;
                for (int i = 0; i < viewBinding.dailyRv.getChildCount(); i++) {
                    viewBinding.dailyRv.getChildAt(i).findViewById(R.id.layout_header)
                            .setAlpha(1f);
                }
            }
            for (int i = 0; i < viewBinding.dailyRv.getChildCount(); i++) {
                // Each child is translated down by the collapsed distance, the same value the
                // scroll listener later reads from scrollOffset.
                viewBinding.dailyRv.getChildAt(i).setTranslationY(Math.abs(verticalOffset));
                viewBinding.dailyRv.getChildAt(i).findViewById(R.id.layout_header)
                        .setAlpha(headerAlpha);
            }
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // These collections are reached through the fragment classes rather than an instance, so
        // they outlive this activity unless cleared here.
        DailyDetailFragment.recycledViews.clear();
        DailyRecyclerFragment.recycledItems.clear();
    }

}
