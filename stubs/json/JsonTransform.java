package json;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Stand-in for the crash reporting SDK's JSON transform (not served): only the parser interface
 * that the code implements.
 */
public final class JsonTransform {
    private JsonTransform() {
    }

    /** Reads one object from the reader. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
