package sdk.promotion.common.utils.listener;

/** Stand-in for the vendor library's splash listener (sdk.promotion), not the real SDK. */
public interface SplashCallback {
    void start();

    void onDismiss();

    void isEu(boolean isEu);
}
