/*
 * An outcome that can report its Status.
 */
package gms.api;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
