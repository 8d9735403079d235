// Stand-in for Crashlytics' report serializer (not served): writes an event as JSON.
package app.crash.serialization;

import app.crash.model.CrashReport;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportSerializer {
    public static final Encoder ENCODER = new Encoder();

    public static final class Encoder {
        public String encode(CrashReport.Session.Event event) {
            try {
                // Only type and timestamp are written here, whereas Crashlytics' real event JSON
                // also carries app and device data.
                return new JSONObject().put("type", event.type).put("timestamp", event.timestamp).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
