package locale.mapping;

import weather.LanguageSupport;
import app.updates.WeatherDataApi;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Same walk as LocaleResolverFull, but the codes differ. Regional variants use underscores, and
 * plain Chinese becomes "zh_cn".
 */
public final class LocaleResolverPartner extends LanguageSupport.LocaleResolver {
    public final String resolveLanguage() {
        // Stays "en" when no locale matches, because the loop breaks and returns this value.
        String lang = "en";

        List<Locale> list = new ArrayList<>();
        LocaleList ls = WeatherDataApi.application.getResources().getConfiguration().getLocales();
        for (int i = 0; i < ls.size(); i++) {
            list.add(ls.get(i));
        }
        Iterator<Locale> it = list.iterator();
        while (true) {
            // An empty locale list ends here at once with "en".
            if (!it.hasNext()) {
                break;
            }
            Locale currentLocale = it.next();
            if (currentLocale == null) {
                continue;
            } else {
                // Taiwan and Hong Kong both map to "zh_tw", and Brazil maps to "pt_br". This check
                // runs before the plain language check.
                switch (new StringBuilder().append(currentLocale.getLanguage()).append("-").append(currentLocale.getCountry()).toString()) {
                    case "zh-TW":
                    case "zh-HK":
                        lang = "zh_tw";
                        return lang;
                    case "pt-BR":
                        lang = "pt_br";
                        return lang;

                }
                // Keys are compared exactly against Locale.getLanguage(), so only lowercase codes
                // that method reports can match. Unlisted languages move on to the next locale.
                switch (new StringBuilder().append(currentLocale.getLanguage()).toString()) {
                    case "ru":
                        lang = "ru";
                        return lang;
                    case "sv":
                        lang = "sv";
                        return lang;
                    case "fi":
                        lang = "fi";
                        return lang;
                    case "eu":
                        lang = "eu";
                        return lang;
                    case "mk":
                        lang = "mk";
                        return lang;
                    case "hu":
                        lang = "hu";
                        return lang;
                    case "vi":
                        lang = "vi";
                        return lang;
                    case "zu":
                        lang = "zu";
                        return lang;
                    case "uk":
                        lang = "uk";
                        return lang;
                    case "fa":
                        lang = "fa";
                        return lang;
                    case "hi":
                        lang = "hi";
                        return lang;
                    case "tr":
                        lang = "tr";
                        return lang;
                    case "nl":
                        lang = "nl";
                        return lang;
                    case "se":
                        lang = "se";
                        return lang;
                    // Every other Chinese region, including mainland China, falls to "zh_cn".
                    case "zh":
                        lang = "zh_cn";
                        return lang;
                    case "pt":
                        lang = "pt";
                        return lang;
                    case "en":
                        lang = "en";
                        return lang;
                    case "es":
                        lang = "es";
                        return lang;
                    case "ro":
                        lang = "ro";
                        return lang;
                    case "ua":
                        lang = "ua";
                        return lang;
                    case "it":
                        lang = "it";
                        return lang;
                    case "sk":
                        lang = "sk";
                        return lang;
                    case "la":
                        lang = "la";
                        return lang;
                    case "pl":
                        lang = "pl";
                        return lang;
                    case "sp":
                        lang = "sp";
                        return lang;
                    case "sr":
                        lang = "sr";
                        return lang;
                    case "al":
                        lang = "al";
                        return lang;
                    case "cz":
                        lang = "cz";
                        return lang;
                    case "ar":
                        lang = "ar";
                        return lang;
                    case "kr":
                        lang = "kr";
                        return lang;
                    case "el":
                        lang = "el";
                        return lang;
                    case "th":
                        lang = "th";
                        return lang;
                    case "ca":
                        lang = "ca";
                        return lang;
                    case "bg":
                        lang = "bg";
                        return lang;
                    case "gl":
                        lang = "gl";
                        return lang;
                    case "da":
                        lang = "da";
                        return lang;
                    case "az":
                        lang = "az";
                        return lang;
                    case "id":
                        lang = "id";
                        return lang;
                    case "de":
                        lang = "de";
                        return lang;
                    case "fr":
                        lang = "fr";
                        return lang;
                    case "no":
                        lang = "no";
                        return lang;
                    case "lt":
                        lang = "lt";
                        return lang;
                    case "sl":
                        lang = "sl";
                        return lang;
                    case "af":
                        lang = "af";
                        return lang;
                    case "he":
                        lang = "he";
                        return lang;
                    case "ja":
                        lang = "ja";
                        return lang;
                    case "hr":
                        lang = "hr";
                        return lang;
                }
            }
        }

        return lang;
    }
}
