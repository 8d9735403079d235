package app.crash.events;

import java.io.File;
import java.util.Comparator;

public final class NameOrderComparator implements Comparator<File> {
    @Override
    public int compare(File f1, File f2) {
        // Names sort ascending, e.g. "a" before "b".
        return f1.getName().compareTo(f2.getName());
    }
}
