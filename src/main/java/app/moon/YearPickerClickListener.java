/*
 * Opens the year popup anchored on the year label, listing 1970 to 2048 with null labels. This
 * matches the range of the month pages, and MoonCalendar.showPicker scrolls the list to the
 * selected year.
 */
package app.moon;

import android.view.View;
import android.widget.TextView;

import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;

import java.util.ArrayList;

public final class YearPickerClickListener implements View.OnClickListener {
    public final MoonCalendar owner;
    public final BaseCpMoonCalendarLayoutBinding binding;


    public YearPickerClickListener(MoonCalendar owner, BaseCpMoonCalendarLayoutBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onClick(View anchor) {
        TextView tvDateYear = binding.tvDateYear;
        MoonCalendar cal = owner;
        // Years 1970 to 2048
        ArrayList<picker.PickerItem> years = new ArrayList<>();
        // 79 is 2049 minus 1970, so position i holds year 1970 + i. That ordering is what lets
        // selectedYear - 1970 act as the list position.
        for (int i = 0; i < 79; i++) {
            years.add(new picker.PickerItem(null, 1970 + i));
        }
        cal.showPicker(tvDateYear, years, false);
    }
}
