/*
 * Pairs a text string with start and end ints, all held in final fields.
 */
package app.model;

public final class LabelInfo {
    public final String text;

    public final int start;
    public final int end;

    public LabelInfo(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
