package jsonlog;

import android.util.JsonWriter;

import java.io.IOException;

/** Stand-in for the ads SDK's JSON log entry (ads are not served): it writes its params. */
public interface JsonParamsWriter {
    void writeParams(JsonWriter writer) throws IOException;
}
