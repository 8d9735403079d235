package app.support.model;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Checks a permission group: granted (0) when any of its permissions is granted, else -1. */
public final class PermissionUtils {
    public static final PermissionUtils INSTANCE = new PermissionUtils();

    public int check(Context context, Permission permission) {
        for (String name : permission.names) {
            if (ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED) {
                return PackageManager.PERMISSION_GRANTED;
            }
        }
        return PackageManager.PERMISSION_DENIED;
    }
}
