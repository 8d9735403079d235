package sdk.common.core.app.listener;

/** Stand-in for the vendor library's consent dialog listener (sdk.common), not the real SDK. */
public interface ConsentCallback {
    void start();

    void isEu(boolean isEu);

    /** The consent dialog was closed. */
    default void onDismiss() {
    }
}
