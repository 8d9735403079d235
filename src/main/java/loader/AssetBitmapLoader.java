package loader;

/**
 * The job provider that the application hands to AppStringsAndErrors at start; kind names the jobs
 * it provides.
 */
public final class AssetBitmapLoader {
    public final int kind;

    public AssetBitmapLoader(int kind) {
        this.kind = kind;
    }
}
