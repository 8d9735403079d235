/*
 * Holds five constant int arrays of attribute ids, plus an empty public constructor, for code that
 * looks up styled attributes by array and index. The first id of primaryAttrs also appears first
 * in extraAttrs.
 */
package app.theme.styleable;

public final class StyleableIds {
    /**
     * Every array here is in ascending order, so keep any added id in sorted position.
     */
    public static final int[] primaryAttrs = new int[]{16843173, 16843551, 16844359, 2130968630, 2130969363};
    public static final int[] sequenceAttrs = new int[]{2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236};
    public static final int[] secondaryAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969228, 2130969237, 2130969238, 2130969239, 2130970143};
    public static final int[] layoutAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] extraAttrs = new int[]{16843173, 16844052};

    public StyleableIds() {
    }
}
