/*
 * Picks a language code for weather content from the device's preferred locales, scanning them in
 * preference order and returning the first that matches. Each locale is tried first as a
 * language-country pair, which yields a lowercase regional code, then by its language alone. A
 * locale matching neither is skipped and the scan moves on to the next one. If no locale matches,
 * or the list is empty, the result is "en".
 */
package locale.mapping;

import weather.LanguageSupport;
import app.updates.WeatherDataApi;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class LocaleResolverFull extends LanguageSupport.LocaleResolver {
    public final String resolveLanguage() {
        // Starts as "id" so that the "id" and "in" cases, which return lang without assigning it,
        // both yield "id"; every other exit assigns a literal first.
        String lang = "id";

        // Copies the locales in preference order, index 0 first, so the iterator visits the user's
        // top choice first.
        List<Locale> list = new ArrayList<>();
        LocaleList ls = WeatherDataApi.application.getResources().getConfiguration().getLocales();
        for (int i = 0; i < ls.size(); i++) {
            list.add(ls.get(i));
        }
        // Worked case: preferences [eo, de-AT] give "de", because "eo-" and "eo" match nothing so
        // the loop continues, then "de-AT" misses the regional list and "de" matches.
        Iterator<Locale> it = list.iterator();
        while (true) {
            // Reached once every locale has been tried without a match, including when the device
            // reports none.
            if (!it.hasNext()) {
                return "en";
            }
            Locale currentLocale = it.next();
            // Null entries are skipped rather than dereferenced.
            if (currentLocale == null) {
                continue;
            } else {
                // A locale without a country gives a tag ending in "-", such as "en-", which no
                // regional case matches, so it falls through to the language-only switch.
                String languageTag = new StringBuilder().append(currentLocale.getLanguage()).append("-").append(currentLocale.getCountry()).toString();
                switch (languageTag) {
                    // Country codes from getCountry are uppercase here and are lowercased only on
                    // return.
                    case "en-IN":
                    case "en-NG":
                    case "en-PH":
                    case "en-PK":
                    case "es-AR":
                    case "es-MX":
                    case "pt-BR":
                    case "ru-UA":
                    case "sr-ME":
                    case "ur-IN":
                    case "ur-PK":
                    case "zh-HK":
                    case "zh-TW":
                        // Only these region pairs get a regional result: pt_BR gives "pt-br",
                        // while pt_PT misses here and later returns plain "pt".
                        lang = languageTag.toLowerCase();
                        return lang;
                }
                // Matches the bare language when no regional pair did; most cases return the code
                // unchanged.
                switch (new StringBuilder().append(currentLocale.getLanguage()).toString()) {
                    case "bs":
                        lang = "bs";
                        return lang;
                    case "ca":
                        lang = "ca";
                        return lang;
                    case "az":
                        lang = "az";
                        return lang;
                    case "et":
                        lang = "et";
                        return lang;
                    case "lv":
                        lang = "lv";
                        return lang;
                    case "bn":
                        lang = "bn";
                        return lang;
                    case "hr":
                        lang = "hr";
                        return lang;
                    case "gu":
                        lang = "gu";
                        return lang;
                    case "kn":
                        lang = "kn";
                        return lang;
                    case "sw":
                        lang = "sw";
                        return lang;
                    case "te":
                        lang = "te";
                        return lang;
                    case "mr":
                        lang = "mr";
                        return lang;
                    case "ta":
                        lang = "ta";
                        return lang;
                    case "tl":
                        lang = "tl";
                        return lang;
                    // "fil" and "tl" are kept distinct and each returns itself.
                    case "fil":
                        lang = "fil";
                        return lang;
                    case "is":
                        lang = "is";
                        return lang;
                    case "ms":
                        lang = "ms";
                        return lang;
                    case "uz":
                        lang = "uz";
                        return lang;
                    case "kk":
                        lang = "kk";
                        return lang;
                    case "sr":
                        lang = "sr";
                        return lang;
                    case "mk":
                        lang = "mk";
                        return lang;
                    case "fa":
                        lang = "fa";
                        return lang;
                    case "ro":
                        lang = "ro";
                        return lang;
                    case "pl":
                        lang = "pl";
                        return lang;
                    case "nl":
                        lang = "nl";
                        return lang;
                    case "ko":
                        lang = "ko";
                        return lang;
                    case "th":
                        lang = "th";
                        return lang;
                    case "da":
                        lang = "da";
                        return lang;
                    case "sk":
                        lang = "sk";
                        return lang;
                    case "ur":
                        lang = "ur";
                        return lang;
                    case "nb":
                        lang = "nb";
                        return lang;
                    case "cs":
                        lang = "cs";
                        return lang;
                    case "el":
                        lang = "el";
                        return lang;
                    case "pa":
                        lang = "pa";
                        return lang;
                    case "bg":
                        lang = "bg";
                        return lang;
                    case "ja":
                        lang = "ja";
                        return lang;
                    case "sv":
                        lang = "sv";
                        return lang;
                    // Returns the initial "id"; the "in" case below does the same, so both codes
                    // for Indonesian give "id".
                    case "id":
                        return lang;
                    case "de":
                        lang = "de";
                        return lang;
                    case "it":
                        lang = "it";
                        return lang;
                    case "ru":
                        lang = "ru";
                        return lang;
                    // A plain English locale stops the scan here, so [en-US, fr-FR] gives "en"
                    // because "en-US" is not in the regional list.
                    case "en":
                        lang = "en";
                        return lang;
                    case "fi":
                        lang = "fi";
                        return lang;
                    case "vi":
                        lang = "vi";
                        return lang;
                    case "sl":
                        lang = "sl";
                        return lang;
                    case "uk":
                        lang = "uk";
                        return lang;
                    case "es":
                        lang = "es";
                        return lang;
                    // "iw" is normalized to "he", so either Hebrew code yields "he".
                    case "iw":
                        lang = "he";
                        return lang;
                    case "he":
                        lang = "he";
                        return lang;
                    case "zh":
                        lang = "zh";
                        return lang;
                    case "hu":
                        lang = "hu";
                        return lang;
                    case "ar":
                        lang = "ar";
                        return lang;
                    case "fr":
                        lang = "fr";
                        return lang;
                    case "tr":
                        lang = "tr";
                        return lang;
                    case "in":
                        return lang;
                    case "hi":
                        lang = "hi";
                        return lang;
                    case "lt":
                        lang = "lt";
                        return lang;
                    case "pt":
                        lang = "pt";
                        // A language not listed falls out of this switch and the loop advances to
                        // the next locale.
                        return lang;
                }
            }
        }
    }
}
