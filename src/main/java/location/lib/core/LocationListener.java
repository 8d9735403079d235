package location.lib.core;

/** Hears how a locating run of {@link LocationUtils} goes. */
public interface LocationListener {
    default void onLocationStart() {
    }

    void onLocatedSuccess(LocationAddress address);

    void onLocatedFailed();
}
