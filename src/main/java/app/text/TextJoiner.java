package app.text;

/**
 * Joins a number and a text: (50, " %") gives "50 %".
 */
public final class TextJoiner {

    public static String join(int number, String text, StringBuilder builder) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }
}
