package app.settings;

/**
 * Stand-in for the analytics SDK's remote settings fetcher (not served): keeps its app info and context.
 */
public class RemoteFetcher {
    public final Q6.b_2 appInfo;
    public final kotlin.coroutines.CoroutineContext context;

    public RemoteFetcher(Q6.b_2 appInfo, kotlin.coroutines.CoroutineContext context) {
        this.appInfo = appInfo;
        this.context = context;
    }
}
