/*
 * Captures the device's timezone offset and language-country locale in onInitialize, and exposes
 * them through getters that call ensureInitialized before reading the fields.
 */
package app.measurement;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class LocaleInfo extends Component {
    public String locale;
    public long timezoneOffsetMinutes;


    @Override
    public final boolean onInitialize() {
        Calendar calendar = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Zone and daylight offsets are summed in milliseconds, then converted to whole minutes
        // with truncation, e.g. 19800000 ms gives 330.
        this.timezoneOffsetMinutes = timeUnit.convert(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        String lowerCase = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        String lowerCase2 = locale.getCountry().toLowerCase(Locale.ENGLISH);
        // Builds language-dash-country in lower case, e.g. en and US give en-us; an empty country
        // still leaves a trailing dash.
        this.locale = new StringBuilder(String.valueOf(lowerCase).length() + 1 + String.valueOf(lowerCase2).length()).append(lowerCase).append("-").append(lowerCase2).toString();
        return false;
    }

    public final long getTimezoneOffsetMinutes() {
        ensureInitialized();
        return this.timezoneOffsetMinutes;
    }


    public final String getLocale() {
        ensureInitialized();
        return this.locale;
    }

    public LocaleInfo(AppMeasurementContext appMeasurementContext) {
        super(appMeasurementContext);
    }
}
