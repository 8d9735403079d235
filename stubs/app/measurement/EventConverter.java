package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a_2;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbg;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics SDK's event converter (not served): between events and engine events. */
public class EventConverter {
    /** The bundle's entries; with {@code withNulls} false, entries without a value are left out. */
    public static HashMap toParameterMap(Bundle bundle, boolean withNulls) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null || withNulls) {
                map.put(key, value);
            }
        }
        return map;
    }

    public static zzbg toEvent(a_2 event) {
        Bundle params = new Bundle();
        for (Map.Entry<String, Object> entry : event.c.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Long) {
                params.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Double) {
                params.putDouble(entry.getKey(), (Double) value);
            } else if (value != null) {
                params.putString(entry.getKey(), value.toString());
            }
        }
        return new zzbg(event.a, new zzbe(params), "app", event.b);
    }
}
