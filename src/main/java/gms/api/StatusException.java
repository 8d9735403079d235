/*
 * Checked ApiException subtype that adds nothing and keeps the same "code: message" text from the
 * given Status.
 */
package gms.api;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
