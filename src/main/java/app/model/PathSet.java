/*
 * Holds flags, a total, a raw list of items and a header PathEntry, all assigned once in the
 * constructor. Stamp groups hours, minutes, seconds and a long millis value.
 */
package app.model;

import android.graphics.Path;

import java.util.ArrayList;

public final class PathSet {
    public final int flags;

    public final int total;

    public final ArrayList items;
    public final PathEntry header;

    public PathSet(int flags, ArrayList items, PathEntry header, int total) {
        this.flags = flags;
        this.items = items;
        this.header = header;
        this.total = total;
    }

    public static final class Stamp {
        public final int hours;
        public final int minutes;
        public final int seconds;
        public final long millis;

        public Stamp(int hours, int minutes, int seconds, long millis) {
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
            this.millis = millis;
        }
    }

    /**
     * Unlike the outer class, its fields are not final, so the path, segments list and closed flag
     * can be reassigned.
     */
    public static final class PathEntry {
        public Path path;
        public ArrayList segments;
        public boolean closed;
    }
}
