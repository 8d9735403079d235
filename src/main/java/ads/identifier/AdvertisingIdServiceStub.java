/*
 * Abstract Binder-side base for the advertising-ID interface, holding only a zero default-flags
 * constant.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends Binder implements AdvertisingIdService, IInterface {
    public static final int DEFAULT_FLAGS = 0;
}
