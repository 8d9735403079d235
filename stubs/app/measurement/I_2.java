package app.measurement;

/**
 * Stand-in for the analytics SDK's measurement service binder (not served): takes the consent
 * settings.
 */
public interface I_2 {
    void m3(android.os.Bundle consent) throws android.os.RemoteException;
}
