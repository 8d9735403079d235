/*
 * Opens the month popup anchored on the month label, listing twelve items. Each item has a label
 * formatted by the date helper and a value from 0 to 11. PickerItemClickListener later applies the
 * chosen value.
 */
package app.moon;

import android.view.View;
import android.widget.TextView;

import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;

import java.util.ArrayList;
import java.util.Calendar;

public final class MonthPickerClickListener implements View.OnClickListener {
    public final MoonCalendar owner;
    public final BaseCpMoonCalendarLayoutBinding binding;


    public MonthPickerClickListener(MoonCalendar owner, BaseCpMoonCalendarLayoutBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onClick(View anchor) {
        TextView tvDateMonth = binding.tvDateMonth;
        MoonCalendar cal = owner;
        dates.DateHelper helper = cal.dateHelper;
        Calendar instance = Calendar.getInstance();
        // Starts from the current moment. The day is pinned to the 1st so every month exists, and
        // the time comes from now.
        instance.setTimeInMillis(System.currentTimeMillis());
        instance.set(Calendar.DAY_OF_MONTH, 1);
        ArrayList<picker.PickerItem> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Only the month changes on each pass, so item i is month i of the current year. Its
            // value matches Calendar.MONTH numbering, where 0 is January.
            instance.set(Calendar.MONTH, i);
            String label = helper.monthFormat.format(Long.valueOf(instance.getTimeInMillis()));
            months.add(new picker.PickerItem(label, i));
        }
        cal.showPicker(tvDateMonth, months, true);
    }
}
