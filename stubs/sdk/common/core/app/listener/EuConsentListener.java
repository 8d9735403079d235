package sdk.common.core.app.listener;

/** Stand-in for the vendor library's consent listener (sdk.common), not the real SDK. */
public interface EuConsentListener {
    void isEu(boolean isEu);
}
