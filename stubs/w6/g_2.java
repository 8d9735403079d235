package w6;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the crash-reporting SDK's settings transform (not served): JSON to settings. */
public interface g_2 {
    b_2 a(B1.l_2 context, JSONObject json) throws JSONException;
}
