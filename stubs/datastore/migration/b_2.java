package datastore.migration;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for DataStore's shared-preferences migration (the datastore library is not served): d asks,
 * suspending, whether the migration should run on the current data.
 */
public interface b_2<T> {
    Object d(T currentData, Continuation<? super Boolean> continuation);
}
