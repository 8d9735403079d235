/*
 * Runs one of three deferred tasks by kind. Kind 0 reads cached hourly data through
 * OpenWeatherCache, and kind 1 calls c on an EM with a String. Any other kind resolves a
 * reflective Method, with owner and arg cast to the types that branch needs.
 */
package app.weather2;

import com.google.android.gms.internal.ads.BR;
import com.google.android.gms.internal.ads.EM;
import com.google.android.gms.internal.ads.wR;
import com.google.android.gms.internal.ads.xR;
import com.google.android.gms.internal.ads.zR;

import model.LocationInfo;

import java.util.concurrent.Callable;

public final class DispatchCallable implements Callable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    /**
     * Always kind 0, with the location in owner and the cache in arg.
     */
    public DispatchCallable(OpenWeatherCache cache, LocationInfo location) {
        this.kind = 0;
        this.arg = cache;
        this.owner = location;
    }

    public DispatchCallable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.arg = obj2;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                return OpenWeatherCache.readHourlyFromFile((OpenWeatherCache) arg, (LocationInfo) owner);
            }
            case 1: {
                return ((EM) owner).c((String) arg);
            }
            default: {
                zR resolver = (zR) owner;
                ClassLoader classLoader = resolver.l;
                xR decoder = resolver.d;
                byte[] key = resolver.k;
                BR spec = (BR) arg;
                String encodedClassName = spec.a;
                String encodedMethodName = spec.b;
                Class[] parameterTypes = spec.c;
                try {
                    // getClass() here only forces a null check on the xR; a null one throws
                    // NullPointerException, which is wrapped below.
                    decoder.getClass();
                    // Decodes the class and method names with the zR's key through xR.a, builds
                    // Strings with the xR.a charset, loads the class from the zR's ClassLoader and
                    // looks up the public method with the given parameter types.
                    return classLoader.loadClass(new String(xR.a(encodedClassName, key), xR.a)).getMethod(new String(xR.a(encodedMethodName, key), xR.a), parameterTypes);
                } catch (wR e) {
                    throw new IllegalStateException(e);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                } catch (NoSuchMethodException e) {
                    throw new IllegalStateException(e);
                } catch (NullPointerException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
