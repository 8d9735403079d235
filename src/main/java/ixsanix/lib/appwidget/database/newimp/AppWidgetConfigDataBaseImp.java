/*
 * Keeps widget configurations in a single SQLite table and publishes the whole table through one
 * shared MutableLiveData. Each database operation builds a fresh helper via get(), runs one
 * statement, and closes the database in its finally block. Writes run inside a transaction that is
 * committed only when the statement reports a row inserted or affected. Only then do they call
 * notifyLiveData, which rereads every row and pushes the new list to observers. All methods that
 * touch the database are static synchronized on the class, except queryAppWidgetConfig() without
 * arguments, which only reads the shared field and may trigger the first load.
 */
package ixsanix.lib.appwidget.database.newimp;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;
import ixsanix.lib.appwidget.database.AppWidgetConfig;

import java.util.ArrayList;
import java.util.List;

public class AppWidgetConfigDataBaseImp extends SQLiteOpenHelper {

    public static final String TAG = AppWidgetConfigDataBaseImp.class.getSimpleName();

    /**
     * Every instance points at the same database file at schema version 1 and uses the library's
     * application context. Nothing is cached, so each get() call builds a new helper.
     */
    public AppWidgetConfigDataBaseImp() {
        super(CowWeatherAppWidgetLib.getApplication(), "database.fenvaro.weather.widget.20190307", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the file is first created. AUTOINCREMENT keeps SQLite from reusing keys of
        // deleted rows, so a stale id never matches a newer config.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppWidgetConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appWidgetId` INTEGER NOT NULL, `componentName` TEXT, `style` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `arg01` TEXT, `arg02` TEXT, `arg03` TEXT, `arg04` TEXT, `arg05` TEXT, `arg06` TEXT, `arg07` TEXT, `arg08` TEXT, `arg09` TEXT)");
    }

    /**
     * The version passed to super is fixed at 1, so no upgrade path exists for this schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Tries the plain column name first and retries with the name wrapped in backticks only when
     * that lookup returns -1. It throws IllegalArgumentException if neither form exists. Example:
     * "style" missing, so it looks up "`style`".
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index >= 0) {
            return index;
        }
        // Fall back to the backtick-quoted column name
        return cursor.getColumnIndexOrThrow("`" + columnName + "`");
    }

    /**
     * Shared by every caller and created lazily by notifyLiveData. Each successful write replaces
     * its value with a newly built list rather than editing the old one.
     */
    public static MutableLiveData<List<AppWidgetConfig>> listLiveData;

    /**
     * Reloads the full table into a new list and publishes it. Any exception is logged and leaves
     * the previously published value in place. Callers reach it while holding the class lock, and
     * re-entering this synchronized method is allowed.
     */
    public static synchronized void notifyLiveData() {
        if (listLiveData == null) {
            listLiveData = new MutableLiveData<>();
        }

        // Uses its own helper and connection, closed in finally, so it works even though the
        // calling write method has already closed its database.
        final SQLiteDatabase db = AppWidgetConfigDataBaseImp.get().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM AppWidgetConfig", new String[]{});
            if (cursor != null) {
                // Column positions are resolved once before the loop. A missing column throws, and
                // the catch logs it, so nothing is published.
                final int idIndex = getColumnIndexOrThrow(cursor, "id");

                final int appWidgetIdIndex = getColumnIndexOrThrow(cursor, "appWidgetId");

                final int componentNameIndex = getColumnIndexOrThrow(cursor, "componentName");

                final int styleIndex = getColumnIndexOrThrow(cursor, "style");

                final int cityIdIndex = getColumnIndexOrThrow(cursor, "cityId");

                final int arg01Index = getColumnIndexOrThrow(cursor, "arg01");

                final int arg02Index = getColumnIndexOrThrow(cursor, "arg02");

                final int arg03Index = getColumnIndexOrThrow(cursor, "arg03");

                final int arg04Index = getColumnIndexOrThrow(cursor, "arg04");

                final int arg05Index = getColumnIndexOrThrow(cursor, "arg05");

                final int arg06Index = getColumnIndexOrThrow(cursor, "arg06");

                final int arg07Index = getColumnIndexOrThrow(cursor, "arg07");

                final int arg08Index = getColumnIndexOrThrow(cursor, "arg08");

                final int arg09Index = getColumnIndexOrThrow(cursor, "arg09");


                // The cursor starts before the first row, so moveToNext visits each row exactly
                // once. An empty table still publishes an empty list, which tells observers that
                // all configs are gone.
                List<AppWidgetConfig> configList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final AppWidgetConfig itemConfig = new AppWidgetConfig();
                    itemConfig.id = cursor.getInt(idIndex);
                    itemConfig.appWidgetId = cursor.getInt(appWidgetIdIndex);
                    itemConfig.componentName = cursor.getString(componentNameIndex);
                    itemConfig.style = cursor.getInt(styleIndex);
                    itemConfig.cityId = cursor.getInt(cityIdIndex);
                    itemConfig.arg01 = cursor.getString(arg01Index);
                    itemConfig.arg02 = cursor.getString(arg02Index);
                    itemConfig.arg03 = cursor.getString(arg03Index);
                    itemConfig.arg04 = cursor.getString(arg04Index);
                    itemConfig.arg05 = cursor.getString(arg05Index);
                    itemConfig.arg06 = cursor.getString(arg06Index);
                    itemConfig.arg07 = cursor.getString(arg07Index);
                    itemConfig.arg08 = cursor.getString(arg08Index);
                    itemConfig.arg09 = cursor.getString(arg09Index);
                    configList.add(itemConfig);
                }


                // setValue may only be called on the main thread and delivers at once. Other
                // threads must use postValue, which hands the value to the main thread later; if
                // two posts happen before it runs, observers see only the last.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    listLiveData.setValue(configList);
                } else {
                    listLiveData.postValue(configList);
                }

            }

        } catch (Exception e) {
            Log.e(TAG, "notifyLiveData: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    /**
     * Stores one config and refreshes the published list if a row was written. A failure is only
     * logged, and the caller gets no result.
     */
    public synchronized static void insertAppWidgetConfig(AppWidgetConfig config) {

        boolean isOk = false;

        final SQLiteDatabase db = AppWidgetConfigDataBaseImp.get().getWritableDatabase();

        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next key. A nonzero id
        // makes OR REPLACE overwrite the row with that key. Example: id 0 becomes a new row; id 5
        // replaces row 5 entirely.
        final SQLiteStatement targetStatement = db.compileStatement("INSERT OR REPLACE INTO `AppWidgetConfig`(`id`,`appWidgetId`,`componentName`,`style`,`cityId`,`arg01`,`arg02`,`arg03`,`arg04`,`arg05`,`arg06`,`arg07`,`arg08`,`arg09`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)");

        db.beginTransaction();

        try {
            targetStatement.bindLong(1, config.id);

            targetStatement.bindLong(2, config.appWidgetId);

            // Each nullable string goes through bindNull, because SQLiteStatement.bindString
            // refuses a null value. The bind index follows the column order in the INSERT list.
            if (config.componentName == null) {
                targetStatement.bindNull(3);
            } else {
                targetStatement.bindString(3, config.componentName);
            }

            targetStatement.bindLong(4, config.style);

            targetStatement.bindLong(5, config.cityId);

            if (config.arg01 == null) {
                targetStatement.bindNull(6);
            } else {
                targetStatement.bindString(6, config.arg01);
            }

            if (config.arg02 == null) {
                targetStatement.bindNull(7);
            } else {
                targetStatement.bindString(7, config.arg02);
            }

            if (config.arg03 == null) {
                targetStatement.bindNull(8);
            } else {
                targetStatement.bindString(8, config.arg03);
            }

            if (config.arg04 == null) {
                targetStatement.bindNull(9);
            } else {
                targetStatement.bindString(9, config.arg04);
            }

            if (config.arg05 == null) {
                targetStatement.bindNull(10);
            } else {
                targetStatement.bindString(10, config.arg05);
            }

            if (config.arg06 == null) {
                targetStatement.bindNull(11);
            } else {
                targetStatement.bindString(11, config.arg06);
            }

            if (config.arg07 == null) {
                targetStatement.bindNull(12);
            } else {
                targetStatement.bindString(12, config.arg07);
            }

            if (config.arg08 == null) {
                targetStatement.bindNull(13);
            } else {
                targetStatement.bindString(13, config.arg08);
            }

            if (config.arg09 == null) {
                targetStatement.bindNull(14);
            } else {
                targetStatement.bindString(14, config.arg09);
            }

            // executeInsert returns the new rowid, or -1 when nothing was inserted. Only a real
            // rowid marks the transaction successful.
            final long rsl = targetStatement.executeInsert();

            if (rsl != -1) {
                db.setTransactionSuccessful();
                isOk = true;
            }


        } catch (Exception e) {
            Log.e(TAG, "insertAppWidgetConfig: ", e);
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls
            // back, including after an exception. The statement is released before the database is
            // closed.
            targetStatement.clearBindings();
            targetStatement.close();
            db.endTransaction();
            db.close();
        }

        // The refresh runs after the write's connection is closed and only after a committed
        // change, so observers never see a rolled-back state.
        if (isOk) {
            notifyLiveData();
        }

    }

    /**
     * Rewrites every column of the row whose id matches config.id, setting id to its own value.
     * With OR IGNORE, a constraint conflict skips the row instead of throwing. Example: an unsaved
     * config with id 0 matches no row, because keys start at 1. That gives 0 rows updated, so
     * there is no commit and no refresh.
     */
    public synchronized static void updateAppWidgetConfig(AppWidgetConfig config) {

        boolean isOk = false;

        final SQLiteDatabase db = AppWidgetConfigDataBaseImp.get().getWritableDatabase();

        final SQLiteStatement targetStatement = db.compileStatement("UPDATE OR IGNORE `AppWidgetConfig` SET `id` = ?,`appWidgetId` = ?,`componentName` = ?,`style` = ?,`cityId` = ?,`arg01` = ?,`arg02` = ?,`arg03` = ?,`arg04` = ?,`arg05` = ?,`arg06` = ?,`arg07` = ?,`arg08` = ?,`arg09` = ? WHERE `id` = ?");

        db.beginTransaction();

        try {

            targetStatement.bindLong(1, config.id);

            targetStatement.bindLong(2, config.appWidgetId);

            if (config.componentName == null) {
                targetStatement.bindNull(3);
            } else {
                targetStatement.bindString(3, config.componentName);
            }

            targetStatement.bindLong(4, config.style);

            targetStatement.bindLong(5, config.cityId);

            if (config.arg01 == null) {
                targetStatement.bindNull(6);
            } else {
                targetStatement.bindString(6, config.arg01);
            }

            if (config.arg02 == null) {
                targetStatement.bindNull(7);
            } else {
                targetStatement.bindString(7, config.arg02);
            }

            if (config.arg03 == null) {
                targetStatement.bindNull(8);
            } else {
                targetStatement.bindString(8, config.arg03);
            }

            if (config.arg04 == null) {
                targetStatement.bindNull(9);
            } else {
                targetStatement.bindString(9, config.arg04);
            }

            if (config.arg05 == null) {
                targetStatement.bindNull(10);
            } else {
                targetStatement.bindString(10, config.arg05);
            }

            if (config.arg06 == null) {
                targetStatement.bindNull(11);
            } else {
                targetStatement.bindString(11, config.arg06);
            }

            if (config.arg07 == null) {
                targetStatement.bindNull(12);
            } else {
                targetStatement.bindString(12, config.arg07);
            }

            if (config.arg08 == null) {
                targetStatement.bindNull(13);
            } else {
                targetStatement.bindString(13, config.arg08);
            }

            if (config.arg09 == null) {
                targetStatement.bindNull(14);
            } else {
                targetStatement.bindString(14, config.arg09);
            }

            // The fifteenth placeholder is the WHERE key, bound to the same id as the first.
            targetStatement.bindLong(15, config.id);

            final int rowsUpdated = targetStatement.executeUpdateDelete();

            if (rowsUpdated > 0) {
                db.setTransactionSuccessful();
                isOk = true;
            }

        } catch (Exception e) {
            Log.e(TAG, "updateAppWidgetConfig: ", e);
        } finally {

            targetStatement.clearBindings();
            targetStatement.close();
            db.endTransaction();
            db.close();
        }

        if (isOk) {
            notifyLiveData();
        }

    }

    /**
     * Removes every row for the given component name. A null argument binds NULL, and
     * componentName=NULL is never true in SQL, so it deletes nothing and publishes nothing.
     */
    public synchronized static void disableAppWidgetConfig(String componentName) {

        boolean isOk = false;

        final SQLiteDatabase db = AppWidgetConfigDataBaseImp.get().getWritableDatabase();

        final SQLiteStatement targetStatement = db.compileStatement("DELETE FROM AppWidgetConfig WHERE componentName=(?)");

        db.beginTransaction();

        try {

            if (componentName == null) {
                targetStatement.bindNull(1);
            } else {
                targetStatement.bindString(1, componentName);
            }

            final int rowsDeleted = targetStatement.executeUpdateDelete();
            if (rowsDeleted > 0) {
                db.setTransactionSuccessful();
                isOk = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "disableAppWidgetConfig: ", e);
        } finally {
            targetStatement.clearBindings();
            targetStatement.close();
            db.endTransaction();
            db.close();
        }

        if (isOk) {
            notifyLiveData();
        }

    }

    /**
     * Removes every row for the component except the one whose id is given, leaving at most that
     * one. Example: rows 3, 7 and 9 for one component with id 7 delete rows 3 and 9. If no other
     * row exists, nothing commits and no refresh is sent.
     */
    public synchronized static void disableAppWidgetConfig(String componentName, int id) {

        boolean isOk = false;

        final SQLiteDatabase db = AppWidgetConfigDataBaseImp.get().getWritableDatabase();

        final SQLiteStatement targetStatement = db.compileStatement("DELETE FROM AppWidgetConfig WHERE componentName=(?) AND id != ?");

        db.beginTransaction();

        try {

            if (componentName == null) {
                targetStatement.bindNull(1);
            } else {
                targetStatement.bindString(1, componentName);
            }

            targetStatement.bindLong(2, id);

            final int rowsDeleted = targetStatement.executeUpdateDelete();
            if (rowsDeleted > 0) {
                db.setTransactionSuccessful();
                isOk = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "disableAppWidgetConfig: ", e);
        } finally {
            targetStatement.clearBindings();
            targetStatement.close();
            db.endTransaction();
            db.close();
        }

        if (isOk) {
            notifyLiveData();
        }

    }

    /**
     * Counts the rows stored for one component name. count() always yields one row, so moveToFirst
     * succeeds whenever the query runs. The result is 0 both for no matches and for a logged
     * failure.
     */
    public synchronized static int queryAppWidgetConfigCount(String componentName) {
        int outValue = 0;
        final SQLiteDatabase db = AppWidgetConfigDataBaseImp.get().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT count() FROM AppWidgetConfig WHERE componentName = (?)", new String[]{componentName});

            if (cursor != null && cursor.moveToFirst()) {
                outValue = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.e(TAG, "queryAppWidgetConfigCount: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return outValue;
    }

    /**
     * Returns the shared LiveData and loads the table on the caller's thread only on the first
     * call. Later calls return the same object without rereading; it changes only when a write
     * method succeeds.
     */
    public static LiveData<List<AppWidgetConfig>> queryAppWidgetConfig() {

        if (listLiveData == null) {
            notifyLiveData();
        }

        return listLiveData;

    }

    /**
     * Returns one row for the component name, or null when none matches or the query fails. The
     * query sets no ORDER BY, so with several matching rows SQLite picks which one comes back.
     */
    public static synchronized AppWidgetConfig queryAppWidgetConfig(String componentName) {

        AppWidgetConfig widgetConfig = null;

        final SQLiteDatabase db = AppWidgetConfigDataBaseImp.get().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM AppWidgetConfig WHERE componentName = (?) limit 1", new String[]{componentName});
            // Returning here still runs the finally block, which closes the database.
            if (cursor == null) {
                return null;
            }

            final int idIndex = getColumnIndexOrThrow(cursor, "id");

            final int appWidgetIdIndex = getColumnIndexOrThrow(cursor, "appWidgetId");

            final int componentNameIndex = getColumnIndexOrThrow(cursor, "componentName");

            final int styleIndex = getColumnIndexOrThrow(cursor, "style");

            final int cityIdIndex = getColumnIndexOrThrow(cursor, "cityId");

            final int arg01Index = getColumnIndexOrThrow(cursor, "arg01");

            final int arg02Index = getColumnIndexOrThrow(cursor, "arg02");

            final int arg03Index = getColumnIndexOrThrow(cursor, "arg03");

            final int arg04Index = getColumnIndexOrThrow(cursor, "arg04");

            final int arg05Index = getColumnIndexOrThrow(cursor, "arg05");

            final int arg06Index = getColumnIndexOrThrow(cursor, "arg06");

            final int arg07Index = getColumnIndexOrThrow(cursor, "arg07");

            final int arg08Index = getColumnIndexOrThrow(cursor, "arg08");

            final int arg09Index = getColumnIndexOrThrow(cursor, "arg09");


            // Only the first row is read, and with no row widgetConfig stays null.
            if (cursor.moveToFirst()) {
                widgetConfig = new AppWidgetConfig();

                widgetConfig.id = cursor.getInt(idIndex);
                widgetConfig.appWidgetId = cursor.getInt(appWidgetIdIndex);
                widgetConfig.componentName = cursor.getString(componentNameIndex);
                widgetConfig.style = cursor.getInt(styleIndex);
                widgetConfig.cityId = cursor.getInt(cityIdIndex);
                widgetConfig.arg01 = cursor.getString(arg01Index);
                widgetConfig.arg02 = cursor.getString(arg02Index);
                widgetConfig.arg03 = cursor.getString(arg03Index);
                widgetConfig.arg04 = cursor.getString(arg04Index);
                widgetConfig.arg05 = cursor.getString(arg05Index);
                widgetConfig.arg06 = cursor.getString(arg06Index);
                widgetConfig.arg07 = cursor.getString(arg07Index);
                widgetConfig.arg08 = cursor.getString(arg08Index);
                widgetConfig.arg09 = cursor.getString(arg09Index);
            }

        } catch (Exception e) {
            Log.e(TAG, "queryAppWidgetConfig: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return widgetConfig;

    }

    /**
     * Logs a warning when called on the main thread, because each caller goes on to do disk I/O
     * through the helper. It returns a new helper either way.
     */
    public static AppWidgetConfigDataBaseImp get() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w(TAG, "get AppWidgetConfigDataBaseImp in main thread!!");
        }
        return new AppWidgetConfigDataBaseImp();
    }
}
