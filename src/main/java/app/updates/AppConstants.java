package app.updates;

/**
 * Build-wide switches of the data module. No switch is set in this build.
 */
public final class AppConstants {
    public static final int flags = 0;

    private AppConstants() {
    }
}
