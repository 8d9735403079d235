package app.network;

import Y0.z_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Two delivery callbacks: one with a raw ArrayList, one with typed elements.
 */
public interface NetworkStateListener {
    void onListReceived(ArrayList list);

    void onDataReceived(List<z_2> list);
}
