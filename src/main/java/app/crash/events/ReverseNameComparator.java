/*
 * Orders files by name in descending string order, for example "b" before "a".
 */
package app.crash.events;

import java.io.File;
import java.util.Comparator;

public final class ReverseNameComparator implements Comparator<File> {
    @Override
    public int compare(File f1, File f2) {
        return f2.getName().compareTo(f1.getName());
    }
}
