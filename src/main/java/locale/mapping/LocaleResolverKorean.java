package locale.mapping;

import weather.LanguageSupport;
import app.updates.WeatherDataApi;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Same walk as LocaleResolverFull. The first matching locale wins, and the result is "en" when
 * none match.
 */
public final class LocaleResolverKorean extends LanguageSupport.LocaleResolver {
    public final String resolveLanguage() {
        String lang = "ko";

        List<Locale> list = new ArrayList<>();
        LocaleList ls = WeatherDataApi.application.getResources().getConfiguration().getLocales();
        for (int i = 0; i < ls.size(); i++) {
            list.add(ls.get(i));
        }
        Iterator<Locale> it = list.iterator();
        while (true) {
            // Running out of locales, including an empty list, returns "en" rather than the
            // initial "ko".
            if (!it.hasNext()) {
                return "en";
            }
            Locale currentLocale = it.next();
            if (currentLocale == null) {
                continue;
            } else {
                // Taiwan and Hong Kong map to "zh-tw" with a hyphen, unlike the underscore form in
                // the other resolvers.
                switch (new StringBuilder().append(currentLocale.getLanguage()).append("-").append(currentLocale.getCountry()).toString()) {
                    case "zh-TW":
                    case "zh-HK":
                        lang = "zh-tw";
                        return lang;
                }
                // An unlisted language moves the search on to the next preferred locale.
                switch (new StringBuilder().append(currentLocale.getLanguage()).toString()) {
                    case "zh":
                        lang = "zh";
                        return lang;
                    case "sv":
                        lang = "sv";
                        return lang;
                    case "hu":
                        lang = "hu";
                        return lang;
                    case "uk":
                        lang = "uk";
                        return lang;
                    case "tr":
                        lang = "tr";
                        return lang;
                    case "kw":
                        lang = "kw";
                        return lang;
                    // "no" is sent as "nb".
                    case "no":
                        lang = "nb";
                        return lang;
                    case "nl":
                        lang = "nl";
                        return lang;
                    // Both "iw" and "he" resolve to the legacy "iw".
                    case "iw":
                        lang = "iw";
                        return lang;
                    case "he":
                        lang = "iw";
                        return lang;
                    case "ko":
                        lang = "ko";
                        return lang;
                    case "ar":
                        lang = "ar";
                        return lang;
                    case "az":
                        lang = "az";
                        return lang;
                    case "it":
                        lang = "it";
                        return lang;
                    case "fr":
                        lang = "fr";
                        return lang;
                    case "en":
                        lang = "en";
                        return lang;
                    case "id":
                        lang = "id";
                        return lang;
                    case "es":
                        lang = "es";
                        return lang;
                    case "fi":
                        lang = "fi";
                        return lang;
                    case "ja":
                        lang = "ja";
                        return lang;
                    case "et":
                        lang = "et";
                        return lang;
                    case "de":
                        lang = "de";
                        return lang;
                    case "ro":
                        lang = "ro";
                        return lang;
                    case "da":
                        lang = "da";
                        return lang;
                    case "is":
                        lang = "is";
                        return lang;
                    case "el":
                        lang = "el";
                        return lang;
                    case "pt":
                        lang = "pt";
                        return lang;
                    case "lt":
                        lang = "lt";
                        return lang;
                    case "cz":
                        lang = "cz";
                        return lang;
                    case "sl":
                        lang = "sl";
                        return lang;
                    case "sr":
                        lang = "sr";
                        return lang;
                    case "pl":
                        lang = "pl";
                        return lang;
                    case "ca":
                        lang = "ca";
                        return lang;
                    case "sk":
                        lang = "sk";
                        return lang;
                    case "ru":
                        lang = "ru";
                        return lang;
                    case "hr":
                        lang = "hr";
                        return lang;
                    case "bg":
                        lang = "bg";
                        return lang;
                    case "bs":
                        lang = "bs";
                        return lang;
                    case "be":
                        lang = "be";
                        return lang;
                }
            }
        }
    }
}
