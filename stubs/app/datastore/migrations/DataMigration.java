package app.datastore.migrations;

/**
 * Stand-in for DataStore's data migration (the datastore library is not served): d asks whether to run, e migrates, c cleans up.
 */
public interface DataMigration<T> {
    boolean d(T currentData);

    T e(T currentData);

    void c();
}
