package app.network;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Two delivery callbacks: one with a raw ArrayList, one with typed elements. Beside WorkManager's
 * NetworkState, the elements are WorkManager's work specs.
 */
public interface NetworkStateListener {
    void onListReceived(ArrayList list);

    void onDataReceived(List<WorkSpec> list);
}
