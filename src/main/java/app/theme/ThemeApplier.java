/*
 * Applies a theme to a whole view tree by depth-first recursion. Views implementing ThemeAware
 * receive setTheme before their children are visited; other views are only traversed. Any
 * AbsListView also has its private recycle bin cleared through reflection after its children are
 * themed. Every exception is printed rather than thrown, so a failure in one child's call does not
 * stop its siblings.
 */
package app.theme;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import theme.ThemeAware;

public final class ThemeApplier {

    public static void setThemeRecursive(View root, Resources.Theme theme) {

        try {
            if (root instanceof ThemeAware) {
                ((ThemeAware) root).setTheme(theme);
                if (root instanceof ViewGroup) {
                    // The child count is read once before the loop, and children are visited in
                    // index order.
                    for (int j = 0, n = ((ViewGroup) root).getChildCount(); j < n; j++) {
                        setThemeRecursive(((ViewGroup) root).getChildAt(j), theme);
                    }
                }

                // Reflection reaches the hidden mRecycler field and RecycleBin.clear. If either is
                // missing or inaccessible, the error is printed and the method returns normally.
                if (root instanceof AbsListView) {
                    try {
                        // Clear the recycled views so they are re-created with the new theme
                        Field recycler = AbsListView.class.getDeclaredField("mRecycler");
                        recycler.setAccessible(true);
                        Class<?> recycleBin = Class.forName("android.widget.AbsListView$RecycleBin");
                        Method clear = recycleBin.getDeclaredMethod("clear");
                        clear.setAccessible(true);
                        clear.invoke(recycler.get(root));
                    } catch (NoSuchFieldException | ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Non-ThemeAware views take the same path without setTheme, so themed descendants
                // inside a plain container are still reached.
                if (root instanceof ViewGroup) {
                    for (int j = 0, n = ((ViewGroup) root).getChildCount(); j < n; j++) {
                        setThemeRecursive(((ViewGroup) root).getChildAt(j), theme);
                    }
                }

                // The recycle bin is cleared even when the list itself is not ThemeAware.
                if (root instanceof AbsListView) {
                    try {
                        Field recycler = AbsListView.class.getDeclaredField("mRecycler");
                        recycler.setAccessible(true);
                        Class<?> recycleBin = Class.forName("android.widget.AbsListView$RecycleBin");
                        Method clear = recycleBin.getDeclaredMethod("clear");
                        clear.setAccessible(true);
                        clear.invoke(recycler.get(root));
                    } catch (NoSuchFieldException | ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
