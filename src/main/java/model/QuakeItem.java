package model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One report of the JMA volcano and earthquake feed: its title, text, link and the time it was
 * updated; type tells the kind of report by the feed's code (1 to 4).
 */
public final class QuakeItem {
    public String title;
    public String content;
    public String link;
    public String updated;
    public int type;

    /** The feed's ISO time, such as 2026-12-15T09:30:00+09:00, as local "yyyy/MM/dd HH:mm"; other text as it is. */
    public static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(time);
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
