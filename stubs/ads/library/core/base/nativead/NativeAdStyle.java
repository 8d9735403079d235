package ads.library.core.base.nativead;

/**
 * Stand-in for the ad library's native-ad style, not the real SDK: the text colours a native ad
 * would be drawn in. Only the members the app calls.
 */
public class NativeAdStyle {

    public final int titleColor;
    public final int hintColor;
    public final int bodyColor;
    public final int actionColor;

    NativeAdStyle(Builder builder) {
        titleColor = builder.titleColor;
        hintColor = builder.hintColor;
        bodyColor = builder.bodyColor;
        actionColor = builder.actionColor;
    }

    public static class Builder {
        int titleColor;
        int hintColor;
        int bodyColor;
        int actionColor;

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setHintColor(int color) {
            hintColor = color;
            return this;
        }

        public Builder setBodyColor(int color) {
            bodyColor = color;
            return this;
        }

        public Builder setActionColor(int color) {
            actionColor = color;
            return this;
        }

        public NativeAdStyle build() {
            return new NativeAdStyle(this);
        }
    }
}
