package air.quality.lib.callback;

/** Hears the end of a request, on the main thread: whether it succeeded, and its data (null on failure). */
public interface DataCallback<T> {
    void onRequestDataBack(boolean isSuccess, T data);
}
