package panel;

import android.app.Application;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import app.insets.InsetCallback;

/**
 * Keeps the last bottom system inset that a screen's window reported, the height the navigation
 * bar takes over the content.
 */
public class EarthquakeDetailsPanel implements InsetCallback {
    public static int bottomInset;
    public final int kind;
    /** The screen that handed itself in, or null. */
    public final android.app.Activity screen;

    public EarthquakeDetailsPanel(int kind) {
        this.kind = kind;
        this.screen = null;
    }

    /** For a screen that hands itself in; its inset is kept the same way. */
    public EarthquakeDetailsPanel(android.app.Activity screen) {
        this.kind = 0;
        this.screen = screen;
    }

    /** A click handed to the panel closes the screen it belongs to, as its back button does. */
    public void handleClick() {
        if (screen != null) {
            screen.onBackPressed();
        }
    }

    @Override
    public void onBottomInset(int inset) {
        bottomInset = inset;
    }

    /** Forgets the kept inset; the main screen calls this when it is destroyed. */
    public static void release() {
        bottomInset = 0;
    }

    /** Whether Google Play services, and with them the store, are usable on this device. */
    public static boolean isPlayStoreAvailable(Application application) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS;
    }
}
