package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.RemoteException;

import referrer.ReferrerInfo;

/**
 * Stand-in for the ads SDK's copy of the install-referrer client (not served): D is its state (2 is
 * connected, 3 closed), E the context, H the service connection, G the bound service. No store
 * service is there to bind, so it never gets ready.
 */
public class Q6_2 {
    public int D;
    public Context E;
    public ServiceConnection H;
    public Object G;

    public boolean a() {
        return D == 2 && G != null && H != null;
    }

    public ReferrerInfo J() throws RemoteException {
        if (!a()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        throw new RemoteException("No install-referrer service in this build");
    }
}
