// Stand-in for the Firebase app instance (not served): only its persistence key is read.
package core;

public interface AppInstance {
    /** The key that names this app instance's stored data. */
    String key();
}
