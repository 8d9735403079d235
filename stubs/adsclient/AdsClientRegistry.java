package adsclient;

import adflags.FlagStore;

/** Stand-in for the ads SDK's client registry (ads are not served): its flags are the flag store's defaults. */
public final class AdsClientRegistry {
    public static final AdsClientRegistry instance = new AdsClientRegistry();
    public final FlagStore.Flags flags = FlagStore.instance.flags;
}
