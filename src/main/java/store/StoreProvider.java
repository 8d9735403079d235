package store;

/**
 * An application that names the store it was published to; 1 is a store whose ads need the
 * consent form in its own form.
 */
public interface StoreProvider {
    int store();
}
