package app.database;

/**
 * Joins the pieces of a page script, such as a script template around the text it writes.
 */
public final class HtmlBuilder {
    public static String build(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
