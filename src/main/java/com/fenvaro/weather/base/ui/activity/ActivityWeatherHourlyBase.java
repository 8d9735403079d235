/*
 * Drives a collapsing hourly-forecast screen whose header follows an AppBarLayout. initView runs
 * the subclass hooks, then builds the horizontal pager and the tab strip in hourlyRv, binds the
 * strip to both the pager and the app bar, and tints views with the subclass accent color.
 * initData attaches appBarListener, which stores the latest offset, fade alpha and
 * expanded/collapsed flags in fields and applies them to the header and to every visible row of
 * hourlyRv. A scroll listener reapplies the same fields, so rows brought on screen by scrolling
 * match. appBarListener uses hourlyAdapter, so it must not fire before initView has created it.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util2.AppConfig;

import app.ui.click.DelayedWorkRunnable;

import app.weather.ui.HourlyWeatherAdapter;
import app.weather.hourly.HourlyDividerDecoration;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.click.WeatherUpdateRunnable;
import app.ui.click.RadarClickListener;
import app.weather.ui.HourlyPageAdapter;
import app.events.AppBarOffsetListener;
import chart.ChartUtils;

public abstract class ActivityWeatherHourlyBase<T extends ActivityWeatherHourlyBaseBinding> extends BaseActivity<T> {
    public int tabIndex = 0;

    public static final int EMPTY_INDEX = 0;

    public HourlyWeatherAdapter hourlyAdapter;
    public HourlyPageAdapter pagerAdapter;

    /**
     * Header fade value, derived from the app bar offset in appBarListener and floored at 0. The
     * scroll listener also reads it.
     */
    public float fadeAlpha;

    public int lastTabIndex = -1;
    /**
     * Latest app bar offset. It is zero when the bar is fully expanded and grows more negative as
     * the bar collapses.
     */
    public int verticalOffset;

    public boolean expanded;
    /**
     * True only while the app bar reports COLLAPSED. It decides whether each row shows temp_tv.
     */
    public boolean collapsed;

    public int lastScrollState;

    @Override
    public final void initView() {
        // The subclass hooks run first, before the adapters below are created.
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.tips_24_hour_forecast));
        setupTabs();
        initToolbar();
        setupRecycler();

        pagerAdapter = new HourlyPageAdapter(this, true, 1, false, getPageSize());
        viewBinding.hourlyPager.setAdapter(pagerAdapter);
        viewBinding.hourlyPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        final Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(getAccentColor());

        viewBinding.dividerView.setBackgroundColor(getAccentColor());
        // Tints the date label's background to the accent color. SRC_IN keeps the drawable's shape
        // and replaces its color, and alpha 255 makes it fully opaque. Views without a background
        // are skipped.
        Drawable navigationIconBg = viewBinding.dateTv.getBackground();
        if (navigationIconBg != null) {
            navigationIconBg.setColorFilter(new PorterDuffColorFilter(getAccentColor(), PorterDuff.Mode.SRC_IN));
            navigationIconBg.setAlpha(255);
        }

        int iconColor;
        iconColor = getAccentColor();

        hourlyAdapter = new HourlyWeatherAdapter(this, iconColor);
        viewBinding.hourlyRv.setupViewPager(viewBinding.hourlyPager);
        viewBinding.hourlyRv.setTabAdapter(hourlyAdapter);
        viewBinding.hourlyRv.setupAppBarLayout(viewBinding.appBar);

        // In right-to-left layouts the back arrow is turned half a turn so it points the other
        // way.
        if (rtl)
            viewBinding.titleView.btnBack.setRotation(180);

        viewBinding.tempTv.post(new WeatherUpdateRunnable(3, this));

        final int lineDpSize = (int) ChartUtils.dpToPx(18);

        viewBinding.hourlyRv.indicators.add(new HourlyDividerDecoration(lineDpSize, linePaint));
        float fontScale = AppConfig.getFontScale();
        // Picks the title bar's minimum height from the font scale setting. For example, 1.3 gives
        // 136 dp and 0.85 gives 120 dp, and any scale other than the five listed values falls back
        // to 130 dp.
        if (fontScale == 1.45f) {
            viewBinding.contentTitleBar.setMinimumHeight((int) ChartUtils.dpToPx(142));
        } else if (fontScale == 1.3f) {
            viewBinding.contentTitleBar.setMinimumHeight((int) ChartUtils.dpToPx(136));
        } else if (fontScale == 1.15f) {
            viewBinding.contentTitleBar.setMinimumHeight((int) ChartUtils.dpToPx(132));
        } else if (fontScale == 1.0f) {
            viewBinding.contentTitleBar.setMinimumHeight((int) ChartUtils.dpToPx(128));
        } else if (fontScale == 0.85f) {
            viewBinding.contentTitleBar.setMinimumHeight((int) ChartUtils.dpToPx(120));
        } else {
            viewBinding.contentTitleBar.setMinimumHeight((int) ChartUtils.dpToPx(130));
        }

        // new Handler() binds to the looper of the calling thread, here the UI thread, and the
        // work runs after 600 ms.
        new Handler().postDelayed(new DelayedWorkRunnable(2, this), 600);
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new RadarClickListener(3, this));

        viewBinding.appBar.addOnOffsetChangedListener(appBarListener);
        viewBinding.hourlyRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reapplies the last app bar state to the rows currently attached, since rows laid
                // out during the scroll have not seen the last callback. The offset is zero or
                // negative, for example -60. Each row then moves down 60 while its weather_rv
                // moves up 60, so weather_rv keeps its screen position as hour_tv and temp_tv
                // follow the row.
                for (int i = 0; i < viewBinding.hourlyRv.getChildCount(); i++) {
                    viewBinding.hourlyRv.getChildAt(i).setTranslationY(Math.abs(verticalOffset));
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.hour_tv).setAlpha(fadeAlpha);
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.weather_rv).setTranslationY(verticalOffset);
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.temp_tv).setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    public abstract void changeUi();

    public abstract void initToolbar();

    public abstract int getAccentColor();

    public abstract void setupTabs();

    public abstract void setupRecycler();

    public abstract int getPageSize();

    public abstract void setupBottom();

    public final AppBarOffsetListener appBarListener = new AppBarOffsetListener() {
        @Override
        public final void onStateChanged(AppBarLayout appBarLayout, AppBarOffsetListener.AppBarState state, int verticalOffset) {
            ActivityWeatherHourlyBase.this.verticalOffset = verticalOffset;
            // Example: an offset of -100 with a total scroll range of 400 gives 0.85 - 0.25 = 0.6.
            // At offset -400 the result of -0.15 is floored to 0, and at offset 0 it is 0.85.
            fadeAlpha = Math.max(0.85f - Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 1.0f), 0f);

            if (state == AppBarOffsetListener.AppBarState.EXPANDED) {
                // When fully expanded, this block resets row alpha and weather_rv translation and
                // makes the temperature labels opaque. The code after this block then applies
                // fadeAlpha and the offset for every state, including this one.
                expanded = true;
                collapsed = false;
                for (int i = 0; i < viewBinding.hourlyRv.getChildCount(); i++) {
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.hour_tv).setAlpha(1);
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.weather_rv).setTranslationY(0);
                }

                viewBinding.tempTv.setAlpha(1);
                viewBinding.feelLikeTempTv.setAlpha(1);
            } else {
                expanded = false;
                // Any intermediate state clears both flags.
                collapsed = state == AppBarOffsetListener.AppBarState.COLLAPSED;
            }


            // The adapter overlay is enabled only while expanded. If it is showing, the strip
            // jumps to tab 1 without animation.
            hourlyAdapter.overlayEnabled = expanded;
            if (hourlyAdapter.overlayVisible) {
                viewBinding.hourlyRv.scrollToTab(1, false, 0);
            }

            for (int i = 0; i < viewBinding.hourlyRv.getChildCount(); i++) {
                viewBinding.hourlyRv.getChildAt(i).setTranslationY(Math.abs(verticalOffset));
                viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.hour_tv).setAlpha(fadeAlpha);
                viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.weather_rv).setTranslationY(verticalOffset);
                viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.temp_tv).setVisibility(state == AppBarOffsetListener.AppBarState.COLLAPSED ? View.VISIBLE : View.INVISIBLE);
            }

            // The current temperature and feels-like labels move down with the header and fade
            // with the same alpha as the rows.
            viewBinding.tempTv.setTranslationY(Math.abs(verticalOffset));
            viewBinding.feelLikeTempTv.setTranslationY(Math.abs(verticalOffset));
            viewBinding.tempTv.setAlpha(fadeAlpha);
            viewBinding.feelLikeTempTv.setAlpha(fadeAlpha);
        }
    };
}
