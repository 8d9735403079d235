package q4;

/**
 * Stand-in for the ads SDK's internal ad listener (ads are not served): told the error code of a
 * failed load.
 */
public interface x_2 {
    void J(int errorCode) throws android.os.RemoteException;
}
