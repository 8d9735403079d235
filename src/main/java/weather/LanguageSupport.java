package weather;

/**
 * The language codes that each weather service accepts.
 */
public final class LanguageSupport {
    private LanguageSupport() {
    }

    /** Picks the code of a service's language that best fits the user's locales. */
    public abstract static class LocaleResolver {
        public abstract String resolveLanguage();

        public String value() {
            return resolveLanguage();
        }

        public String resolve() {
            return resolveLanguage();
        }
    }
}
