/*
 * Lets the user pick an app-widget look, asks the launcher to pin a matching widget, and records
 * the chosen theme for that widget once the launcher reports it. applyTheme maps the style to a
 * provider class, finds its widget and sends a pin request whose callback broadcast carries the
 * style key. widgetCreatedReceiver is registered in onViewCreated and unregistered in
 * onDestroyView. It receives that broadcast with the new widget id, saves the theme and queues a
 * refresh. A nested dialog fragment shows four theme images in a pager with previous and next
 * buttons.
 */
package app.widget.theme;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.R;
import com.google.android.material.snackbar.Snackbar;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget2x2_A_Background;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget2x2_A_Transparent;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget2x2_B_Background;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget2x2_B_Transparent;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import fenvaro.lib.weather.remote_view.ui.cos_view._WidgetTutorialNavigatorView;

import app.gallery.ThemeListFragment;
import app.weather.widget.WidgetController;
import app.weather.widget.WidgetStyle;
import app.weather.widget2.BaseWidget;
import app.weather.widget2.WidgetUpdateTask;

public class AppWidgetThemeFragment extends ThemeListFragment {
    /**
     * Built once, when the class loads, from the package name of WidgetController.appContext, so
     * that context must already be set by then.
     */
    public static final String ACTION_WIDGET_CREATED = WidgetController.appContext.getPackageName() + ".ACTION_WIDGET_CREATED";
    /**
     * Handles the pin callback: the style key comes from the extra put in applyTheme, and the
     * widget id is the one the launcher adds to the intent when the widget is created.
     */
    public final BroadcastReceiver widgetCreatedReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (ACTION_WIDGET_CREATED.equals(intent.getAction())) {
                final String key = intent.getStringExtra("WeatherRemoteTheme.NAME");
                final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                // A missing id reads as -1 and a missing key as null or empty. Either case drops
                // the broadcast, and so does a key not found in STYLES_BY_KEY.
                if (!TextUtils.isEmpty(key) && appWidgetId != -1) {
                    final var style = WidgetStyle.STYLES_BY_KEY.get(key);
                    if (style != null) {
                        // The theme is saved first, so it is already stored under this id when the
                        // update task for the widget is queued.
                        BaseWidget.saveTheme(appWidgetId, style);
                        final var widget = BaseWidget.findByAppWidgetId(appWidgetId);
                        if (widget != null) {
                            WidgetController.submitTask(new WidgetUpdateTask(widget, appWidgetId, true));
                        }
                        // The broadcast can arrive while the fragment has no view; in that case
                        // only the confirmation snackbar is skipped.
                        final var view = getView();
                        if (view != null) {
                            Snackbar.make(view, view.getResources().getText(R.string.widget_created_message), Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    };
    /**
     * Bound to the main looper, so the runnable posted from applyTheme runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final WidgetStyle getCurrentTheme() {
        // Returns null, so no style is reported as the current one here; the receiver saves themes
        // per widget id instead.
        return null;
    }

    @Override
    public final void applyTheme(final WidgetStyle widgetStyle) {
        final var appWidgetManager = AppWidgetManager.getInstance(WidgetController.appContext);
        Class<? extends AppWidgetProvider> providerClass = null;
        // Categories 1 and 2 each map to one provider, and category 3 picks among four 2x2
        // providers by the exact style constant. Any other category, or a category 3 style that
        // matches none of the four, leaves providerClass null.
        switch (widgetStyle.category) {
            case 1 -> providerClass = BaseWidgetAuto.class;
            case 2 -> providerClass = BaseWidget5x2Styles.class;
            case 3 -> {
                if (widgetStyle == WidgetStyle.GRID_2X2_A_BACKGROUND)
                    providerClass = BaseWidget2x2_A_Background.class;
                else if (widgetStyle == WidgetStyle.GRID_2X2_A_TRANSPARENT)
                    providerClass = BaseWidget2x2_A_Transparent.class;
                else if (widgetStyle == WidgetStyle.GRID_2X2_B_BACKGROUND)
                    providerClass = BaseWidget2x2_B_Background.class;
                else if (widgetStyle == WidgetStyle.GRID_2X2_B_TRANSPARENT)
                    providerClass = BaseWidget2x2_B_Transparent.class;
            }
        }
        // With no matching widget the pin request is skipped, but the delayed runnable below is
        // still posted.
        final var widget = BaseWidget.findByProviderClass(providerClass);
        if (widget != null) {
            // Pinning needs API 26 or later and a launcher that supports it. Otherwise nothing is
            // requested, and no created broadcast follows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported()) {
                final var successCallback =
                        new Intent(ACTION_WIDGET_CREATED);
                // Making the intent explicit for this package lets it reach the receiver, which is
                // registered as not exported on newer versions.
                successCallback.setPackage(WidgetController.appContext.getPackageName());
                successCallback.putExtra("WeatherRemoteTheme.NAME", widgetStyle.key);
                // The request code is the action's hash, so every request shares one
                // PendingIntent. FLAG_UPDATE_CURRENT replaces its extras, so the theme of the
                // latest request is the one delivered. It is mutable, so the launcher can add the
                // new widget's id to it.
                final var successPendingIntent =
                        PendingIntent.getBroadcast(WidgetController.appContext,
                                successCallback.getAction().hashCode(),
                                successCallback,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                // No extras bundle is passed; the launcher sends successPendingIntent only once
                // the widget is actually created.
                appWidgetManager.requestPinAppWidget(widget.componentName, null, successPendingIntent);
            }
        }
        // Posted 500 ms after every call, whether or not a pin request was made.
        handler.postDelayed(new LayoutRunnable(0, this), 500L);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Guarded like the registration in onViewCreated, so the receiver is active only while the
        // view exists.
        if (getContext() != null)
            getContext().unregisterReceiver(widgetCreatedReceiver);
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final var intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_WIDGET_CREATED);
        if (getContext() != null) {
            // On API 33 and up the receiver is registered as not exported, so only broadcasts from
            // this app reach it. Older versions use the plain call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.registerReceiver(getContext(), widgetCreatedReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(widgetCreatedReceiver, intentFilter);
            }
        }
        // Stores 4 under WIDGET_THEME_VERSION on every view creation; apply writes it
        // asynchronously.
        WidgetController.appContext.getSharedPreferences("WeatherRemoteApi", Context.MODE_PRIVATE).edit().putInt("WIDGET_THEME_VERSION", 4).apply();
    }

    /**
     * Shows a pager of four theme images with a title, a page indicator and previous and next
     * buttons. It removes itself from its fragment manager when dismissed.
     */
    public static class AddWidgetDialogFragment extends DialogFragment {
        public static final int INITIAL_PAGE = 0;
        public ViewPager2 viewPager;
        public _WidgetTutorialNavigatorView navigator;
        public AppCompatTextView titleView;
        public View previousButton;
        public View nextButton;

        /**
         * Keeps the buttons and title in step with the page. At position 0 previous is hidden, and
         * at the last position (3 with four themes) next is hidden. The title comes from that
         * page's item.
         */
        public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(final int position) {
                previousButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                nextButton.setVisibility(position == themes.length - 1 ? View.GONE : View.VISIBLE);
                final var theme = themes[position];
                titleView.setText(theme.titleRes);
            }
        };

        @Override
        public final android.view.View onCreateView(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup container, @androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
            // When a dialog is present, its title bar is removed and its window background is made
            // transparent, so only the inflated layout shows.
            final var dialog = getDialog();
            if (dialog != null) {
                dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public final void onShow(final DialogInterface dialog) {
                        Log.d("e$b", "AppWidgetThemeFragment.AddWidgetDialogFragment.onShow: ");
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(final DialogInterface dialog) {
                        Log.d("e$b", "AppWidgetThemeFragment.AddWidgetDialogFragment.onDismiss: ");
                        // Remove this dialog fragment from its parent once it is dismissed
                        final Fragment fragment = AddWidgetDialogFragment.this;
                        final FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                        // commitAllowingStateLoss lets the removal go through even if the
                        // dismissal happens after the fragment state has been saved.
                        parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                    }
                });
            }
            return inflater.inflate(R.layout.add_widget_popup, container, false);
        }

        @Override
        public final void onDestroyView() {
            // viewPager is assigned in onViewCreated, so this relies on that method having run.
            viewPager.unregisterOnPageChangeCallback(pageChangeListener);
            super.onDestroyView();
        }

        @Override
        public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
            viewPager = view.findViewById(R.id.view_pager);
            navigator = view.findViewById(R.id.navigator);
            titleView = view.findViewById(R.id.title);
            previousButton = view.findViewById(R.id.button_previous);
            nextButton = view.findViewById(R.id.button_next);

            viewPager.setAdapter(new androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(@NonNull final android.view.ViewGroup parent, final int viewType) {
                    // Each page inflates add_widget_item; onBindViewHolder casts its root to
                    // AppCompatImageView.
                    return new ThemeViewHolder(android.view.LayoutInflater.from(getContext()).inflate(R.layout.add_widget_item, parent, false));
                }

                @Override
                public final void onBindViewHolder(@NonNull final androidx.recyclerview.widget.RecyclerView.ViewHolder holder, final int position) {
                    ((AppCompatImageView) holder.itemView).setImageResource(themes[position].iconRes);
                }

                @Override
                public final int getItemCount() {
                    return themes.length;
                }
            });
            navigator.setupWithViewPager(viewPager);
            viewPager.registerOnPageChangeCallback(pageChangeListener);
            // The buttons step one page back or forward. Each one is hidden at its end of the
            // pager by pageChangeListener, so from the first or last page only the step that stays
            // in range can be clicked.
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            });
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            });
            // Called directly so the buttons and title match page 0 before any page change is
            // reported.
            pageChangeListener.onPageSelected(INITIAL_PAGE);
        }

        public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
            public ThemeViewHolder(@NonNull final View itemView) {
                super(itemView);
            }
        }

        /**
         * The array order is the page order. The adapter and pageChangeListener both index it by
         * position, so its length bounds both.
         */
        public final ThemeItem[] themes = new ThemeItem[]{
                new ThemeItem(R.drawable.add_widget_stick_1, R.string.choose_theme_stick_1),
                new ThemeItem(R.drawable.add_widget_stick_2, R.string.choose_theme_stick_2),
                new ThemeItem(R.drawable.add_widget_stick_3, R.string.choose_theme_stick_3),
                new ThemeItem(R.drawable.add_widget_stick_4, R.string.choose_theme_stick_4),
        };

        public static final class ThemeItem {
            public final int iconRes;
            public final int titleRes;

            public ThemeItem(@DrawableRes final int iconRes, @StringRes final int titleRes) {
                this.iconRes = iconRes;
                this.titleRes = titleRes;
            }
        }
    }
}
