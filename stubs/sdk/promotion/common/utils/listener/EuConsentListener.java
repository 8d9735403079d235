package sdk.promotion.common.utils.listener;

/** Stand-in for the vendor library's consent listener (sdk.promotion), not the real SDK. */
public interface EuConsentListener {
    void isEu(boolean isEu);
}
