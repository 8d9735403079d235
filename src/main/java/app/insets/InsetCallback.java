package app.insets;

/**
 * Told the bottom system inset of a window.
 */
public interface InsetCallback {
    void onBottomInset(int bottomInset);
}
