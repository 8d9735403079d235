/*
 * Lays out the moon calendar as pages of months. Each page binds a fresh DayAdapter with the days
 * that dateHelper.getMonthDays returns for that month start, plus the page's zero-based month
 * index. DayAdapter uses that index to dim days of neighbouring months. For each day it looks up
 * the moon's phase at noon and maps it to an icon through phaseIcon.
 */
package picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenvaro.jpweatherinfo.R;
import com.fenvaro.jpweatherinfo.databinding.BaseCpItemMoonDayBinding;
import com.fenvaro.jpweatherinfo.databinding.BaseCpItemMoonMonthBinding;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import java.util.Calendar;

import dates.DateHelper;
import ui.list.ItemListAdapter;

/** The pages of the moon calendar, one a month start in ms, each a grid of days with their phase. */
public final class DatePagerAdapter extends ItemListAdapter<BaseCpItemMoonMonthBinding, Long> {
    public final DateHelper dateHelper;

    public DatePagerAdapter(DateHelper dateHelper) {
        this.dateHelper = dateHelper;
    }

    @Override
    public BaseCpItemMoonMonthBinding createBinding(Context context, ViewGroup viewGroup) {
        BaseCpItemMoonMonthBinding binding = BaseCpItemMoonMonthBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        // Seven columns, so the days run in rows of seven.
        binding.rvDays.setLayoutManager(new GridLayoutManager(context, 7));
        return binding;
    }

    @Override
    public void bindItem(BaseCpItemMoonMonthBinding binding, int position, Long month) {
        // A new DayAdapter for each bind, so a recycled page never keeps the days or month of the
        // page it showed before.
        DayAdapter days = new DayAdapter();
        days.items = dateHelper.getMonthDays(month);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(month);
        // Calendar.MONTH is zero-based, and DayAdapter compares it with each day's month in the
        // same default time zone.
        days.month = cal.get(Calendar.MONTH);
        binding.rvDays.setAdapter(days);
    }

    /** The phase icon of a phase index of MoonAndAirMapHelper.phaseOf. */
    public static int phaseIcon(int phase) {
        // Only indexes 1 to 4 and 6 to 8 have their own icon; any other index, 5 among them, falls
        // to the full-moon icon.
        switch (phase) {
            case 1:
                return R.drawable.ic_moon_new;
            case 2:
                return R.drawable.ic_moon_waxing_crescent;
            case 3:
                return R.drawable.ic_moon_first_quarter;
            case 4:
                return R.drawable.ic_moon_waxing_gibbous;
            case 6:
                return R.drawable.ic_moon_waning_gibbous;
            case 7:
                return R.drawable.ic_moon_last_quarter;
            case 8:
                return R.drawable.ic_moon_waning_crescent;
            default:
                return R.drawable.ic_moon_full;
        }
    }

    /** The days of one month page; days of the neighbouring months are dimmed. */
    public static final class DayAdapter extends ItemListAdapter<BaseCpItemMoonDayBinding, Long> {
        /**
         * Each page's adapter keeps its own helper instance for its lunarDay lookups.
         */
        public final MoonAndAirMapHelper moon = new MoonAndAirMapHelper();
        /**
         * Zero-based month of the page. It stays 0 until bindItem of the outer adapter sets it.
         */
        public int month;

        @Override
        public BaseCpItemMoonDayBinding createBinding(Context context, ViewGroup viewGroup) {
            return BaseCpItemMoonDayBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        }

        @Override
        public void bindItem(BaseCpItemMoonDayBinding binding, int position, Long day) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(day);
            binding.tvDay.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
            // For a March page, month is 2; a February 28 cell reads MONTH 1 and is drawn at 0.4
            // alpha, while March days stay at full opacity.
            binding.tvDay.setAlpha(cal.get(Calendar.MONTH) == month ? 1f : 0.4f);
            // The phase at noon of that day.
            binding.ivPhase.setImageResource(phaseIcon(MoonAndAirMapHelper.phaseOf(moon.lunarDay(day + 43200000L, null))));
        }
    }
}
