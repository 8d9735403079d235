/*
 * Holds the state behind the month pager. monthStarts keeps one timestamp per month and is built
 * on demand, and findPageIndex maps any time to its page. bindMonths installs the adapter and page
 * listener and opens on the current month. setSelectedDate updates the month and year labels along
 * with selectedYear and selectedTime, which the picker listeners read later. monthStarts must be
 * non-null before findPageIndex or bindMonths runs, since both call isEmpty on it.
 */
package app.moon;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.fenvaro.jpweatherinfo.R;
import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class MoonCalendar {

    public BaseCpMoonCalendarLayoutBinding binding;
    public dates.DateHelper dateHelper;
    public SimpleDateFormat monthYearFormat;


    public picker.DatePagerAdapter pagerAdapter;
    public ArrayList monthStarts;
    public int selectedYear;
    public long selectedTime;
    public PageChangeListener pageListener;

    public static app.main.WeatherCallbacks sInstance;

    /**
     * Scans forward and returns the index of the last month start not after time. With starts for
     * Jan 1, Feb 1 and Mar 1 and a mid-February time, the loop counts two entries, stops at Mar 1
     * and returns 1. A time before the first start returns 0, and one after the last start returns
     * the last index.
     */
    public final int findPageIndex(long time) {
        if (monthStarts.isEmpty()) {
            buildMonthList();
        }
        int index = 0;
        for (Object m : monthStarts) {
            if ((Long) m > time) break;
            index++;
        }
        int pos = index - 1;
        return pos >= 0 ? pos : 0;
    }

    public final void buildMonthList() {
        dateHelper.getClass();
        int startYear = 1970;
        // The end year is exclusive: the span is 79, so years 1970 to 2048 give 948 entries. Each
        // entry is day 1 at 00:00:01 local time.
        int endYear = 2049;
        ArrayList months = new ArrayList();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, startYear);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 1);

        int yearSpan = endYear - startYear;
        for (int y = 0; y < yearSpan; y++) {
            cal.set(Calendar.YEAR, startYear + y);
            for (int m = 0; m < 12; m++) {
                // Day 1 was fixed beforehand, so setting any month never rolls over into the next
                // one.
                cal.set(Calendar.MONTH, m);
                months.add(cal.getTimeInMillis());
            }
        }
        monthStarts = months;
    }

    /** Fills the month pager, 1970 to 2048, and shows the month of now. */
    public final void bindMonths() {
        if (monthStarts.isEmpty()) {
            buildMonthList();
        }
        pagerAdapter = new picker.DatePagerAdapter(dateHelper);
        pagerAdapter.items = monthStarts;
        binding.viewpageDateSelect.setAdapter(pagerAdapter);
        binding.viewpageDateSelect.registerOnPageChangeCallback(pageListener);
        long now = System.currentTimeMillis();
        binding.viewpageDateSelect.setCurrentItem(findPageIndex(now), false);
        setSelectedDate(now);
    }

    public final void showPicker(View anchor, ArrayList dataList, boolean isMonth) {
        ListPopupWindow popup = new ListPopupWindow(anchor.getContext());
        picker.PickerListAdapter adapter = new picker.PickerListAdapter();
        adapter.context = anchor.getContext();
        adapter.items = dataList;
        popup.setAdapter(adapter);

        popup.setOnItemClickListener(new PickerItemClickListener(this, popup, dataList, isMonth));
        popup.setWidth(ListPopupWindow.WRAP_CONTENT);
        popup.setHeight(ListPopupWindow.WRAP_CONTENT);
        popup.setAnchorView(anchor);
        popup.setDropDownGravity(Gravity.START | Gravity.BOTTOM);
        popup.setBackgroundDrawable(anchor.getContext().getDrawable(R.drawable.moon_child_item_select_rect_bg));
        popup.setModal(true);
        popup.show();

        if (!isMonth) {
            // For the year list, the popup scrolls to the selected year. Its position equals the
            // offset from 1970 because YearPickerClickListener builds the years in order from
            // 1970. This happens after show().
            popup.setSelection(selectedYear - 1970);
        }
    }

    public final void setSelectedDate(long millis) {
        String text = monthYearFormat.format(millis);
        // The format must give exactly one "-" between month and year, and the year part must
        // parse as an int. With any other shape the labels and selectedYear stay as they were, but
        // selectedTime is still updated.
        String[] parts = text.split("-");
        if (parts != null && parts.length == 2) {
            if (binding != null) {
                binding.tvDateMonth.setText(parts[0]);
                binding.tvDateYear.setText(parts[1]);
                selectedYear = Integer.parseInt(parts[1]);
            }
        }
        selectedTime = millis;
    }

}
