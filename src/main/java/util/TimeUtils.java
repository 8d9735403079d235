package util;

import java.util.Calendar;

/** Time helpers on the device's time zone. */
public final class TimeUtils {
    /** Today's date at the given hour and minute, in epoch milliseconds. */
    public static long todayAt(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The hour of day of time in the calendar's zone, with minutes as a fraction: 18:30 gives 18.5. */
    public static float hourOfDay(Calendar calendar, long time) {
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60f;
    }
}
