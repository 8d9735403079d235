/*
 * Builds one month page of DatePagerAdapter for January 2024 and checks its day grid: the number
 * of cells, and the day number and moon drawable of one cell.
 */
package picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.R;
import com.fenvaro.jpweatherinfo.databinding.BaseCpItemMoonDayBinding;
import com.fenvaro.jpweatherinfo.databinding.BaseCpItemMoonMonthBinding;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dates.DateHelper;
import ui.list.ItemListAdapter;

/** A month page of the moon calendar: whole weeks, each day with its moon phase. */
@RunWith(RobolectricTestRunner.class)
public class DatePagerAdapterTest {

    @Test
    public void monthPageShowsPhaseOfEachDay() {
        TimeZone zone = TimeZone.getDefault();
        // UTC as the default zone keeps the calendar math independent of the host; finally
        // restores the old zone for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            showJanuary2024();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void showJanuary2024() {
        Calendar cal = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, before the date is set.
        cal.clear();
        cal.set(2024, Calendar.JANUARY, 1, 0, 0, 1);
        DatePagerAdapter pages = new DatePagerAdapter(new DateHelper());
        // Each item is a month's start time; page 0 shows this one.
        pages.items.add(cal.getTimeInMillis());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder page = pages.onCreateViewHolder(parent, 0);
        pages.onBindViewHolder(page, 0);

        // The page's grid of days is a RecyclerView with a DayAdapter, reached through the page
        // binding.
        RecyclerView days = ((ItemListAdapter.ItemViewHolder<BaseCpItemMoonMonthBinding>) page).binding.rvDays;
        DatePagerAdapter.DayAdapter dayAdapter = (DatePagerAdapter.DayAdapter) days.getAdapter();
        // January 2024 starts on a Monday and ends on a Wednesday: five whole weeks from Sunday.
        assertEquals(35, dayAdapter.getItemCount());
        RecyclerView.ViewHolder cell = dayAdapter.onCreateViewHolder(days, 0);
        // Position 0 is Sunday 31 December, so position 25 is 25 January, which the cell shows
        // with the full moon drawable.
        dayAdapter.onBindViewHolder(cell, 25);
        BaseCpItemMoonDayBinding day = ((ItemListAdapter.ItemViewHolder<BaseCpItemMoonDayBinding>) cell).binding;
        assertEquals("25", day.tvDay.getText().toString());
        assertEquals(R.drawable.ic_moon_full, shadowOf(day.ivPhase.getDrawable()).getCreatedFromResId());
    }
}
