package gms.api;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import api.connection.ConnectionCallbacks;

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
