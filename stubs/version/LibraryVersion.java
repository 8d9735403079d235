// Stand-in for Firebase platform info (not served): a library name and version, read from the app.
package version;

import android.content.Context;

public final class LibraryVersion {
    private LibraryVersion() {
    }

    /** Reads a version from the app's context. */
    public interface Extractor {
        String extract(Context context);
    }
}
