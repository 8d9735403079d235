package builtins;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class DefaultBuiltIns extends KotlinBuiltIns {
    public static final DefaultBuiltIns DEFAULT;

    static {
        // Built and initialized once on class load; DEFAULT is assigned only after
        // createBuiltInsModule(false) returns.
        DefaultBuiltIns builtIns = new DefaultBuiltIns(new LockBasedStorageManager("DefaultBuiltIns"));
        builtIns.createBuiltInsModule(false);
        DEFAULT = builtIns;
    }

    public DefaultBuiltIns(StorageManager debugName) {
        super(debugName);
    }
}
