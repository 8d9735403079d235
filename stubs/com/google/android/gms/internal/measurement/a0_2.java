package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the analytics SDK's bundle listener (not served): receives a result bundle.
 */
public interface a0_2 {
    void a(android.os.Bundle bundle);
}
