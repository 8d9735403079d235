/*
 * Applies a pick from the month or year popup. It dismisses the popup, rebuilds the selected time
 * with the picked field, and moves the pager to the matching month without animation.
 */
package app.moon;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;

import java.util.ArrayList;
import java.util.Calendar;

public final class PickerItemClickListener implements AdapterView.OnItemClickListener {
    public final MoonCalendar owner;
    public final ListPopupWindow popup;
    public final ArrayList items;
    public final boolean isMonth;

    public PickerItemClickListener(MoonCalendar owner, ListPopupWindow popup, ArrayList items, boolean isMonth) {
        this.owner = owner;
        this.popup = popup;
        this.items = items;
        this.isMonth = isMonth;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        Calendar cal = Calendar.getInstance();
        MoonCalendar listener = owner;
        // Starts from the selected time, so only the picked month or year changes and the other
        // fields are kept, with the day clamped to the length of the resulting month.
        cal.setTimeInMillis(listener.selectedTime);
        // The day is saved and pinned to 1 before the change so the month cannot roll over. With
        // Jan 31 and February picked, setting the month directly would give Feb 31, which becomes
        // Mar 3 in a non-leap year.
        int day = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        picker.PickerItem item = (picker.PickerItem) items.get(position);
        if (isMonth) {
            cal.set(Calendar.MONTH, item.value);
        } else {
            cal.set(Calendar.YEAR, item.value);
        }
        // The saved day is then clamped to the new month's length, so Jan 31 becomes Feb 28, or
        // Feb 29 in a leap year.
        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        long millis = cal.getTimeInMillis();
        int pageIndex = listener.findPageIndex(millis);
        BaseCpMoonCalendarLayoutBinding binding = listener.binding;
        // Without a binding the page index is computed but the pager is not moved.
        if (binding == null) {
            return;
        }
        binding.viewpageDateSelect.setCurrentItem(pageIndex, false);
    }
}
