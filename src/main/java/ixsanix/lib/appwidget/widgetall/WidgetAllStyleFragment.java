/*
 * Shows cards for two widget kinds, an auto widget and a 5x2 widget, and applies a tapped style.
 * onClick hands the work to a single-thread executor. If a widget of that kind is already placed,
 * the executor saves the new style, refreshes all widgets and posts a toast; otherwise it asks the
 * launcher to pin one. If the pin request cannot be made, it posts a step-by-step instructions
 * dialog instead. When the host places a pinned widget, it fires a callback broadcast, and
 * pinActionReceiver stores the widget and its style. The config observer keeps both selected style
 * fields current, and getCards reads them when the cards are rebuilt.
 */
package ixsanix.lib.appwidget.widgetall;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;
import ixsanix.lib.appwidget.R;
import ixsanix.lib.appwidget.WidgetUtils;
import ixsanix.lib.appwidget.baseclass.BaseWidgetStyleFragment;
import ixsanix.lib.appwidget.database.AppWidgetConfig;
import ixsanix.lib.appwidget.database.newimp.AppWidgetConfigDataBaseImp;
import ixsanix.lib.appwidget.widgetauto.WidgetAuto;
import ixsanix.lib.appwidget.widgetauto.WidgetAutoImp;
import ixsanix.lib.appwidget.widgetstyle5x2.WidgetStyle5x2;
import ixsanix.lib.appwidget.widgetstyle5x2.WidgetStyle5x2ConfigFragment;
import ixsanix.lib.appwidget.widgetstyle5x2.WidgetStyle5x2Imp;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class WidgetAllStyleFragment extends BaseWidgetStyleFragment implements BaseWidgetStyleFragment.Cards.OnClickListener {

    /**
     * Subclasses supply the provider class for the auto widget; it becomes the pin target, and
     * returning null hides the auto cards.
     */
    public abstract <T extends WidgetAutoImp> Class<T> getClassWidgetAuto();

    public boolean hideWidgetAuto() {
        return getClassWidgetAuto() == null;
    }

    /**
     * Same contract as the auto widget's provider class, for the 5x2 widget: it is the pin target,
     * and null hides the 5x2 cards.
     */
    public abstract <T extends WidgetStyle5x2Imp> Class<T> getClassWidgetStyle5x2();

    public boolean hideWidgetStyle5x2() {
        return getClassWidgetStyle5x2() == null;
    }

    /**
     * Style id of the placed auto widget, copied from the latest config list. It stays -1 when no
     * config matches, so no auto card is marked selected.
     */
    public int selectedWidgetAuto = -1;
    public int selectedWidgetStyle5x2 = -1;
    /**
     * Bound to the main looper so the executor thread can post the toast and dialog runnables to
     * the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreate and shut down and nulled in onDestroy; onClick skips all work while it
     * is null.
     */
    public ThreadPoolExecutor executor;
    /**
     * Key under which the tapped style id rides on the pin callback intent back to
     * pinActionReceiver.
     */
    public static final String EXTRA_STYLE_ID = "fenvaro.widget.extra.EXTRA_STYLE_ID";


    /**
     * Built from the application's package name on each call, so the callback intent and the
     * receiver filter always use the same string.
     */
    public static String ACTION_PIN_WIDGET_AUTO() {
        return CowWeatherAppWidgetLib.getApplication().getPackageName() + ".widget.action.ACTION_PIN_WIDGET_AUTO";
    }

    public static String ACTION_PIN_WIDGET_STYLE_5X2() {
        return CowWeatherAppWidgetLib.getApplication().getPackageName() + ".widget.action.ACTION_PIN_WIDGET_STYLE_5X2";
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One filter holds both pin actions so a single receiver serves both widget kinds.
        // RECEIVER_NOT_EXPORTED accepts only this app's broadcasts, which is why the callback
        // intents set their package.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PIN_WIDGET_AUTO());
        intentFilter.addAction(ACTION_PIN_WIDGET_STYLE_5X2());
        if (getActivity() != null)
            ContextCompat.registerReceiver(getActivity(), pinActionReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDetach() {
        if (getActivity() != null)
            getActivity().unregisterReceiver(pinActionReceiver);
        super.onDetach();
    }

    /**
     * Receives the pin callback. It saves the new widget id as that kind's record, stores the
     * style carried in EXTRA_STYLE_ID, then refreshes every widget.
     */
    public BroadcastReceiver pinActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The compare is exact and case-sensitive, so only the manufacturer string "HUAWEI"
            // skips all handling.
            if (Build.MANUFACTURER.equals("HUAWEI")) {
                return;
            }
            if (intent != null && intent.getAction() != null) {
                // A broadcast without a widget id yields -1 and is ignored, so nothing is saved.
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                if (appWidgetId != -1) {
                    Log.d(TAG, "pinActionReceiver.onReceive:appWidgetId=" + appWidgetId);
                    String action = intent.getAction();
                    if (ACTION_PIN_WIDGET_AUTO().equals(action)) {
                        WidgetAuto.saveAppWidgetRecord(appWidgetId);
                        int styleId = intent.getIntExtra(EXTRA_STYLE_ID, -1);
                        WidgetAuto.saveStyle(styleId);
                        CowWeatherAppWidgetLib.notifyAllWidget();
                    } else if (ACTION_PIN_WIDGET_STYLE_5X2().equals(action)) {
                        WidgetStyle5x2.saveAppWidgetRecord(appWidgetId);
                        int styleId = intent.getIntExtra(EXTRA_STYLE_ID, -1);
                        WidgetStyle5x2.saveStyle(styleId);
                        CowWeatherAppWidgetLib.notifyAllWidget();
                    }
                }
            }
        }
    };


    /**
     * Returns true only when requestPinAppWidget accepted the request; that means the launcher
     * will prompt, not that the user agreed. Meizu, Xiaomi or Sony devices, API levels below 26
     * (O), or hosts without pin support all return false, and onClick then shows the instructions
     * dialog.
     */
    private boolean requestPin_WIDGET_AUTO(int styleId) {
        Log.d(TAG, "requestPin_WIDGET_AUTO:MANUFACTURER=" + Build.MANUFACTURER);
        // Both sides are lowercased, so "XIAOMI", "xiaomi" and "Xiaomi" all match.
        if (Build.MANUFACTURER.toLowerCase().equals("Meizu".toLowerCase())) {
            return false;
        }
        if (Build.MANUFACTURER.toLowerCase().equals("Xiaomi".toLowerCase())) {
            return false;
        }
        if (Build.MANUFACTURER.toLowerCase().equals("Sony".toLowerCase())) {
            return false;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(CowWeatherAppWidgetLib.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && BaseWidgetStyleFragment.isRequestPinAppWidgetSupported()
        ) {
            Intent successCallback = new Intent(ACTION_PIN_WIDGET_AUTO());
            // The explicit package lets the non-exported receiver registered in onAttach receive
            // the callback.
            successCallback.setPackage(CowWeatherAppWidgetLib.getApplication().getPackageName());
            successCallback.putExtra(EXTRA_STYLE_ID, styleId);
            Class clazz = getClassWidgetAuto();
            // The host adds EXTRA_APPWIDGET_ID to the mutable callback broadcast only when the
            // user accepts the pin. pinActionReceiver depends on that extra to store the new widget.
            // Request code 0 with FLAG_UPDATE_CURRENT means repeated requests for the same action
            // share one PendingIntent, so the most recent styleId replaces the earlier one.
            return appWidgetManager.requestPinAppWidget(new ComponentName(CowWeatherAppWidgetLib.getApplication(),
                    clazz), null,
                    PendingIntent.getBroadcast(
                            CowWeatherAppWidgetLib.getApplication(),
                            0,
                            successCallback,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        }
        return false;
    }

    /**
     * Same flow as requestPin_WIDGET_AUTO, aimed at the 5x2 provider. It also uses request code 0,
     * but its different action keeps its PendingIntent separate from the auto one.
     */
    private boolean requestPin_WIDGET_STYLE_5X2(int styleId) {
        if (Build.MANUFACTURER.toLowerCase().equals("Meizu".toLowerCase())) {
            return false;
        }
        if (Build.MANUFACTURER.toLowerCase().equals("Xiaomi".toLowerCase())) {
            return false;
        }
        if (Build.MANUFACTURER.toLowerCase().equals("Sony".toLowerCase())) {
            return false;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(CowWeatherAppWidgetLib.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && BaseWidgetStyleFragment.isRequestPinAppWidgetSupported()
        ) {
            Intent successCallback = new Intent(ACTION_PIN_WIDGET_STYLE_5X2());
            successCallback.setPackage(CowWeatherAppWidgetLib.getApplication().getPackageName());
            successCallback.putExtra(EXTRA_STYLE_ID, styleId);
            Class clazz = getClassWidgetStyle5x2();
            return appWidgetManager.requestPinAppWidget(new ComponentName(CowWeatherAppWidgetLib.getApplication(),
                    clazz), null,
                    PendingIntent.getBroadcast(
                            CowWeatherAppWidgetLib.getApplication(),
                            0,
                            successCallback,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single worker with an unbounded queue, combined with the execute override below, keeps
        // at most one task running and one waiting. Example: taps A, B and C in quick succession;
        // A runs, B is queued, C's arrival clears B, so C runs after A.
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()) {
            @Override
            public void execute(Runnable command) {
                // Drop pending tasks so only the latest request runs
                getQueue().clear();
                super.execute(command);
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // Each emission recomputes both selections from scratch.
        AppWidgetConfigDataBaseImp.queryAppWidgetConfig()
                .observe(getViewLifecycleOwner(), new Observer<List<AppWidgetConfig>>() {
                    @Override
                    public void onChanged(List<AppWidgetConfig> appWidgetConfigs) {
                        if (appWidgetConfigs == null) {
                            return;
                        }
                        // The previous values are kept so setNewData runs only when a selection
                        // actually changed, not on every identical emission.
                        int last5x2 = selectedWidgetStyle5x2;
                        int lastAuto = selectedWidgetAuto;
                        selectedWidgetAuto = -1;
                        selectedWidgetStyle5x2 = -1;
                        // If several configs share a component name, the last one in the list
                        // wins; a kind with no match stays at -1.
                        for (AppWidgetConfig appWidgetConfig : appWidgetConfigs) {
                            if (WidgetStyle5x2.getWidgetComponentName().equals(appWidgetConfig.componentName)) {
                                selectedWidgetStyle5x2 = appWidgetConfig.style;
                            }
                            if (WidgetAuto.getWidgetComponentName().equals(appWidgetConfig.componentName)) {
                                selectedWidgetAuto = appWidgetConfig.style;
                            }
                        }
                        if (last5x2 != selectedWidgetStyle5x2
                                || lastAuto != selectedWidgetAuto) {
                            setNewData();
                        }
                    }
                });
        // Marks the new-widget notice as read once the view exists.
        setRead();
    }

    @Override
    public void onDestroy() {
        // shutdown lets a running task finish but accepts no new ones. Nulling the field makes
        // later taps do nothing, and the handler drops any pending toast or dialog.
        executor.shutdown();
        executor = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setRead() {
        CowWeatherAppWidgetLib.setReadNewWidget();
    }

    /**
     * Removing every pending callback first means only the latest message shows; a pending dialog
     * is cancelled too. The 16 ms post moves the toast from the executor thread onto the main
     * thread.
     */
    private void showApplySuc() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(showApplySucRunnable, 16);
    }


    /**
     * Ignores a null component and, when no city exists, only shows a toast. The config lookup,
     * the save and the pin request run on the executor, off the main thread. Tapping the style
     * already applied returns silently, with no toast.
     */
    @Override
    public void onClick(final String componentName, final int styleId) {
        if (componentName == null) {
            return;
        }
        if (!CowWeatherAppWidgetLib.getCowDataStreamCallback().isHasCity()) {
            Toast.makeText(getContext(), R.string.co_no_cities, Toast.LENGTH_SHORT).show();
            return;
        }
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A component name that matches neither widget falls through and does nothing.
                    if (WidgetAuto.getWidgetComponentName().equals(componentName)) {
                        AppWidgetConfig appWidgetConfig = WidgetAuto.getAppWidgetConfig();
                        if (appWidgetConfig != null) {
                            if (appWidgetConfig.style == styleId) {
                                return;
                            }
                            WidgetAuto.saveStyle(styleId);
                            CowWeatherAppWidgetLib.notifyAllWidget();
                            showApplySuc();
                        } else {
                            if (!requestPin_WIDGET_AUTO(styleId)) {
                                showTur();
                            }
                        }
                    } else if (WidgetStyle5x2.getWidgetComponentName().equals(componentName)) {
                        AppWidgetConfig appWidgetConfig = WidgetStyle5x2.getAppWidgetConfig();
                        if (appWidgetConfig != null) {
                            if (appWidgetConfig.style == styleId) {
                                return;
                            }
                            WidgetStyle5x2.saveStyle(styleId);
                            CowWeatherAppWidgetLib.notifyAllWidget();
                            showApplySuc();
                        } else {
                            if (!requestPin_WIDGET_STYLE_5X2(styleId)) {
                                showTur();
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Order is: the auto title card (style -1, cardType 0), then the auto style cards with ids 0
     * and 2, then the 5x2 cards. Each group appears only when its provider class is non-null.
     */
    @Override
    public List<Cards> getCards() {
        List<Cards> data = new ArrayList<>();
        {//AUTO
            if (!hideWidgetAuto()) {
                {
                    Cards cards = new Cards(WidgetAuto.getWidgetComponentName(), -1);
                    cards.cardType = 0;
                    cards.titleSrc = R.string.co_widget_auto;
                    data.add(cards);
                }
                {
                    Cards cards1 = new Cards(WidgetAuto.getWidgetComponentName(), 0);
                    cards1.cardType = 1;
                    cards1.imageSrc = R.drawable.co_widget_auto_01;
                    cards1.text = getString(R.string.co_widget_auto);
                    // Stored style 0 or 1 both highlight this card. Example: selectedWidgetAuto =
                    // 1 marks cards1 selected and cards2 not.
                    cards1.selected = selectedWidgetAuto == 0 || selectedWidgetAuto == 1;
                    cards1.onClickListener = this;
                    cards1.version = 0;
                    data.add(cards1);
                }
                {
                    Cards cards2 = new Cards(WidgetAuto.getWidgetComponentName(), 2);
                    cards2.cardType = 1;
                    cards2.imageSrc = R.drawable.co_widget_auto_03;
                    cards2.selected = selectedWidgetAuto == 2;
                    cards2.text = getString(R.string.co_widget_auto);
                    cards2.onClickListener = this;
                    cards2.version = 0;
                    data.add(cards2);
                }
            }
        }
        {//5x2
            if (!hideWidgetStyle5x2()) {
                // The 5x2 cards are built from the current 5x2 selection, with this fragment as
                // their click listener.
                data.addAll(WidgetStyle5x2ConfigFragment.getWidgetStyle5x2Cards(getResources(), selectedWidgetStyle5x2, this));
            }
        }
        return data;
    }


    /**
     * Same post pattern as showApplySuc; it replaces any pending toast with the dialog.
     */
    private void showTur() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(showTurRunnable, 16);
    }

    /**
     * Shows the instructions dialog through a fade transaction on the activity's fragment manager,
     * tagged with AddWidgetDialogFragment.TAG.
     */
    public Runnable showTurRunnable = new Runnable() {
        @Override
        public void run() {
            // Work of a tap that ends after this screen is gone shows nothing.
            if (getActivity() == null) return;
            AddWidgetDialogFragment addWidgetDialogFragment = new AddWidgetDialogFragment();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            addWidgetDialogFragment.show(transaction, AddWidgetDialogFragment.TAG);
        }
    };

    /**
     * Skipped when the fragment is detached, because the toast needs the activity as context.
     */
    public Runnable showApplySucRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null) return;
            Toast.makeText(getActivity(), R.string.co_apply_success, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Dialog that pages through images and captions describing how to add a widget by hand, with
     * arrow buttons and one indicator dot per step.
     */
    public static class AddWidgetDialogFragment extends DialogFragment {
        public static final String TAG = AddWidgetDialogFragment.class.getSimpleName();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A title-less window with a transparent background leaves only the inflated layout
            // visible.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

            View rootView = inflater.inflate(R.layout.co_dialog_widget_add, container, false);

            // In right-to-left locales the two arrow images swap, so the previous arrow still
            // points backward.
            boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            AppCompatImageButton btn_previous = rootView.findViewById(R.id.btn_previous);
            btn_previous.setImageResource(isRTL ? R.drawable.co_widgets_btn02 : R.drawable.co_widgets_btn01);
            AppCompatImageButton btn_next = rootView.findViewById(R.id.btn_next);
            btn_next.setImageResource(isRTL ? R.drawable.co_widgets_btn01 : R.drawable.co_widgets_btn02);

            final LinearLayout mTabLayout = rootView.findViewById(R.id.TabLayout);
            // Adds one 8 dp square dot to the tab row for each entry in steps.
            for (int i = 0; i < steps.length; i++) {
                ImageView pointIg = (ImageView) LayoutInflater.from(CowWeatherAppWidgetLib.getApplication()).inflate(R.layout.co_page_dialog_widget_add, mTabLayout, false);
                if (i == 0) {
                    pointIg.setImageResource(R.drawable.co_icon_widgets_point_on);
                } else {
                    pointIg.setImageResource(R.drawable.co_icon_widgets_point_on);
                }
                ViewGroup.LayoutParams layoutParams = pointIg.getLayoutParams();
                layoutParams.height = DisplayUtil.dip2px(CowWeatherAppWidgetLib.getApplication(), 8);
                layoutParams.width = DisplayUtil.dip2px(CowWeatherAppWidgetLib.getApplication(), 8);
                pointIg.setLayoutParams(layoutParams);
                mTabLayout.addView(pointIg);
            }

            final TextView tv_step = rootView.findViewById(R.id.tv_step);
            final PageRecyclerView mPageRecyclerView = rootView.findViewById(R.id.PageRecyclerView);
            // Each settled page sets the caption, hides previous on the first page and next on the
            // last, and highlights only the dot at that index. Example with four steps at position
            // 3: next hidden, previous shown, dot 3 on.
            mPageRecyclerView.setOnScrollToPositionListener(new PageRecyclerView.OnScrollToPositionListener() {
                @Override
                public void onScrollToPosition(int position) {
                    tv_step.setText(steps[position].stepResource);

                    if (position == 0) {
                        btn_previous.setVisibility(View.INVISIBLE);
                    } else {
                        btn_previous.setVisibility(View.VISIBLE);
                    }
                    if (position == steps.length - 1) {
                        btn_next.setVisibility(View.INVISIBLE);
                    } else {
                        btn_next.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < mTabLayout.getChildCount(); i++) {
                        if (position == i) {
                            ((ImageView) mTabLayout.getChildAt(i)).setImageResource(R.drawable.co_icon_widgets_point_on);
                        } else {
                            ((ImageView) mTabLayout.getChildAt(i)).setImageResource(R.drawable.co_icon_widgets_point);
                        }
                    }
                }

                @Override
                public void onScrolling(int position, float positionOffset) {

                }
            });
            // One full-size image page per step; the item count comes from steps.length.
            mPageRecyclerView.setAdapter(new RecyclerView.Adapter() {
                @Override
                public int getItemCount() {
                    return steps.length;
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    WidgetUtils.setViewImageResource(getContext(), ((ImageView) holder.itemView), steps[position].igResource);
                }

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // The item is a bare ImageView, so an empty anonymous ViewHolder wraps it. It
                    // is padded 8 dp left and right and 5 dp top and bottom.
                    ImageView imageView = new ImageView(CowWeatherAppWidgetLib.getApplication());
                    imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setPadding(DisplayUtil.dip2px(CowWeatherAppWidgetLib.getApplication(), 8), DisplayUtil.dip2px(CowWeatherAppWidgetLib.getApplication(), 5), DisplayUtil.dip2px(CowWeatherAppWidgetLib.getApplication(), 8), DisplayUtil.dip2px(CowWeatherAppWidgetLib.getApplication(), 5));
                    return new RecyclerView.ViewHolder(imageView) {
                    };
                }
            });

            btn_previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves one page back from the current position reported by the pager.
                    mPageRecyclerView.scrollToPosition(mPageRecyclerView.getCurrentPosition() - 1);
                }
            });
            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves one page forward from the current position reported by the pager.
                    mPageRecyclerView.scrollToPosition(mPageRecyclerView.getCurrentPosition() + 1);
                }
            });
            // Previous starts hidden to match the opening page, before any scroll callback runs.
            btn_previous.setVisibility(View.INVISIBLE);
            mPageRecyclerView.scrollToPosition(0);
            mPageRecyclerView.setSpeedVerySlow();
            return rootView;
        }


        /**
         * The array order sets the page order, and its length sets both the page count and the dot
         * count.
         */
        public Step[] steps = {
                new Step(
                        R.mipmap.co_icon_widgets_step01,
                        R.string.co_add_wg_step1),
                new Step(
                        R.mipmap.co_icon_widgets_step02,
                        R.string.co_add_wg_step2),
                new Step(
                        R.mipmap.co_icon_widgets_step03,
                        R.string.co_add_wg_step3),
                new Step(
                        R.mipmap.co_icon_widgets_step04,
                        R.string.co_add_wg_step4)
        };

        /**
         * Pairs a page image resource with its caption string resource.
         */
        public class Step {
            public int igResource;
            public int stepResource;

            public Step(int igResource, int step) {
                this.igResource = igResource;
                this.stepResource = step;
            }
        }

    }


}
