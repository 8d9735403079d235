package app.weather.assets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.weather.widget.WidgetController;

/**
 * Reads the pictures and settings of a widget theme from its zip: a downloaded theme from the
 * files folder (widget_themes/NAME.zip), a built-in one from the app's assets under the same path.
 * A picture is named without its extension; null when the theme or the entry is not there.
 */
public final class AssetBitmapLoader {
    private AssetBitmapLoader() {
    }

    public static Bitmap loadBitmap(String path, String zipName) {
        byte[] bytes = read(zipName, path, path + ".png", path + ".webp", path + ".jpg");
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static JSONObject loadJsonObject(String path, String zipName) {
        byte[] bytes = read(zipName, path);
        try {
            return bytes == null ? null : new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
    }

    static InputStream open(String zipName) throws IOException {
        File file = new File(WidgetController.appContext.getFilesDir(), "widget_themes/" + zipName);
        return file.isFile() ? new FileInputStream(file) : WidgetController.appContext.getAssets().open("widget_themes/" + zipName);
    }

    /** The first of the names that the zip holds, or null. */
    static byte[] read(String zipName, String... names) {
        try (ZipInputStream zip = new ZipInputStream(open(zipName))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                for (String name : names) {
                    if (entry.getName().equals(name)) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = zip.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        return out.toByteArray();
                    }
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
