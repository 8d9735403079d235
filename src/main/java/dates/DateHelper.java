package dates;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** Month names and the day grid of a month for the moon calendar. */
public final class DateHelper {
    public final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());

    /**
     * The days, as ms at 00:00:01, of the whole weeks that cover the month of time: from the first
     * day of the week holding the 1st to the last day of the week holding the month's last day.
     */
    public ArrayList<Long> getMonthDays(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 1);
        cal.set(Calendar.MILLISECOND, 0);
        int month = cal.get(Calendar.MONTH);
        int lead = (cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7;
        cal.add(Calendar.DAY_OF_MONTH, -lead);
        ArrayList<Long> days = new ArrayList<>();
        do {
            for (int i = 0; i < 7; i++) {
                days.add(cal.getTimeInMillis());
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        } while (cal.get(Calendar.MONTH) == month);
        return days;
    }
}
