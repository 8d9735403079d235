/*
 * Wraps a Status in a checked exception whose message is the status code, a colon and the status
 * message.
 */
package gms.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    @Deprecated
    public final Status status;

    private static String buildMessage(Status status) {
        int code = status.getStatusCode();
        String message = status.getStatusMessage();
        // A missing message becomes empty, so status code 8 with no message gives "8: ".
        if (message == null) {
            message = "";
        }

        return new StringBuilder(String.valueOf(code).length() + 2 + String.valueOf(message).length()).append(code).append(": ").append(message).toString();
    }

    public ApiException(Status status) {
        super(buildMessage(status));
        this.status = status;
    }
}
