/*
 * Stores crash events as UTF-8 files in per-session directories and lists the stored report files
 * and session ids. writeEvent encodes an event and writes it under a name built from a
 * per-instance atomic counter. It then trims that session's event files to the configured maximum
 * count by deleting from the front of the name order. Directory locations come from fileStore and
 * the event limit comes from configProvider. The static helpers read, write and delete whole
 * files, and the comparators are shared instances created once in the static block.
 */
package app.crash.events;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import app.crash.core.WeatherIconKeys;
import app.crash.model.CrashReport;
import app.crash.serialization.ReportSerializer;
import app.crash.settings.DataEvent;
import app.crash.settings.Settings;

public final class CrashEventStore {
    public static final Charset UTF_8;
    public static final int MAX_EVENT_FILES;
    public static final NameOrderComparator ORDER_BY_NAME;
    /**
     * Shared instance; orders names in descending string order, used by listEventFiles.
     */
    public static final ReverseNameComparator REVERSE_ORDER;
    public static final ReportSerializer serializer;
    public final EarthquakeDetailsPanel fileStore;
    public final DataEvent configProvider;
    public final WeatherIconKeys settings;
    /**
     * Starts at 0 for each store; getAndIncrement gives each writeEvent call a distinct number
     * even when called from several threads.
     */
    public final AtomicInteger eventCounter;

    public CrashEventStore(EarthquakeDetailsPanel fileStore, DataEvent configProvider, WeatherIconKeys settings) {
        this.eventCounter = new AtomicInteger(0);
        this.fileStore = fileStore;
        this.configProvider = configProvider;
        this.settings = settings;
    }

    /**
     * Each delete's boolean result is ignored, so a file that cannot be removed is left in place
     * without any error.
     */
    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Reads the whole file into memory in 8 KB chunks, stopping when read returns -1 or 0, then
     * decodes all the bytes as UTF-8 in one step.
     */
    public static String readFile(File file) throws IOException {
        int n;
        byte[] array = new byte[8192];
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(file)) {
            while (true) {
                n = in.read(array);
                if (n <= 0) {
                    break;
                }

                byteArrayOutputStream.write(array, 0, n);
            }
        }

        return new String(byteArrayOutputStream.toByteArray(), CrashEventStore.UTF_8);
    }

    /**
     * FileOutputStream is opened without append, so existing content is replaced;
     * try-with-resources closes the writer even when write throws.
     */
    public static void writeFile(File file, final String s) throws IOException {
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), CrashEventStore.UTF_8)) {
            outputStreamWriter.write(s);
        }
    }

    /**
     * Priority and native files are merged and sorted together by descending name, while plain
     * report files are sorted separately and appended, so they always come last. Example: priority
     * "r1", native "r3" and reports "r2" give r3, r1, r2.
     */
    public ArrayList<File> listEventFiles() {
        final ArrayList<File> list = new ArrayList<File>();
        list.addAll(EarthquakeDetailsPanel.toList(this.fileStore.priorityReportsDir.listFiles()));
        list.addAll(EarthquakeDetailsPanel.toList(this.fileStore.nativeReportsDir.listFiles()));
        Collections.sort(list, CrashEventStore.REVERSE_ORDER);
        final List<File> reportFiles = EarthquakeDetailsPanel.toList(this.fileStore.reportsDir.listFiles());
        Collections.sort(reportFiles, CrashEventStore.REVERSE_ORDER);
        list.addAll(reportFiles);
        return list;
    }

    public NavigableSet<String> listSessionIds() {
        // The TreeSet drops duplicate names and sorts them; descendingSet is a reversed view, so
        // s1, s3, s2 come back as s3, s2, s1.
        return new TreeSet<String>(EarthquakeDetailsPanel.toList(this.fileStore.sessionsDir.list())).descendingSet();
    }

    public void writeEvent(CrashReport.Session.Event event, final String sessionId, final boolean withSuffix) {
        final EarthquakeDetailsPanel fileStore = this.fileStore;
        final Settings.SessionLimits limits = this.configProvider.getSettings().sessionLimits;
        final String serializedEvent = ReportSerializer.ENCODER.encode(event);
        final Object[] args = new Object[1];
        args[0] = this.eventCounter.getAndIncrement();
        // Ten-digit zero padding keeps string order equal to counter order: counter 42 gives
        // "event0000000042", or "event0000000042_" with the suffix.
        final String fileName = "event" + String.format(Locale.US, "%010d", args) + (withSuffix ? "_" : "");
        try {
            writeFile(fileStore.getSessionFile(sessionId, fileName), serializedEvent);
        } catch (IOException ex) {
            // A failed write is only logged; the trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, ex);
        }
        // The filter excludes names ending in "_", so suffixed event files neither count toward
        // the limit nor get deleted by it.
        final EventFileFilter eventFileFilter = new EventFileFilter();
        final File file = new File(fileStore.sessionsDir, sessionId);
        file.mkdirs();
        final List<File> eventFiles = EarthquakeDetailsPanel.toList(file.listFiles(eventFileFilter));
        Collections.sort(eventFiles, CrashEventStore.ORDER_BY_NAME);
        int n = eventFiles.size();
        final Iterator<File> iterator = eventFiles.iterator();
        // Drop the first files in sort order until the session is within the event limit.
        while (iterator.hasNext()) {
            final File file2 = iterator.next();
            // Example: with 10 event files and maxEventCount 8, the loop deletes the first two in
            // sorted order and stops when n reaches 8.
            if (n <= limits.maxEventCount) {
                break;
            }
            EarthquakeDetailsPanel.recursiveDelete(file2);
            --n;
        }
    }

    static {
        // Created once when the class loads and shared by every instance.
        UTF_8 = Charset.forName("UTF-8");
        MAX_EVENT_FILES = 12 + 3;
        serializer = new ReportSerializer();
        REVERSE_ORDER = new ReverseNameComparator();
        ORDER_BY_NAME = new NameOrderComparator();
    }
}
