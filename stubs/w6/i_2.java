package w6;

import org.json.JSONObject;

/**
 * Stand-in for the crash-reporting SDK's version 3 settings transform (not served): the settings
 * expire after the cache duration the JSON gives, in seconds (one hour when absent).
 */
public class i_2 implements g_2 {
    @Override
    public b_2 a(B1.l_2 context, JSONObject json) {
        long ttl = json.optLong("cache_duration", 3600) * 1000L;
        return new b_2(json, 3, context.currentTimeMillis + ttl);
    }
}
