// Stand-in for the image loader library's load task (not served): its result callback.
package imageload;

import android.graphics.Bitmap;

public final class ImageLoadTask {
    private ImageLoadTask() {
    }

    /** Receives the loaded bitmap, or null when loading failed. */
    public interface Callback {
        void setBitmapOnTarget(Bitmap bitmap);
    }
}
