/*
 * A type that frees what it holds through a single release call with no result.
 */
package gms.api;

public interface Releasable {
    void release();
}
