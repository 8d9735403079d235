/*
 * Holds one constant int array of a single attribute id, plus an empty public constructor.
 */
package app.theme.extra;

public final class ExtraStyleableIds {
    public static final int[] extraAttrs = new int[]{2130969945};

    public ExtraStyleableIds() {
    }
}
