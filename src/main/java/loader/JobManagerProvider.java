package loader;

/**
 * The job provider that the application hands to AppStringsAndErrors at start; kind names the jobs
 * it provides.
 */
public final class JobManagerProvider {
    public final int kind;

    public JobManagerProvider(int kind) {
        this.kind = kind;
    }
}
