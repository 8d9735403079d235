package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal binder client (ads are not served).
 */
public interface Kl {
    void I1(com.google.android.gms.ads.internal.util.zzba error) throws android.os.RemoteException;

    void j4(android.os.ParcelFileDescriptor descriptor) throws android.os.RemoteException;

    void H1(android.os.ParcelFileDescriptor descriptor, zzcar request) throws android.os.RemoteException;
}
