package w6;

import org.json.JSONObject;

/**
 * Stand-in for the crash-reporting SDK's settings (not served): the settings JSON, its version and
 * when it expires.
 */
public class b_2 {
    public final JSONObject json;
    public final int version;
    public final long expiresAtMillis;

    public b_2(JSONObject json, int version, long expiresAtMillis) {
        this.json = json;
        this.version = version;
        this.expiresAtMillis = expiresAtMillis;
    }
}
