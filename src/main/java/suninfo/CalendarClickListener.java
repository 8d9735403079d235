/*
 * Opens a date picker set to the shown city's current date, and when a date is chosen it
 * recomputes and redraws the sun times for that date. The same object serves as both the click
 * listener and the picker's date callback.
 */
package suninfo;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;

import java.util.Calendar;

/** Picks the date whose sun times are shown; the time of day stays. */
public final class CalendarClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    public final SunInfoActivity activity;

    public CalendarClickListener(SunInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = shownDay();
        new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = shownDay();
        // Only the year, the month (0-based, as the picker gives it) and the day change, so the
        // hour and minute from shownDay stay.
        calendar.set(year, month, dayOfMonth);
        activity.initSunData(calendar.getTimeInMillis());
        activity.updateSunTimes();
    }

    /**
     * Uses the city's time zone and local time when they are known, so the picker and the new date
     * follow the city rather than the device. With no city, it uses the device's current time.
     */
    private Calendar shownDay() {
        Calendar calendar = Calendar.getInstance();
        if (activity.cityInfo != null) {
            if (activity.cityInfo.mTimeZone != null) {
                calendar.setTimeZone(activity.cityInfo.mTimeZone);
            }
            calendar.setTimeInMillis(activity.cityInfo.localTime);
        }
        return calendar;
    }
}
