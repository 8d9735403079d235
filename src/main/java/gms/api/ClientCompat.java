package gms.api;

import api.connection.ConnectionCallbacks;
import gms.api.internal.OnConnectionFailedListener;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class ClientCompat {
    @Deprecated
    public interface LegacyConnectionCallbacks extends ConnectionCallbacks {
    }

    @Deprecated
    public interface LegacyConnectionFailedListener extends OnConnectionFailedListener {
    }

    // El conjunto débil se crea al cargar la clase pero no se conserva
    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
