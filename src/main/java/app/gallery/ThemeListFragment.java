/*
 * Fills a RecyclerView with themes by category and keeps the rows in step with download events
 * while the view exists; subclasses decide how a theme is applied and which one is current. A row
 * click stores the theme in selectedTheme and then shows either a deletion confirmation dialog or
 * a popup whose rows come from menuItems. The popup's listener, the dialog's positive button and
 * the completed-download snackbar all act through this fragment's shared fields. The download
 * listener is registered in onViewCreated and removed in onDestroyView, matching the view's
 * lifetime.
 */
package app.gallery;

import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.util.DownloadManager;
import app.weather.widget.WidgetController;
import app.weather.widget.WidgetStyle;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashSet;
import com.fenvaro.weather.R;

// Lists the themes grouped by category, follows download events
// and shows a popup menu for the theme that was clicked.
public abstract class ThemeListFragment extends Fragment {

    /**
     * Set in onViewCreated; the snackbars use it as their anchor, so it is null until the view
     * exists.
     */
    public RecyclerView recyclerView;
    public final ThemeMenuAdapter themeAdapter = new ThemeMenuAdapter();
    public final DownloadStatusListener downloadListener = new DownloadStatusListener();
    public final ItemBinder themeItemBinder = new ItemBinder(this);

    /**
     * Theme of the last clicked row. MenuItemClickListener and BusyRetryListener read it, so it
     * must be assigned before the popup or dialog appears.
     */
    public WidgetStyle selectedTheme;

    /**
     * The popup, its item list and its adapter are created together on the first row click and
     * reused afterwards.
     */
    public ListPopupWindow popupMenu;
    public ArrayList<MenuItem> menuItems;
    public MenuAdapter menuAdapter;

    public ThemeListFragment() {
        super(R.layout.setting_fragment_theme_list);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters under the same lock used for registration, so download events stop reaching
        // the rows of a destroyed view.
        final HashSet<DownloadManager.DownloadCallbacks> listeners = DownloadManager.listeners;
        synchronized (listeners) {
            listeners.remove(downloadListener);
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(
            @NonNull final View view,
            @Nullable final Bundle savedInstanceState
    ) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(themeAdapter);
        final String[] categoryNames = getThemeGroupNames();
        final ArrayList<WidgetStyle>[] groups = getThemeGroups();
        final ArrayList<ContentAdapter.Item> entries = themeAdapter.items;
        // The list is rebuilt from scratch each time the view is created, so a recreated view does
        // not duplicate entries.
        entries.clear();
        // one header entry per category, followed by its themes
        for (int i = 0; i < categoryNames.length && i < groups.length; i++) {
            entries.add(new ContentAdapter.Item(categoryNames[i]));
            for (final WidgetStyle theme : groups[i]) {
                entries.add(new ContentAdapter.Item(categoryNames[i], theme));
            }
        }
        themeAdapter.notifyDataSetChanged();
        // The set ignores a second registration of the same listener.
        final HashSet<DownloadManager.DownloadCallbacks> listeners = DownloadManager.listeners;
        synchronized (listeners) {
            listeners.add(downloadListener);
        }
    }

    /**
     * The order 3, 1, 2 must match getThemeGroupNames, because onViewCreated pairs the two arrays
     * by index; a subclass overriding one should override the other.
     */
    public ArrayList<WidgetStyle>[] getThemeGroups() {
        return new ArrayList[]{
                WidgetStyle.getByCategory(3),
                WidgetStyle.getByCategory(1),
                WidgetStyle.getByCategory(2)
        };
    }

    /**
     * Same category order as getThemeGroups, so each label lands above its own group.
     */
    public String[] getThemeGroupNames() {
        return new String[]{
                WidgetStyle.getCategoryLabel(3),
                WidgetStyle.getCategoryLabel(1),
                WidgetStyle.getCategoryLabel(2)
        };
    }

    /**
     * Called by the popup's apply action and by the completed-download snackbar, both of which
     * refresh the adapter afterwards.
     */
    public abstract void applyTheme(@NonNull final WidgetStyle theme);

    @Nullable
    public abstract WidgetStyle getCurrentTheme();

    class ThemeMenuAdapter extends ContentAdapter {
        public final ThemeListFragment fragment = ThemeListFragment.this;

        @Override
        public void onItemClick(View view, WidgetStyle theme) {
            // Built lazily on the first click, when the fragment has a context to build it with.
            if (popupMenu == null) {
                popupMenu = new ListPopupWindow(getContext());
                menuItems = new ArrayList<>();
                menuAdapter = new MenuAdapter(ThemeListFragment.this);
                popupMenu.setAdapter(menuAdapter);
                popupMenu.setModal(true);
                popupMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupMenu.setOnItemClickListener(new MenuItemClickListener(ThemeListFragment.this));
            }
            // Dismissing first lets the same popup be re-anchored to the newly clicked row.
            popupMenu.dismiss();
            popupMenu.setAnchorView(view);
            menuItems.clear();
            boolean requestsConfirmation = false;
            final WidgetStyle.ThemeDownloadInfo info = theme.themeInfo;
            // A theme without download info offers only the download entry. Statuses -3 to 0 lead
            // to the delete confirmation, 1, 3 and 4 offer cancel, 2 offers download and update,
            // and any other status leaves the menu empty.
            if (info == null) {
                menuItems.add(MenuItem.ACTION_DOWNLOAD);
            } else {
                switch (info.status) {
                    case -3:
                    case -2:
                    case -1:
                    case 0: {
                        menuItems.add(MenuItem.ACTION_DELETE);
                        requestsConfirmation = true;
                        break;
                    }
                    case 1:
                    case 3:
                    case 4: {
                        menuItems.add(MenuItem.ACTION_CANCEL);
                        break;
                    }
                    case 2: {
                        menuItems.add(MenuItem.ACTION_DOWNLOAD);
                        menuItems.add(MenuItem.ACTION_UPDATE);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            // Stored before the popup or dialog is shown, because their listeners read this field
            // instead of receiving the theme.
            selectedTheme = theme;
            menuAdapter.notifyDataSetChanged();
            WidgetController.releaseCallbackOwner();
            // The confirmation dialog replaces the popup; its positive button passes selectedTheme
            // to DownloadManager.startDownload through BusyRetryListener.
            if (requestsConfirmation) {
                final String message = getString(
                        R.string.toast_confirm_deletion,
                        '"' + getString(theme.titleRes) + '"'
                );
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(message);
                builder.setCancelable(true);
                // The label appends the theme's formatted file size in parentheses; themeInfo is
                // non-null here because confirmation is only requested from inside the status
                // switch.
                builder.setPositiveButton(getString(R.string.text_delete)
                        + "("
                        + Formatter.formatFileSize(getContext(), theme.themeInfo.fileSize)
                        + ")", new BusyRetryListener(ThemeListFragment.this));
                builder.setNegativeButton(android.R.string.cancel, new NoOpClickListener());
                builder.create().show();
            } else {
                popupMenu.show();
            }
        }
    }

    /**
     * Snackbar.make throws IllegalArgumentException when it finds no suitable parent for the view;
     * that case is logged and no snackbar is shown.
     */
    public static void showBusySnackbar(final ThemeListFragment fragment) {
        try {
            final View view = fragment.recyclerView;
            Snackbar.make(
                    view,
                    view.getResources().getText(R.string.snackbar_downloader_busy),
                    Snackbar.LENGTH_SHORT
            ).show();
        } catch (IllegalArgumentException e) {
            Log.e("d", "showSnackBarDownloadBusy: ", e);
        }
    }

    /**
     * Each callback maps the theme key to an adapter position, skips keys not in the list
     * (negative position) and positions for which getItem yields no theme, and otherwise rebinds
     * that row's view holder through themeItemBinder.
     */
    private class DownloadStatusListener implements DownloadManager.DownloadCallbacks {

        @Override
        public void onDownloadUpdated(final String key) {
            final int position = themeAdapter.indexOfItem(key);
            if (position >= 0) {
                final WidgetStyle theme = themeAdapter.getItem(position);
                if (theme != null) {
                    final RecyclerView.ViewHolder vh = themeAdapter.findViewHolder(position);
                    themeItemBinder.bind(vh, theme);
                } else {
                    final ApplicationWeatherBase app = WidgetController.appContext;
                }
            }
        }

        @Override
        public void onDownloadProgress(String key) {
            final int position = themeAdapter.indexOfItem(key);
            if (position >= 0) {
                final WidgetStyle theme = themeAdapter.getItem(position);
                if (theme != null) {
                    final RecyclerView.ViewHolder vh = themeAdapter.findViewHolder(position);
                    themeItemBinder.bind(vh, theme);
                } else {
                    final ApplicationWeatherBase app = WidgetController.appContext;
                }
            }
        }

        @Override
        public void onDownloadPaused(String key) {
            final int position = themeAdapter.indexOfItem(key);
            if (position >= 0) {
                final WidgetStyle theme = themeAdapter.getItem(position);
                if (theme != null) {
                    final RecyclerView.ViewHolder vh = themeAdapter.findViewHolder(position);
                    themeItemBinder.bind(vh, theme);
                } else {
                    final ApplicationWeatherBase app = WidgetController.appContext;
                }
            }
        }

        @Override
        public void onDownloadCompleted(String key) {
            final int position = themeAdapter.indexOfItem(key);
            if (position >= 0) {
                final WidgetStyle theme = themeAdapter.getItem(position);
                if (theme != null) {
                    final RecyclerView.ViewHolder vh = themeAdapter.findViewHolder(position);
                    themeItemBinder.bind(vh, theme);
                    // The apply action captures this theme, so tapping it later applies the
                    // completed theme even if another row has been selected since.
                    try {
                        final Snackbar snackbar = Snackbar.make(
                                recyclerView,
                                getString(theme.titleRes)
                                        + " " + getString(R.string.snackbar_download_completed),
                                Snackbar.LENGTH_LONG
                        );
                        snackbar.setAction(
                                R.string.action_apply,
                                new SnackbarActionListener(ThemeListFragment.this, theme)
                        );
                        snackbar.show();
                    } catch (IllegalArgumentException e) {
                        Log.e("d", "showSnackBarDownloadCompleted: ", e);
                    }
                } else {
                    final ApplicationWeatherBase app = WidgetController.appContext;
                }
            }
        }

        @Override
        public void onDownloadFailed(int reason, String key) {
            final int position = themeAdapter.indexOfItem(key);
            if (position >= 0) {
                final WidgetStyle theme = themeAdapter.getItem(position);
                if (theme != null) {
                    final RecyclerView.ViewHolder vh = themeAdapter.findViewHolder(position);
                    themeItemBinder.bind(vh, theme);
                    // The failure reason is not used; only the title and a generic failure text
                    // are shown.
                    try {
                        Snackbar.make(
                                recyclerView,
                                getString(theme.titleRes)
                                        + " " + getString(R.string.snackbar_download_failed),
                                Snackbar.LENGTH_SHORT
                        ).show();
                    } catch (IllegalArgumentException e) {
                        Log.e("d", "showSnackBarDownloadFailed: ", e);
                    }
                    final ApplicationWeatherBase app = WidgetController.appContext;
                } else {
                    final ApplicationWeatherBase app = WidgetController.appContext;
                }
            }
        }

        /**
         * Like update, progress and pause, cancellation only rebinds the row and shows no message.
         */
        @Override
        public void onDownloadCancelled(String key) {
            final int position = themeAdapter.indexOfItem(key);
            if (position >= 0) {
                final WidgetStyle theme = themeAdapter.getItem(position);
                if (theme != null) {
                    final RecyclerView.ViewHolder vh = themeAdapter.findViewHolder(position);
                    themeItemBinder.bind(vh, theme);
                } else {
                    final ApplicationWeatherBase app = WidgetController.appContext;
                }
            }
        }

        @Override
        public void onThemeZipDeleted(String key) {
            final int position = themeAdapter.indexOfItem(key);
            if (position >= 0) {
                final WidgetStyle theme = themeAdapter.getItem(position);
                if (theme != null) {
                    final RecyclerView.ViewHolder vh = themeAdapter.findViewHolder(position);
                    themeItemBinder.bind(vh, theme);
                    // Reports the deletion with the same IllegalArgumentException guard used by
                    // the other snackbars.
                    try {
                        Snackbar.make(
                                recyclerView,
                                getString(theme.titleRes)
                                        + " " + getString(R.string.toast_theme_zip_deleted),
                                Snackbar.LENGTH_SHORT
                        ).show();
                    } catch (IllegalArgumentException e) {
                        Log.e("d", "showSnackBarThemeZipDeleted: ", e);
                    }
                } else {
                    final ApplicationWeatherBase app = WidgetController.appContext;
                }
            }
        }
    }

    /**
     * Entries of the popup menu. Each id is what MenuAdapter reports as the row id and what
     * MenuItemClickListener switches on: 1 passes the theme to startDownload, 2 takes it out of
     * the queue, 3 applies it, and 4 resets widgets and requests an update.
     */
    public final static class MenuItem {

        public final static MenuItem ACTION_DELETE = new MenuItem(
                1,
                R.string.text_delete
        );
        public final static MenuItem ACTION_CANCEL = new MenuItem(
                2,
                android.R.string.cancel
        );
        /**
         * Carries the apply label, matching id 3, which applies the theme through the fragment.
         */
        public final static MenuItem ACTION_DOWNLOAD = new MenuItem(
                3,
                R.string.action_apply
        );
        public final static MenuItem ACTION_UPDATE = new MenuItem(
                4,
                R.string.action_update
        );

        public final int id;
        @StringRes
        public final int titleRes;

        public MenuItem(int id, @StringRes int titleRes) {
            this.id = id;
            this.titleRes = titleRes;
        }
    }
}
