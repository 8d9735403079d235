/*
 * Turns a file, stream or response body into a Gson object of one fixed type, decoding the bytes
 * as UTF-8. Files and responses both end in read(InputStream), which closes the stream it is
 * handed and maps read and parse failures to null, so a caller needs only a null check.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import request.RequestBuilders;

/**
 * Reads one JSON document into the type its token names. Any failure, a missing file included,
 * gives null.
 */
public final class JsonReader2 {
    public static final Gson gson = new Gson();
    public final Type type;

    public JsonReader2(TypeToken<?> token) {
        this.type = token.getType();
    }

    public Object read(File file) {
        // A path that is missing or names a directory gives null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    public Object readFile(File file) {
        return read(file);
    }

    public Object read(InputStream in) {
        if (in == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException | JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /**
     * A null response gives null; its body goes on to read(InputStream), which also turns a null
     * body into null.
     */
    public Object readResponse(RequestBuilders.Response response) {
        return response == null ? null : read(response.body);
    }
}
