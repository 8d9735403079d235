package model;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

import request.RequestBuilders;

/**
 * Loads a document off the main thread: the callbacks parse the answer's body on the loading
 * thread and get the result, or the failure, back on the main thread.
 */
public final class AsyncLoader<T> {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract static class LoadCallbacks {
        public void onStart() {
        }

        /** Turns the body into the result; null counts as a failure. */
        public abstract Object parse(InputStream stream);

        public abstract void onSuccess(Object result);

        public void onFailure() {
        }
    }

    public void load(String url, LoadCallbacks callbacks) {
        callbacks.onStart();
        executor.execute(() -> {
            Object result = null;
            try (Response response = RequestBuilders.client().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    result = callbacks.parse(response.body().byteStream());
                }
            } catch (Exception e) {
                result = null;
            }
            final Object done = result;
            mainHandler.post(() -> {
                if (done == null) {
                    callbacks.onFailure();
                } else {
                    callbacks.onSuccess(done);
                }
            });
        });
    }
}
