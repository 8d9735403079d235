package w6;

import org.json.JSONObject;

/**
 * Stand-in for the crash-reporting SDK's default settings transform (not served): default
 * settings that expire after one hour, whatever the JSON holds.
 */
public class a_2 implements g_2 {
    @Override
    public b_2 a(B1.l_2 context, JSONObject json) {
        return new b_2(new JSONObject(), 0, context.currentTimeMillis + 3600 * 1000L);
    }
}
