/*
 * Locates a named native library inside the app's installed APK files. getApkPaths builds the list
 * of APKs to search: the base APK first, then any split APKs. findLibraryInApk opens each APK in
 * turn and returns the first lib/<abi>/<name> entry it finds, following the caller's ABI order.
 * listNativeLibraryAbis instead scans every entry of every APK and collects which ABI folders hold
 * that library. A LibraryEntry from findLibraryInApk carries a ZipFile that is still open, so its
 * holder must close it after reading the entry.
 */
package app.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Minimal native library utilities.
 */
public final class NativeLibraryUtils {

    /**
     * Closes the stream and swallows any IOException; a null argument is accepted and does
     * nothing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * APKs are tried in getApkPaths order and ABIs in array order, so the base APK wins over
     * splits and earlier ABIs win over later ones; null is returned when no APK holds the library.
     */
    public static LibraryEntry findLibraryInApk(Context context, String[] injectedAbis, String libName, LogSink logger) {
        String[] appPaths = getApkPaths(context);
        for (String appPath : appPaths) {
            ZipFile apkFile = null;
            // Retry opening the APK up to 5 times
            int tries = 0;
            // Opening stops after five IOExceptions in a row; if every attempt fails, apkFile
            // stays null and this APK is skipped.
            while (true) {
                int triesLeft = tries + 1;
                if (tries >= 5) break;
                try {
                    apkFile = new ZipFile(new File(appPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                    tries = triesLeft;
                }
            }
            if (apkFile == null) continue;

            // Search all ABIs, up to 5 passes
            int tries2 = 0;
            while (true) {
                int triesLeft2 = tries2 + 1;
                if (tries2 >= 5) break;

                for (String abi : injectedAbis) {
                    // On Android the separator is '/', so abi "arm64-v8a" with libName "libfoo.so"
                    // looks up "lib/arm64-v8a/libfoo.so".
                    String entryName = "lib" + File.separatorChar + abi + File.separatorChar + libName;
                    LogSink.log("Looking for %s in APK %s...", entryName, appPath);
                    ZipEntry zipEntry = apkFile.getEntry(entryName);
                    if (zipEntry != null) {
                        LibraryEntry libraryEntry = new LibraryEntry();
                        libraryEntry.apkFile = apkFile;
                        libraryEntry.libEntry = zipEntry;
                        return libraryEntry;
                    }
                }
                tries2 = triesLeft2;
            }
            // Reached only when no ABI matched, so the archive is closed here; on a match it stays
            // open inside the result.
            try {
                apkFile.close();
            } catch (IOException ignored2) {
            }
        }
        return null;
    }

    public static String[] listNativeLibraryAbis(Context context, String libName) {
        // The group matches exactly one path segment, the ABI folder name; libName is inserted
        // without escaping, so any regex characters in it keep their regex meaning.
        String injectedLibDir = File.separatorChar + "([^\\" + File.separatorChar + "]*)";
        Pattern pattern = Pattern.compile("lib" + injectedLibDir + File.separatorChar + libName);
        // A set, so an ABI found in several APKs is reported once; the order of the returned array
        // is not defined.
        HashSet<String> abis = new HashSet<String>();
        for (String apkPath : getApkPaths(context)) {
            ZipFile apkFile;
            try {
                apkFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            } catch (IOException ignored) {
                continue;
            }
            Enumeration<? extends ZipEntry> entries = apkFile.entries();
            while (entries.hasMoreElements()) {
                Matcher matcher = pattern.matcher(entries.nextElement().getName());
                if (matcher.matches()) {
                    abis.add(matcher.group(1));
                }
            }
            closeQuietly(apkFile);
        }
        return abis.toArray(new String[abis.size()]);
    }

    /**
     * Index 0 is always sourceDir, and split paths follow in the order ApplicationInfo lists them;
     * with no splits the array has one element.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo injectedApp = context.getApplicationInfo();
        String[] injectedApkSplitPaths = injectedApp.splitSourceDirs;
        if (injectedApkSplitPaths == null || injectedApkSplitPaths.length == 0) {
            String[] paths = new String[1];
            paths[0] = injectedApp.sourceDir;
            return paths;
        }
        String[] retVal = new String[injectedApkSplitPaths.length + 1];
        retVal[0] = injectedApp.sourceDir;
        System.arraycopy(injectedApkSplitPaths, 0, retVal, 1, injectedApkSplitPaths.length);
        return retVal;
    }

    /**
     * Pairs the matched entry with the archive it came from, so the entry can be read from that
     * archive; closing apkFile is the holder's job.
     */
    public static final class LibraryEntry {
        public ZipFile apkFile;
        public ZipEntry libEntry;
    }
}
