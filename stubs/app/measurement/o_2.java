package app.measurement;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the analytics SDK's event store (not served): there is no database, so nothing is
 * stored and nothing is cleaned up.
 */
public class o_2 {
    public final I2_2 controller;
    public final Object C;
    public boolean initialized;

    public o_2(I2_2 controller) {
        this.controller = controller;
        this.C = controller.service;
    }

    public void B() {
        initialized = true;
        controller.T++;
    }

    /** Checks that the store is set up. */
    public void J() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void z() {
    }

    public void A() {
    }

    /** Whether the database exists; never here. */
    public boolean g0() {
        return o0() != null;
    }

    public SQLiteDatabase o0() {
        return null;
    }
}
