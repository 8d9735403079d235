package panel;

import app.insets.InsetCallback;

/**
 * Keeps the last bottom system inset that a screen's window reported, the height the navigation
 * bar takes over the content.
 */
public class EarthquakeDetailsPanel implements InsetCallback {
    public static int bottomInset;
    public final int kind;

    public EarthquakeDetailsPanel(int kind) {
        this.kind = kind;
    }

    @Override
    public void onBottomInset(int inset) {
        bottomInset = inset;
    }
}
