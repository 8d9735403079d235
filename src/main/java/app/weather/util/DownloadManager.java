/*
 * Downloads widget theme zips one after another and reports each step to listeners. startDownload
 * queues a style and hands a job to the single-thread executor. The job skips a style taken out of
 * the queue meanwhile; otherwise it runs DownloadTask, which streams the zip into a .part file,
 * renames it into place and checks its MD5 through isDownloaded. finish takes the style out of the
 * queue and sets its final status. UpdateRequestTask deletes a stored zip and queues it again.
 */
package app.weather.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.AppConfig;
import app.weather.widget.WidgetStyle;
import okhttp3.Request;
import okhttp3.Response;
import request.RequestBuilders;

/**
 * Downloads the widget theme zips one at a time. A theme counts as downloaded only when its file
 * matches the MD5 sum the style gives. Status: 0 none, 1 downloading, 2 downloaded, 3 cancel
 * asked, 4 queued. Listeners hear of changes on the main thread, by style key.
 */
public final class DownloadManager {
    /**
     * Bound to the main looper, so post delivers events on the main thread whichever thread sends
     * them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Styles waiting or downloading. Its lock also guards the status changes made in
     * startDownload, in finish and at the start of DownloadTask.
     */
    public static final ArrayList<WidgetStyle> downloadQueue = new ArrayList<>();
    public static final HashSet<DownloadCallbacks> listeners = new HashSet<>();
    /** The widgets' name for the same listener set. */
    public static final HashSet<DownloadCallbacks> callbacks = listeners;
    /**
     * One worker thread, so queued themes download one after another in the order startDownload
     * queued them.
     */
    static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    public interface DownloadCallbacks {
        default void onDownloadRequested(String key) {
        }

        default void onDownloadStarted(String key) {
        }

        default void onDownloadUpdated(String key) {
        }

        default void onDownloadProgress(String key) {
        }

        default void onDownloadPaused(String key) {
        }

        default void onDownloadResumed(String key) {
        }

        default void onDownloadCompleted(String key) {
        }

        default void onDownloadFinished(String key) {
        }

        default void onDownloadFailed(int reason, String key) {
        }

        default void onDownloadCancelled(String key) {
        }

        default void onThemeZipDeleted(String key) {
        }
    }

    interface Event {
        void send(DownloadCallbacks listener);
    }

    static void post(Event event) {
        // The set is copied under its lock at delivery time, so a listener can change the set
        // while it is being told.
        mainHandler.post(() -> {
            ArrayList<DownloadCallbacks> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            for (DownloadCallbacks listener : copy) {
                event.send(listener);
            }
        });
    }

    public static File themeFile(WidgetStyle style) {
        return new File(AppConfig.application.getFilesDir(), "widget_themes/" + style.zipName);
    }

    /** The theme host is the server setting (data_server_url); the path of the given URL stays. */
    public static String themeUrl(WidgetStyle style) {
        String url = style.themeInfo.downloadUrl;
        return RequestBuilders.getBaseUrl(false) + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
            // Pads to 32 hex digits because BigInteger drops leading zeros; a digest starting with
            // byte 0x0f gives "0f…" rather than "f…".
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (java.security.NoSuchAlgorithmException e) {
            // Wrapped so callers handle one exception type; isDownloaded then reports false.
            throw new IOException(e);
        }
    }

    /** A built-in style is always there; a downloadable one when its file matches its MD5. */
    public static boolean isDownloaded(WidgetStyle style) {
        if (style.themeInfo == null) {
            return true;
        }
        if (AppConfig.application == null) {
            // Without the application there is no files folder to look in, so the theme counts as
            // missing.
            return false;
        }
        File file = themeFile(style);
        try {
            return file.isFile() && style.themeInfo.md5.equalsIgnoreCase(md5(file));
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isReady(WidgetStyle style) {
        return isDownloaded(style);
    }

    /** Queues the theme to download after the ones before it; false when it is queued already. */
    public static boolean startDownload(WidgetStyle style) {
        synchronized (downloadQueue) {
            // The check and the add share one lock, so two calls for the same style queue it once.
            if (style.themeInfo == null || downloadQueue.contains(style)) {
                return false;
            }
            downloadQueue.add(style);
            style.themeInfo.status = 4;
        }
        post(l -> l.onDownloadRequested(style.key));
        post(l -> l.onDownloadUpdated(style.key));
        executor.execute(() -> {
            synchronized (downloadQueue) {
                // Cancelled while it waited.
                if (!downloadQueue.contains(style)) {
                    return;
                }
            }
            new DownloadTask(style).run();
        });
        return true;
    }

    static void finish(WidgetStyle style, int status) {
        synchronized (downloadQueue) {
            downloadQueue.remove(style);
            style.themeInfo.status = status;
        }
    }

    /** Downloads one theme now, checking the file against its MD5 sum. */
    public static final class DownloadTask implements Runnable {
        public final WidgetStyle style;

        public DownloadTask(WidgetStyle style) {
            this.style = style;
        }

        @Override
        public void run() {
            WidgetStyle.ThemeDownloadInfo info = style.themeInfo;
            synchronized (downloadQueue) {
                // When the task runs directly, without startDownload, it puts its style at the
                // head of the queue, so startDownload sees it as queued and finish removes it.
                if (!downloadQueue.contains(style)) {
                    downloadQueue.add(0, style);
                }
                info.status = 1;
                info.progress = 0;
            }
            post(l -> l.onDownloadStarted(style.key));
            File file = themeFile(style);
            File part = new File(file.getPath() + ".part");
            file.getParentFile().mkdirs();
            try (Response response = RequestBuilders.client().newCall(new Request.Builder().url(themeUrl(style)).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // Uses the response's Content-Length and falls back to the size the style gives
                // when that is unknown.
                long total = response.body().contentLength() > 0 ? response.body().contentLength() : info.fileSize;
                long done = 0;
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        // A cancel request (status 3) is seen between chunks: the partial file is
                        // deleted, the status returns to 0 and listeners hear of the cancel.
                        if (info.status == 3) {
                            out.close();
                            part.delete();
                            finish(style, 0);
                            info.progress = 0;
                            post(l -> l.onDownloadCancelled(style.key));
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        // Held at 99 until the MD5 check passes; max(1, total) keeps the division
                        // off zero. Example: 4096 of 8192 bytes gives 50.
                        int progress = (int) Math.min(99, done * 100 / Math.max(1, total));
                        // Listeners are told only when the whole percentage changes.
                        if (progress != info.progress) {
                            info.progress = progress;
                            post(l -> l.onDownloadProgress(style.key));
                        }
                    }
                }
                // A failed rename or a wrong sum deletes the file and takes the same failure path
                // as a network error.
                if (!part.renameTo(file) || !isDownloaded(style)) {
                    file.delete();
                    throw new IOException("MD5 of " + style.zipName + " does not match");
                }
                info.progress = 100;
                finish(style, 2);
                post(l -> l.onDownloadCompleted(style.key));
                post(l -> l.onDownloadFinished(style.key));
            } catch (IOException e) {
                // Covers an unsuccessful HTTP status, a stream error and a bad sum alike; each
                // reports reason 0.
                part.delete();
                info.progress = 0;
                finish(style, 0);
                post(l -> l.onDownloadFailed(0, style.key));
            }
        }
    }

    /** Drops the stored theme and downloads it again. */
    public static final class UpdateRequestTask implements Runnable {
        public final WidgetStyle style;

        public UpdateRequestTask(WidgetStyle style) {
            this.style = style;
        }

        @Override
        public void run() {
            // Deleting first makes isDownloaded false at once; if the style is still queued,
            // startDownload returns false and no second job is added.
            themeFile(style).delete();
            style.themeInfo.status = 0;
            post(l -> l.onThemeZipDeleted(style.key));
            startDownload(style);
        }
    }
}
