package app.scope;

import ha.a0_2;
import ha.f0_2;

import ka.k_2;

/**
 * Combines both parent interfaces with a getter for a single flow.
 */
public interface ScopedFlowProvider extends a0_2, k_2 {
    f0_2 getFlow();
}
