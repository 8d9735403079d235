/*
 * Relays each ViewPager scroll step to a ViewPagerIndicator, so the indicator tracks a swipe as it
 * happens.
 */
package app.indicator;

import androidx.viewpager.widget.ViewPager;

import com.fenvaro.weather.view.widget.view.ViewPagerIndicator;

/**
 * Keeps the indicator on the pager's page while it is swiped.
 */
public final class IndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final ViewPagerIndicator indicator;

    public IndicatorPageListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left; positionOffset runs from 0 toward 1 as the next page
        // slides in.
        indicator.moveTo(positionOffset, position, indicator.leftToRight);
    }
}
