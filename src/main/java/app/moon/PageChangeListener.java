/*
 * When the pager settles on a page, passes that page's month start to setSelectedDate, which
 * updates the labels and selected time. It does nothing while no adapter is set or the item is
 * null.
 */
package app.moon;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MoonCalendar calendar;

    public PageChangeListener(MoonCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public final void onPageSelected(int position) {
        MoonCalendar cal = calendar;
        if (cal.pagerAdapter == null) {
            return;
        }
        Object item = cal.pagerAdapter.getItem(position);
        Long millis = (Long) item;
        if (millis == null) {
            return;
        }
        long val = millis;
        Long boxed = val;
        cal.setSelectedDate(boxed);
    }
}
