package builtins;

import storage.StorageManager;

public final class DefaultBuiltIns extends JmaDataHub {
    public static final DefaultBuiltIns DEFAULT;

    static {
        // Built and initialized once on class load; DEFAULT is assigned only after
        // initialize(false) returns.
        DefaultBuiltIns builtIns = new DefaultBuiltIns(new StorageManager("DefaultBuiltIns"));
        builtIns.initialize(false);
        DEFAULT = builtIns;
    }

    public DefaultBuiltIns(StorageManager debugName) {
        super(debugName);
    }
}
