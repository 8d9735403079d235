package text;

/** Text helpers shared by the app's classes. */
public final class Strings {
    private Strings() {
    }

    /** The text with every occurrence of target put as replacement. */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
