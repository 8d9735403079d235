/*
 * Runs every load on one background thread, so loads and downloads happen one at a time in the
 * order they are called. load checks for the file, calls download when it is missing, decodes the
 * file and posts the bitmap through the main thread's handler; any exception on the way yields
 * null. download creates the file's folders, writes the response body into the file, and removes a
 * partly written file if copying fails.
 */
package app.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an icon from its file, fetching it from its address into that file first when it is not
 * there yet. The callback hears the bitmap, or null when it could not be had, on the main thread.
 */
public final class BitmapLoader {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static OkHttpClient client;

    public interface Callback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static void load(String url, String path, Callback callback) {
        executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                File file = new File(path);
                // A null url skips the fetch, so a missing file then decodes to null.
                if (!file.exists() && url != null) {
                    download(url, file);
                }
                bitmap = BitmapFactory.decodeFile(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            Bitmap result = bitmap;
            mainHandler.post(() -> callback.onBitmapLoaded(result));
        });
    }

    static void download(String url, File file) throws Exception {
        if (client == null) {
            client = new OkHttpClient();
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A failed status writes no file, so load goes on to decode null.
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // Removes the partial file so a later load fetches again instead of decoding a
                // broken one.
                file.delete();
                throw e;
            }
        }
    }
}
