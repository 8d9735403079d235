package app.weather.legacy;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.util.ArrayList;

import app.weather.widget.WidgetController;

/**
 * The widget settings of the older widget library (its AppWidgetConfig table), read once so the
 * newer widgets take over their styles and cities.
 */
public final class LegacyWidgetDatabase {
    public static final String NAME = "database.fenvaro.weather.widget.20190307";
    /** Set once the migration ran in this process. */
    public static boolean migrated;

    private LegacyWidgetDatabase() {
    }

    /** One row: the widget kind (the simple name its settings were stored under), its style and city. */
    public static final class WidgetConfig {
        public final String key;
        public final int type;
        public final int cityId;

        public WidgetConfig(String key, int type, int cityId) {
            this.key = key;
            this.type = type;
            this.cityId = cityId;
        }

        @Override
        public String toString() {
            return key + ":" + type + "@" + cityId;
        }
    }

    /** The stored rows; null when the database cannot be read. */
    public static ArrayList<WidgetConfig> readWidgetConfigs() {
        File file = WidgetController.appContext.getDatabasePath(NAME);
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT componentName, style, cityId FROM AppWidgetConfig", null)) {
            ArrayList<WidgetConfig> configs = new ArrayList<>();
            while (cursor.moveToNext()) {
                String name = cursor.isNull(0) ? "" : cursor.getString(0);
                configs.add(new WidgetConfig(name.substring(name.lastIndexOf('.') + 1), cursor.getInt(1), cursor.getInt(2)));
            }
            return configs;
        } catch (SQLiteException e) {
            return null;
        }
    }

    /** Deletes a file or a folder with all it holds; true when nothing of it is left. */
    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
