/*
 * Swaps a whole string for its entry in a static lookup table; null yields null, and strings
 * absent from the table come back unchanged.
 */
package locale.mapping;

import java.util.HashMap;

public final class LocaleNameMap {
    public static final HashMap<String, String> replacements = new HashMap<>();
    static {
        replacements.put("近くで所により雨", "所により雨");
    }

    public static String replaceLocationName(String str) {
        if (str == null)
            return null;
        String result = replacements.get(str);
        return result != null ? result : str;
    }
}
