package guide;

/**
 * One page of the first-run guide: its picture, whether the page holds a native ad, and the
 * title shown in the card below it (-1 for no card).
 */
public class GuidePic {
    public final int image;
    public final boolean isNativeAd;
    public final int title;
    /** Width to height of the picture, as a ConstraintLayout ratio such as "7.2:11.2". */
    public String ratio = "";

    public GuidePic(int image, boolean isNativeAd, int title) {
        this.image = image;
        this.isNativeAd = isNativeAd;
        this.title = title;
    }
}
