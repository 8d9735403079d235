/*
 * Chooses a language code from only the top preferred locale, defaulting to "en" when the list is
 * empty or that locale matches nothing. Chinese for Taiwan or Hong Kong becomes "zh_tw" with an
 * underscore, other locales are matched by bare language, and later preferences are never
 * consulted.
 */
package locale.mapping;

import weather.LanguageSupport;
import app.updates.WeatherDataApi;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class LocaleResolverIndex extends LanguageSupport.LocaleResolver {
    public final String resolveLanguage() {
        // Doubles as the fallback: every non-matching path reaches the final return with this
        // value unchanged.
        String lang = "en";

        // Copies all locales although only the first is read.
        List<Locale> list = new ArrayList<>();
        LocaleList ls = WeatherDataApi.application.getResources().getConfiguration().getLocales();
        for (int i = 0; i < ls.size(); i++) {
            list.add(ls.get(i));
        }
        Iterator<Locale> it = list.iterator();
        // Only the first preferred locale is considered.
        if (it.hasNext()) {
            // The first entry is the user's top preference, index 0 of the configuration's
            // LocaleList.
            Locale currentLocale = it.next();
            // The tag is language, hyphen, country; "zh-TW" and "zh-HK" match here, while "zh-CN"
            // or plain "zh" fall to the language switch and give "zh".
            switch (new StringBuilder().append(currentLocale.getLanguage()).append("-").append(currentLocale.getCountry()).toString()) {
                case "zh-TW":
                case "zh-HK":
                    // Both regions share the underscore form "zh_tw".
                    lang = "zh_tw";
                    return lang;

            }
            // Only the listed languages map to themselves: for [nb-NO, de-DE], "nb-NO" misses both
            // switches and the method returns "en" even though German is listed.
            switch (new StringBuilder().append(currentLocale.getLanguage()).toString()) {
                // Returns the same value the fallback would give.
                case "en":
                    lang = "en";
                    return lang;
                case "zu":
                    lang = "zu";
                    return lang;
                case "te":
                    lang = "te";
                    return lang;
                case "vi":
                    lang = "vi";
                    return lang;
                case "jv":
                    lang = "jv";
                    return lang;
                case "ko":
                    lang = "ko";
                    return lang;
                case "it":
                    lang = "it";
                    return lang;
                case "mr":
                    lang = "mr";
                    return lang;
                case "ru":
                    lang = "ru";
                    return lang;
                case "pl":
                    lang = "pl";
                    return lang;
                case "pa":
                    lang = "pa";
                    return lang;
                case "ar":
                    lang = "ar";
                    return lang;
                case "el":
                    lang = "el";
                    return lang;
                case "fi":
                    lang = "fi";
                    return lang;
                case "ro":
                    lang = "ro";
                    return lang;
                case "sr":
                    lang = "sr";
                    return lang;
                case "bn":
                    lang = "bn";
                    return lang;
                case "ja":
                    lang = "ja";
                    return lang;
                case "ta":
                    lang = "ta";
                    return lang;
                case "cs":
                    lang = "cs";
                    return lang;
                case "fr":
                    lang = "fr";
                    return lang;
                case "sk":
                    lang = "sk";
                    return lang;
                case "de":
                    lang = "de";
                    return lang;
                case "uk":
                    lang = "uk";
                    return lang;
                case "hu":
                    lang = "hu";
                    return lang;
                case "tr":
                    lang = "tr";
                    return lang;
                case "es":
                    lang = "es";
                    return lang;
                case "si":
                    lang = "si";
                    return lang;
                case "hi":
                    lang = "hi";
                    return lang;
                // Plain Chinese, including zh-CN, returns "zh" here.
                case "zh":
                    lang = "zh";
                    return lang;
                case "pt":
                    lang = "pt";
                    return lang;
                case "bg":
                    lang = "bg";
                    return lang;
                case "da":
                    lang = "da";
                    return lang;
                case "nl":
                    lang = "nl";
                    return lang;
                case "sv":
                    lang = "sv";
                    return lang;
            }
        }
        // Reached when the list is empty or the first locale matched neither switch.
        return lang;
    }
}
