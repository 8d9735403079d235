package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for the ads SDK's native ad view delegate (ads are not served). */
public interface lg {
    void o4(Object mediaContent) throws RemoteException;
}
