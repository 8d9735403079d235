/*
 * Accepts names that start with "event" and do not end in "_", so suffixed event files are
 * skipped.
 */
package app.crash.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith("event") && !filename.endsWith("_");
    }
}
