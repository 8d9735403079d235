// Stand-in for the image loader library's bitmap loader (not served): its result listener.
package imageload;

import android.graphics.Bitmap;

public final class BitmapLoader {
    private BitmapLoader() {
    }

    /** Receives the loaded bitmap, or null when loading failed. */
    public interface Listener {
        void showBitmap(Bitmap bitmap);
    }
}
