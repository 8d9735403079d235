/*
 * Collects small static view helpers: dp conversion, capturing a view into a bitmap, a null-aware
 * list check, navigation bar inset wiring, saving a bitmap as a shareable PNG, and colouring a
 * scene's layout. The methods are independent of each other. applyNavigationBarInset installs an
 * InsetsListener whose limit is the navigation bar height.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.fenvaro.weather.base.ui.BaseActivity;

import app.insets.InsetCallback;
import scene.BaseAlertScene;
import scene.SceneModule;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public final class ViewUtils {
    public static float dpToPx(float f) {
        try {
            // Uses the system display density: 16 at density 2.75 gives 44.0. If the lookup
            // throws, the input is returned unchanged.
            return f * Resources.getSystem().getDisplayMetrics().density;
        } catch (Exception e) {
            return f;
        }
    }

    public static Bitmap captureView(View view) {
        // A view that has not been laid out has zero size and yields null.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // Takes the drawing cache at the view's full size and draws the view onto that bitmap,
        // before the cache is turned off and destroyed.
        Bitmap createBitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getWidth(), view.getHeight());
        view.draw(new Canvas(createBitmap));
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return createBitmap;
    }

    // True when the list is null, empty or holds only null elements
    public static boolean isListEmpty(List list) {
        if (list != null && !list.isEmpty()) {
            // For example, [null, null] returns true, and [null, x] returns false at index 1.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void applyNavigationBarInset(BaseActivity baseActivity, InsetCallback insetCallback) {
        int navBarHeight;
        Resources resources = baseActivity.getResources();
        // Looks up the framework's navigation_bar_height dimen. An id of 0 means none was found,
        // so the limit becomes 0 and only zero bottom insets reach the callback.
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            navBarHeight = resources.getDimensionPixelSize(identifier);
        } else {
            navBarHeight = 0;
        }
        // Setting this listener replaces any earlier one on the decor view.
        baseActivity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsListener(navBarHeight, insetCallback));
    }

    public static Uri saveBitmapToCache(Context context, String name, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        // A null or empty name returns null before anything touches the disk.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // Files go in a fixed subfolder of the cache dir. mkdir creates only that last level,
            // and an existing file with the same name is deleted first so the new PNG replaces it.
            String path = context.getCacheDir() + "/Acme/" + name;
            File dir = new File(context.getCacheDir() + "/Acme/");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            Log.i("FileSave", "saveDrawableToFile " + name + " success, save path is " + path);
            // The FileProvider authority is the package name, so the manifest's provider must use
            // that authority and expose this cache path. Otherwise getUriForFile throws and the
            // method returns null.
            return FileProvider.getUriForFile(context, context.getPackageName(), file);
        } catch (Exception e) {
            Log.e("FileSave", "saveDrawableToFile: " + name + " , error", e);
            return null;
        } finally {
            // The stream is closed on every path that opened it, and a failure to close is only
            // logged.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    Log.e("FileSave", "saveDrawableToFile, close error", e);
                }
            }
        }
    }

    /** Tints the layout that holds a scene: its background takes the colour. */
    public static void setBackgroundColor(View layout, int color) {
        layout.setBackgroundColor(color);
    }

    /** Gives the scene shown in the layout its text colour. */
    public static void applyColor(View layout, int color) {
        BaseAlertScene shown = SceneModule.sceneOf(layout);
        // Nothing happens when sceneOf finds no scene for the layout.
        if (shown != null) {
            shown.applyAccentColor(color);
        }
    }
}
