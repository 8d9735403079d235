/*
 * Typed over Result; its only member is a Callback interface whose onComplete takes no arguments.
 */
package gms.api;

public abstract class PendingResult<R extends Result> {
    public interface Callback {
        void onComplete();
    }
}
