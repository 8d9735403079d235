/*
 * Manages downloadable widget theme archives (".cowtheme" zip files). It fetches them from the
 * server into the app's files directory, checks them against an expected MD5, reads images out of
 * them and deletes them. Each theme's state lives in a RemoteWidgetStyle, cached by name plus MD5
 * so callers share one progress value and running flag. Downloads and deletes run on the library's
 * cached executor, and a shared download set caps how many downloads run at once. Results reach
 * registered listeners on the main thread after a short delay.
 */
package ixsanix.lib.appwidget.online;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Request;
import okhttp3.Response;

public class WidgetOnlineManager {
    public static final String TAG = WidgetOnlineManager.class.getSimpleName();
    public static final String SERVER = "widgets.cdn.example";
    /** The theme host is the app's server setting (data_server_url), read on each use. */
    public static String URL_START() {
        return request.RequestBuilders.getBaseUrl(false) + "/widgettheme/";
    }

    /**
     * Thumbnail base path; getUrlThumb appends the theme name to it.
     */
    public static String URL_THUMB() {
        return request.RequestBuilders.getBaseUrl(false) + "/widgetthumb/";
    }
    /**
     * Evaluated once when the class is initialized, so the library's application must already be
     * available the first time this class is touched.
     */
    public static final String DIR_WIDGET_SRC = CowWeatherAppWidgetLib.getApplication().getFilesDir().getAbsolutePath() + "/weather.widget/download";
    /**
     * Capacity of the download set: with 1, a second theme's download is rejected while another is
     * in the set.
     */
    public static final int MAX_SIZE = 1;

    /**
     * When true, every download event also refreshes all widgets; onDeleted refreshes them
     * regardless of this flag.
     */
    public static boolean remindWidget = false;

    /**
     * Keyed by "themeName.md5" through getRemoteWidgetStyle, so repeated lookups for the same
     * theme and hash reuse one instance.
     */
    public static WeakValueHashMap<String, RemoteWidgetStyle> weakValueHashMap = new WeakValueHashMap<>();
    /**
     * Shared by every RemoteWidgetStyle: each one notifies this whole set. Being a set, a listener
     * registered twice is notified once.
     */
    public static Set<ThemeDownloadListener> themeDownloadListeners = Collections.synchronizedSet(new HashSet<>());
    /**
     * Stays null until the first putIntoDownloadSet; only accessed through the class-locked
     * methods below.
     */
    public static Set<RemoteWidgetStyle> downloadingRemoteWidgetStyleSet;

    /**
     * Returns null when the theme file is absent, the image entry is not found or any exception
     * occurs; the last two cases are logged and reported. Example: imgName "sun", themeName "blue"
     * looks for "blue/img/sun" and matches the entry "blue/img/sun.png".
     */
    public static Bitmap getBitmapFromTheme(String imgName, String themeName) {
        if (isThemeExist(themeName)) {
            String resName = themeName + "/img/" + imgName;

            InputStream inputStream = null;
            ZipInputStream zipInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                String path = getPath(themeName);
                // The archive is scanned sequentially from its start, so the cost grows with the
                // entry's position in the zip.
                inputStream = new BufferedInputStream(new FileInputStream(path));
                zipInputStream = new ZipInputStream(inputStream);
                ZipEntry zipEntry;
                boolean foundRes = false;
                // Entries are matched by their path without the file extension
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    if (!zipEntry.isDirectory() && zipEntry.getName().contains(".")
                            && zipEntry.getName().substring(0, zipEntry.getName().lastIndexOf(".")).equals(resName)) {
                        foundRes = true;
                        break;
                    }
                }
                if (!foundRes) {
                    IllegalStateException e = new IllegalStateException("can't found resource in theme =" + resName);
                    Log.e(TAG, "getBitmapFromTheme: ", e);
                    CowWeatherAppWidgetLib.getCowDataStreamCallback().onReportException(e);
                    return null;
                }
                // getNextEntry left the stream positioned at the matched entry, so read() yields
                // only that entry's bytes and returns -1 at its end.
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = zipInputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                    byteArrayOutputStream.flush();
                }
                byte[] bitmapBytes = byteArrayOutputStream.toByteArray();
                // decodeByteArray returns null when the bytes are not a decodable image, so a
                // present but corrupt entry also yields null.
                return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
            } catch (Exception e) {
                Log.e(TAG, "getBitmapFromTheme: ", e);
                CowWeatherAppWidgetLib.getCowDataStreamCallback().onReportException(e);
            } finally {
                // Closing the ZipInputStream also closes the stream it wraps, so the second close
                // below does no further work.
                if (zipInputStream != null) {
                    try {
                        zipInputStream.close();
                    } catch (IOException e) {

                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {

                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public static String getDirWidgetSrc() {
        return DIR_WIDGET_SRC;
    }

    /**
     * Returns a copy so callers can iterate without holding the class lock; null if nothing has
     * ever been queued.
     */
    public static synchronized Set<RemoteWidgetStyle> getDownloadingRemoteWidgetStyleSet() {
        return downloadingRemoteWidgetStyleSet != null ? new HashSet<>(downloadingRemoteWidgetStyleSet) : null;
    }

    /**
     * Example: "blue" maps to DIR_WIDGET_SRC + "/blue.cowtheme"; the download writes the file at
     * the same location.
     */
    public static String getPath(String themeName) {
        String s = themeName + ".cowtheme";
        return DIR_WIDGET_SRC + "/" + s;
    }

    /**
     * Class-locked so concurrent callers cannot create two instances for one key. A cached
     * instance keeps its original size even if a different size is passed. A new instance hashes
     * any existing file while the lock is held.
     */
    public static synchronized RemoteWidgetStyle getRemoteWidgetStyle(String themeName, String md5, long size) {
        String md5Copy = themeName + "." + md5;
        RemoteWidgetStyle remoteWidgetStyle = weakValueHashMap.get(md5Copy);
        if (remoteWidgetStyle == null) {
            remoteWidgetStyle = new RemoteWidgetStyle(themeName, md5, size);
            weakValueHashMap.put(md5Copy, remoteWidgetStyle);
        }
        return remoteWidgetStyle;
    }

    public static String getUrlThumb(String themeName) {
        String url = URL_THUMB() + themeName;
        // Matches the http fallback that runDownload applies to older devices.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? url.replace("https://", "http://") : url;
    }

    public static boolean hasRoom(long size) {
        // Requires three times the theme size free on the data partition; e.g. a 10 MB theme needs
        // more than 30 MB free.
        return size * 3 < Environment.getDataDirectory().getFreeSpace();
    }

    /**
     * Checks only that the file is present, not its content.
     */
    public static boolean isThemeExist(String themeName) {
        String path = getPath(themeName);
        return FileUtils.fileExist(path);
    }

    /**
     * md5 must be non-null. The result is exact string equality with the hash computed by
     * FileUtils, so a partial or stale file returns false.
     */
    public static boolean isThemeExist(String themeName, String md5) {
        if (!isThemeExist(themeName)) {
            return false;
        }
        File file = new File(getPath(themeName));
        String fileMD5 = FileUtils.getFileMD5(file);
        return md5.equals(fileMD5);
    }

    /**
     * Returns false once the set holds MAX_SIZE styles, even if this style is already among them.
     * Each true result must be balanced by removeFromDownloadSet, which runDownload and cancel
     * perform.
     */
    public static synchronized boolean putIntoDownloadSet(RemoteWidgetStyle remoteWidgetStyle) {
        if (downloadingRemoteWidgetStyleSet == null) {
            downloadingRemoteWidgetStyleSet = new HashSet<>();
        }
        if (downloadingRemoteWidgetStyleSet.size() < MAX_SIZE) {
            downloadingRemoteWidgetStyleSet.add(remoteWidgetStyle);
            return true;
        }
        return false;
    }

    /**
     * Null listeners are ignored.
     */
    public static void registerDownloadListener(ThemeDownloadListener listener) {
        if (listener != null) {
            themeDownloadListeners.add(listener);
        }
    }

    /**
     * A no-op for a style that is not in the set or when the set was never created.
     */
    public static synchronized void removeFromDownloadSet(RemoteWidgetStyle remoteWidgetStyle) {
        if (downloadingRemoteWidgetStyleSet != null) {
            downloadingRemoteWidgetStyleSet.remove(remoteWidgetStyle);
        }
    }

    public static void setRemindWidget(boolean remindWidget) {
        WidgetOnlineManager.remindWidget = remindWidget;
    }

    public static void unregisterDownloadListener(ThemeDownloadListener listener) {
        if (listener != null) {
            themeDownloadListeners.remove(listener);
        }
    }

    /**
     * Download state of one theme. progress is 0 to 100 while idle or downloading, or a negative
     * PROGRESS_ code after a no-room or failed attempt.
     */
    public static class RemoteWidgetStyle {

        /**
         * Delay in milliseconds before listener callbacks are delivered on the main thread.
         */
        public static final int HANDLER_DELAY = 120;
        public static final int PROGRESS_BLOCK = -3;
        public static final int PROGRESS_DOWNLOAD_FAIL = -1;
        public static final int PROGRESS_NO_ROOM = -2;

        /**
         * Volatile so download() and delete(), called from other threads, see the flag set by the
         * executor thread.
         */
        public volatile boolean isRunning = false;
        public String name;
        /**
         * Bound to the main looper, so every listener callback from this style runs on the main
         * thread.
         */
        public Handler handler = new Handler(Looper.getMainLooper());
        public String md5;
        /**
         * Reset at the start of each accepted download. It is checked once the response arrives
         * and before each chunk is written.
         */
        public boolean canceled = false;
        public int progress = 0;
        public long size;
        /**
         * The runnable is synchronized on itself, and runDownload on the style, so two runs of
         * this style's download never overlap. isRunning brackets the whole attempt.
         */
        public Runnable downloadRunnable = new Runnable() {
            @Override
            public synchronized void run() {
                isRunning = true;
                runDownload();
                isRunning = false;
            }
        };
        /**
         * Listeners and widgets are notified only when a file was actually removed.
         */
        public Runnable deleteRunnable = new Runnable() {
            @Override
            public void run() {
                if (runDelete()) {
                    onDeleted(name);
                }
            }
        };

        /**
         * Hashes the theme file if present, so creating an instance costs a full read of an
         * existing archive.
         */
        public RemoteWidgetStyle(String name, String md5, long size) {
            this.name = name;
            this.md5 = md5;
            this.size = size;

            if (WidgetOnlineManager.isThemeExist(name, md5)) {
                progress = 100;
            } else {
                progress = 0;
            }
        }

        /**
         * Always refreshes widgets, since any widget using this theme has just lost its file.
         */
        private void onDeleted(String name) {
            CowWeatherAppWidgetLib.notifyAllWidget();
            if (!themeDownloadListeners.isEmpty()) {
                // Drops this style's pending callbacks so only the newest event within the delay
                // is delivered. For example, progress 10, 11 and then success posted within 120 ms
                // delivers only the success.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (ThemeDownloadListener listener : themeDownloadListeners) {
                            if (listener != null) {
                                listener.onDeleted(name);
                            }
                        }
                    }
                }, HANDLER_DELAY);
            }
        }

        private void onDownloadCanceled(String name) {
            if (remindWidget) {
                CowWeatherAppWidgetLib.notifyAllWidget();
            }
            if (!themeDownloadListeners.isEmpty()) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (ThemeDownloadListener listener : themeDownloadListeners) {
                            if (listener != null) {
                                listener.onDownloadCancel(name);
                            }
                        }
                    }
                }, HANDLER_DELAY);
            }
        }

        private void onDownloadFailed(String name, Exception e) {
            if (remindWidget) {
                CowWeatherAppWidgetLib.notifyAllWidget();
            }
            if (!themeDownloadListeners.isEmpty()) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (ThemeDownloadListener listener : themeDownloadListeners) {
                            if (listener != null) {
                                listener.onDownloadFailed(name, e);
                            }
                        }
                    }
                }, HANDLER_DELAY);
            }
        }

        /**
         * Sent when the download set is already full.
         */
        private void onDownloadRejected(String name) {
            if (remindWidget) {
                CowWeatherAppWidgetLib.notifyAllWidget();
            }
            if (!themeDownloadListeners.isEmpty()) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (ThemeDownloadListener listener : themeDownloadListeners) {
                            if (listener != null) {
                                listener.onDownloadRejectBcsBusy(name);
                            }
                        }
                    }
                }, HANDLER_DELAY);
            }
        }

        private void onDownloadSuccess(String name, File file) {
            if (remindWidget) {
                CowWeatherAppWidgetLib.notifyAllWidget();
            }
            if (!themeDownloadListeners.isEmpty()) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (ThemeDownloadListener listener : themeDownloadListeners) {
                            if (listener != null) {
                                listener.onDownloadSuccess(name, file);
                            }
                        }
                    }
                }, HANDLER_DELAY);
            }
        }

        private void onDownloading(String name, int progress) {
            if (remindWidget) {
                CowWeatherAppWidgetLib.notifyAllWidget();
            }
            if (!themeDownloadListeners.isEmpty()) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (ThemeDownloadListener listener : themeDownloadListeners) {
                            if (listener != null) {
                                listener.onDownloading(name, progress);
                            }
                        }
                    }
                }, HANDLER_DELAY);
            }
        }

        private void onNoRoom(String name) {
            if (remindWidget) {
                CowWeatherAppWidgetLib.notifyAllWidget();
            }
            if (!themeDownloadListeners.isEmpty()) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (ThemeDownloadListener listener : themeDownloadListeners) {
                            if (listener != null) {
                                listener.onDownloadNoRoom(name);
                            }
                        }
                    }
                }, HANDLER_DELAY);
            }
        }

        /**
         * Deletes the theme file and resets progress to 0 only if deletion succeeded; returns
         * false when there was no file. The lock is reentrant, so runDownload can call it while
         * holding the lock.
         */
        private synchronized boolean runDelete() {
            File dir;
            dir = new File(getPath(name));
            if (dir.exists()) {
                boolean deleteSuccess = dir.delete();
                Log.d(TAG, "runDelete: name=" + name + ", delete=" + deleteSuccess);
                if (deleteSuccess) {
                    progress = 0;
                }
                return deleteSuccess;
            } else {
                return false;
            }
        }

        /**
         * Order of checks: a file with the matching hash sets progress to 100 and fires no
         * callback; then free space; then the download-set slot. Only after all three pass is a
         * download started.
         */
        private synchronized void runDownload() {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            if (WidgetOnlineManager.isThemeExist(name, md5)) {
                progress = 100;
                return;
            }
            if (!WidgetOnlineManager.hasRoom(size)) {
                progress = PROGRESS_NO_ROOM;
                onNoRoom(name);
                return;
            }
            // Returning here skips the removeFromDownloadSet at the end, which is correct since
            // this style was never added.
            if (!WidgetOnlineManager.putIntoDownloadSet(this)) {
                progress = 0;
                onDownloadRejected(name);
                return;
            }
            canceled = false;

            progress = 0;
            onDownloading(name, progress);

            try {
                String url = URL_START() + name + ".cowtheme";
                // Older devices fall back to plain http
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    url = url.replace("https://", "http://");
                }
                Request request = new Request.Builder().url(url).build();
                // execute blocks until headers arrive and cannot be interrupted by cancel, which
                // is therefore checked right afterwards.
                Response response = DownloadUtils.getOkHttpClient().newCall(request).execute();
                if (canceled) {
                    // The body will not be read, so the response is closed before leaving.
                    response.close();
                    throw new CancellationException();
                }

                byte[] bytes = new byte[2048];
                int readSize;
                File dir = new File(DIR_WIDGET_SRC);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Written directly at the final path, replacing any existing file; a partial file
                // is removed by runDelete in the catch blocks.
                File file = new File(dir, name + ".cowtheme");
                inputStream = response.body().byteStream();
                // contentLength is -1 when the server omits it, in which case progress stays at 0
                // until completion.
                long contentLength = response.body().contentLength();
                fileOutputStream = new FileOutputStream(file);

                long downSize = 0;
                while ((readSize = inputStream.read(bytes)) != -1) {
                    if (canceled) {
                        throw new CancellationException();
                    }
                    fileOutputStream.write(bytes, 0, readSize);
                    downSize += readSize;
                    // Example: contentLength 2000 and downSize 500 give (int)(0.25 * 100) = 25.
                    int newProgress = contentLength > 0 ? (int) (1.0f * downSize / contentLength * 100) : 0;
                    // 100 is only reported once the whole file is written
                    if (newProgress >= 100) {
                        newProgress = 99;
                    }
                    // Several 2048-byte chunks often fall within the same percent; only a change
                    // triggers a callback.
                    if (progress != newProgress) {
                        progress = newProgress;
                        onDownloading(name, progress);
                    }
                }
                // Flushed before the MD5 check so the hash covers every written byte, even though
                // the stream is closed only in finally.
                fileOutputStream.flush();
                // Set before verification; a hash mismatch lands in the generic catch, which
                // replaces it with PROGRESS_DOWNLOAD_FAIL.
                progress = 100;
                if (!WidgetOnlineManager.isThemeExist(name, md5)) {
                    throw new IllegalStateException("Download finish(" + name + "), but MD5 not fit !!!!");
                }
                onDownloadSuccess(name, file);
            } catch (CancellationException e) {
                Log.d(TAG, "RemoteWidgetStyle:canceled ", e);
                progress = 0;
                runDelete();
                onDownloadCanceled(name);
            } catch (Exception e) {
                Log.e(TAG, "RemoteWidgetStyle: ", e);
                runDelete();
                progress = PROGRESS_DOWNLOAD_FAIL;
                onDownloadFailed(name, e);
                CowWeatherAppWidgetLib.getCowDataStreamCallback().onReportException(e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {

                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Reached on every path that got a download-set slot, releasing it for the next theme.
            WidgetOnlineManager.removeFromDownloadSet(this);
        }

        /**
         * Frees the download-set slot at once; the running download stops at its next check of
         * canceled.
         */
        public void cancel() {
            canceled = true;
            removeFromDownloadSet(this);
        }

        /**
         * Skipped while a download of this style is running; otherwise deletion runs on the cached
         * executor.
         */
        public void delete() {
            if (isRunning) {
                return;
            }
            CowWeatherAppWidgetLib.getCachedExecutor().execute(deleteRunnable);
        }

        /**
         * A no-op while this style is already downloading; otherwise runDownload runs on the
         * cached executor.
         */
        public void download() {
            if (isRunning) {
                return;
            }
            CowWeatherAppWidgetLib.getCachedExecutor().execute(downloadRunnable);
        }

        public String getMd5() {
            return md5;
        }

        public String getName() {
            return name;
        }

        public int getProgress() {
            // Returns 0 to 100, PROGRESS_NO_ROOM (-2) or PROGRESS_DOWNLOAD_FAIL (-1).
            return progress;
        }

        public long getSize() {
            return size;
        }

        public boolean isRunning() {
            return isRunning;
        }
    }

    /**
     * Callbacks arrive on the main thread, HANDLER_DELAY ms after the event, and a later event
     * from the same style can supersede one still pending.
     */
    public interface ThemeDownloadListener {
        public void onDeleted(String themeName);

        public void onDownloadCancel(String themeName);

        public void onDownloadFailed(String themeName, Exception e);

        public void onDownloadNoRoom(String themeName);

        public void onDownloadRejectBcsBusy(String themeName);

        public void onDownloadSuccess(String themeName, File file);

        public void onDownloading(String themeName, int progress);
    }
}
