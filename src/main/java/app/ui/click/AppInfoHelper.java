/*
 * Builds short strings with two static helpers, and reports the app's minimum SDK level as a
 * string when LibraryVersion asks this Extractor for it.
 */
package app.ui.click;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import version.LibraryVersion;

public final class AppInfoHelper implements LibraryVersion.Extractor {
    public static String concatenate(String a, int b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static void appendParts(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // When getApplicationInfo returns null the result is the empty string; otherwise a
        // minSdkVersion of 21 gives "21".
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }
}
