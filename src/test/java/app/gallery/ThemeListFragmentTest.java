/*
 * Drives the notification and app-widget theme fragments inside a bare FragmentActivity and reads
 * their RecyclerView and adapter fields directly. The list is not attached to a real window, so
 * each test calls layout to measure it and place its children at 1080 by 1920 before looking up
 * view holders. Layout is called again after every scroll or looper idle. The second test adds a
 * download listener to the shared static list under its lock and removes it in finally, so it
 * cannot catch callbacks meant for later tests.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.updates.DataTestApp;
import app.weather.util.DownloadManager;
import app.weather.widget.WidgetStyle;
import app.widget.theme.AppWidgetThemeFragment;
import app.widget.theme.NotificationThemeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The notification theme list: a header, then the themes; a tap on a theme applies and marks it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class ThemeListFragmentTest {

    @Test
    public void tappedThemeIsAppliedAndMarked() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        NotificationThemeFragment fragment = new NotificationThemeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.recyclerView;
        layout(list);

        // getItem returns null at position 0, so a count above two means at least two real themes
        // follow it.
        assertNull(fragment.themeAdapter.getItem(0));
        int count = fragment.themeAdapter.getItemCount();
        assertTrue(count > 2);
        WidgetStyle last = fragment.themeAdapter.getItem(count - 1);
        // A built-in theme has no download, so a tap applies it at once.
        assertNull(last.themeInfo);
        // The last cell may lie below the 1920-pixel viewport, so the list is scrolled and laid
        // out again first; otherwise findViewHolderForAdapterPosition returns null for it.
        list.scrollToPosition(count - 1);
        layout(list);
        RecyclerView.ViewHolder cell = list.findViewHolderForAdapterPosition(count - 1);
        cell.itemView.performClick();
        assertSame(last, fragment.getCurrentTheme());
        // Idling runs any update the adapter posted to the main looper, and the fresh layout lets
        // the cell's mark view show the newly current theme.
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(count - 1).itemView.findViewById(com.fenvaro.weather.R.id.mark).getVisibility());
    }

    @Test
    public void confirmingAThemeNotDownloadedQueuesItsDownload() {
        // A one-slot array carries the key out, since the anonymous listener can only capture
        // effectively final locals.
        String[] requested = new String[1];
        DownloadManager.DownloadCallbacks listener = new DownloadManager.DownloadCallbacks() {
            @Override
            public void onDownloadRequested(String key) {
                requested[0] = key;
            }
        };
        synchronized (DownloadManager.listeners) {
            DownloadManager.listeners.add(listener);
        }
        try {
            FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
            AppWidgetThemeFragment fragment = new AppWidgetThemeFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            RecyclerView list = fragment.recyclerView;
            int position = fragment.themeAdapter.indexOfItem(WidgetStyle.SUMMER.key);
            list.scrollToPosition(position);
            layout(list);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(WidgetStyle.SUMMER.key, requested[0]);
        } finally {
            synchronized (DownloadManager.listeners) {
                DownloadManager.listeners.remove(listener);
            }
        }
    }

    /**
     * EXACTLY specs at a fixed phone-sized frame make RecyclerView create and place child views
     * without any window.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
