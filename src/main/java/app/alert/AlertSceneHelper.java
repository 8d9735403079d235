/*
 * Drives an alert page that lists weather alerts and nearby earthquakes, and slides over to a
 * detail panel for one entry. onPageSelected rebuilds the shared alertItems list from the page's
 * data, and the adapter renders it. A row tap, or a page with a single entry, calls showAlert or
 * showEarthquake; these fill the detail views and set detailsVisible. One AnimationController
 * moves the list out and the details in, and its listener sets the final visibilities and enables
 * the back callback only while details are shown. Back reverses the slide, but registerBackHandler
 * must run first for back presses to reach that callback.
 */
package app.alert;

import widget.AlertViewHolder;
import widget.AnimationController;
import widget.ItemLayoutInflater;

import scene.BaseAlertScene;

import app.util.ClickGuard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewAlertPageBinding;

import androidx.activity.OnBackPressedCallback;

import app.updates.WeatherData;
import model.AlertItem;
import model.Earthquake;

import app.util2.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class AlertSceneHelper extends BaseAlertScene {

    public final FragmentActivity activity;
    public final BackPressedCallback backCallback;
    public final EarthquakeDetailsPanel earthquakePanel;

    public final AlertListAdapter listAdapter;
    public final BaseViewAlertPageBinding binding;
    /**
     * True once a detail view is chosen. It is set before the slide starts and cleared by back
     * before the slide reverses, so the animator listener reads the target state when the
     * animation ends.
     */
    public boolean detailsVisible;
    /**
     * Colour for list row titles and detail key labels; valueColor colours row descriptions and
     * detail values.
     */
    public int keyColor;
    public int valueColor;
    /**
     * Multiplier on every dp text size; applyAccentColor resets it to 1.
     */
    public float textScale;
    /**
     * Formats alert start and end times; onPageSelected switches its time zone for each page.
     */
    public final SimpleDateFormat timeFormat;
    /**
     * Mixed AlertItem and Earthquake entries backing the adapter, rebuilt on each page selection.
     */
    public final ArrayList<Object> alertItems;
    public final ItemLayoutInflater itemViewFactory;
    public final AnimationController slideAnimator;

    /**
     * Back handler for the detail view. It is created disabled and is enabled only by the animator
     * listener, when a slide ends with details showing.
     */
    public final class BackPressedCallback extends OnBackPressedCallback {
        BackPressedCallback() {
            super(false);
        }

        @Override
        public final void handleOnBackPressed() {
            AlertSceneHelper helper = AlertSceneHelper.this;
            if (helper.detailsVisible) {
                AnimationController controller = helper.slideAnimator;
                // Back is ignored mid-animation or when inactive. Clearing detailsVisible first
                // makes onAnimationEnd hide the details once the reverse finishes.
                if (!controller.animator.isRunning() && helper.active) {
                    helper.detailsVisible = false;
                    controller.animator.reverse();
                }
            }
        }
    }

    /**
     * Adapter over alertItems whose rows show a title and a one-line description for either entry
     * type.
     */
    public final class AlertListAdapter extends RecyclerView.Adapter {

        public final AlertSceneHelper helper;

        AlertListAdapter() {
            this.helper = AlertSceneHelper.this;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AlertViewHolder alertHolder = (AlertViewHolder) holder;
            // Stores the bound entry on the holder so the click listener can read it back at tap
            // time.
            alertHolder.item = alertItems.get(position);

            View tvTitle = alertHolder.findView(R.id.alert_rv_item_tv_title);
            TextView tv = (AppCompatTextView) tvTitle;
            TextView tvDesc = (AppCompatTextView) alertHolder.findView(R.id.alert_rv_item_tv_desc);
            Object item = alertHolder.item;
            if (item instanceof AlertItem) {
                AlertItem alertItem = (AlertItem) item;
                tv.setText(alertItem.title);
                String summary = alertItem.summary;
                // An alert falls back to its full text when its summary is null or empty; an
                // earthquake shows its place instead.
                tvDesc.setText(TextUtils.isEmpty(summary) ? alertItem.text : summary);
            } else if (item instanceof Earthquake) {
                Earthquake eq = (Earthquake) item;
                tv.setText(eq.title);
                tvDesc.setText(eq.place);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // Each holder gets one listener that resolves the entry from the holder when tapped,
            // so rebinding a recycled holder needs no new listener.
            View view = helper.itemViewFactory.inflate();
            AlertViewHolder alertholder = new AlertViewHolder(view);
            alertholder.setItemClickListener(new AlertItemClickListener(this));
            View tvTitle = alertholder.findView(R.id.alert_rv_item_tv_title);
            TextView tv = (AppCompatTextView) tvTitle;
            TextView tvDesc = (AppCompatTextView) alertholder.findView(R.id.alert_rv_item_tv_desc);
            // Sizes are in dp, so they ignore the system font scale. Size
            // and colours are read once, when the holder is created.
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, helper.textScale * 13);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, helper.textScale * 15);
            tv.setTextColor(keyColor);
            tvDesc.setTextColor(valueColor);

            // Divider colour in ARGB: white at alpha 0x4D, about 30% opaque.
            alertholder.findView(R.id.alert_rv_item_div_divider).setBackgroundColor(0x4DFFFFFF);
            return alertholder;
        }

        @Override
        public final int getItemCount() {
            // Reads the same outer list that onBindViewHolder indexes.
            return helper.alertItems.size();
        }
    }

    /**
     * Requires the parent's context to be a FragmentActivity and throws IllegalArgumentException
     * otherwise. The page layout is inflated and attached to parent.
     */
    public AlertSceneHelper(final ViewGroup parent, LifecycleOwner lifecycle) {
        super();
        // The adapter and back callback are created before the layout because the list setup and
        // the animator listener below use them.
        textScale = 1f;
        slideAnimator = new AnimationController();
        detailsVisible = false;
        backCallback = new BackPressedCallback();
        alertItems = new ArrayList<>();
        listAdapter = new AlertListAdapter();
        if (!(parent.getContext() instanceof FragmentActivity)) {
            throw new IllegalArgumentException("_AlertSceneHelper:parent.getContext()必须是FragmentActivity，实际=" + parent.getContext());
        } else {
            activity = (FragmentActivity) parent.getContext();
            LayoutInflater inflater = activity.getLayoutInflater();
            binding = BaseViewAlertPageBinding.inflate(inflater, parent, true);
            setRootView(binding.getRoot());
            // With no item animator, notifyDataSetChanged redraws rows without change animations.
            binding.baseAlertRecyclerView.setItemAnimator(null);
            binding.baseAlertRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            itemViewFactory = new ItemLayoutInflater(R.layout.alert_rv_item, binding.baseAlertRecyclerView, 1);
            binding.baseAlertRecyclerView.setAdapter(listAdapter);
            // The pattern is the configured date pattern, a space, then 24-hour or 12-hour time.
            // Locale.US keeps the AM/PM marker in English, for example "3:05 PM" after the date.
            StringBuilder patternBuilder = new StringBuilder("" + AppConfig.datePattern()).append(" ");
            String pattern = patternBuilder.append(AppConfig.is24HourFormat() ? "HH:mm" : "h:mm a").toString();
            timeFormat = new SimpleDateFormat(pattern, Locale.US);
            // Phase one moves the list and the no-data text left by the detail panel's width; with
            // a width of 1080 at f = 0.5, both sit at -540.
            slideAnimator.addAnimation(new AnimationController.AnimationUpdateListener() {
                @Override
                public final void onUpdate(float f) {
                    binding.baseAlertRecyclerView.setTranslationX(-binding.baseAlertDivDetails.getWidth() * f);
                    binding.baseAlertTvNoData.setTranslationX(-binding.baseAlertDivDetails.getWidth() * f);
                }
            }, 0, 400, new AccelerateInterpolator());
            // Phase two spans 200 to 600, overlapping phase one, and brings the details in from
            // the right. With a width of 1080, the panel is at 1080 when f = 0 and at 0 when f =
            // 1.
            slideAnimator.addAnimation(new AnimationController.AnimationUpdateListener() {
                @Override
                public final void onUpdate(float f) {
                    binding.baseAlertDivDetails.setTranslationX(binding.baseAlertDivDetails.getWidth() * (1.0F - f));
                }
            }, 200, 600, new DecelerateInterpolator());

            AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                // All three views are made visible so both sides can be seen sliding, and back
                // stays disabled until the motion ends.
                @Override
                public final void onAnimationStart(Animator animation) {
                    binding.baseAlertDivDetails.setVisibility(View.VISIBLE);
                    binding.baseAlertRecyclerView.setVisibility(View.VISIBLE);
                    binding.baseAlertTvNoData.setVisibility(View.VISIBLE);
                    backCallback.setEnabled(false);
                }

                // The final state follows detailsVisible: either the details are shown, or the
                // list and the no-data text are. Back is enabled only while the details are up.
                @Override
                public final void onAnimationEnd(Animator animation) {
                    binding.baseAlertDivDetails.setVisibility(detailsVisible ? View.VISIBLE : View.GONE);
                    binding.baseAlertRecyclerView.setVisibility(detailsVisible ? View.GONE : View.VISIBLE);
                    binding.baseAlertTvNoData.setVisibility(detailsVisible ? View.GONE : View.VISIBLE);
                    backCallback.setEnabled(detailsVisible);
                }

                @Override
                public final void onAnimationCancel(Animator animation) {
                    // A cancelled slide settles into the same final state as a finished one.
                    onAnimationEnd(animation);
                }
            };
            slideAnimator.animator.addListener(animatorListenerAdapter);
            detailsVisible = false;
            earthquakePanel = new EarthquakeDetailsPanel(binding.baseAlertDivDetailsEarthquake, lifecycle);
        }
    }

    @Override
    public final void registerBackHandler() {
        // Registering with the activity as lifecycle owner ties the callback to the activity's
        // lifecycle; it still does nothing until enabled.
        ComponentActivity owner = activity;
        owner.getOnBackPressedDispatcher().addCallback(owner, backCallback);
    }

    @Override
    public final void stopAnimations() {
        // end() jumps to the final values and fires onAnimationEnd, so the visibilities settle
        // before the callback is detached.
        slideAnimator.animator.end();
        backCallback.remove();
    }

    //更新列表
    @Override
    public final void onPageSelected(int id) {
        //根据id获取预警数据
        WeatherData alertGroup = ClickGuard.instance.getAlertGroup(id);
        // Times are shown in the location's own zone, or in the device zone when the page has no
        // data.
        if (alertGroup != null) {
            timeFormat.setTimeZone(alertGroup.getLocation().timeZone);
        } else {
            timeFormat.setTimeZone(TimeZone.getDefault());
        }
        //获取预警数据
        alertItems.clear();
        // With no data the list stays empty and the no-data message is shown below.
        ArrayList<AlertItem> dayAlertList = alertGroup == null ? null : alertGroup.getAlertItems();
        if (dayAlertList != null) {
            alertItems.addAll(dayAlertList);
        }
        //获取地震数据
        ArrayList<Earthquake> earthquakeAlertList = alertGroup == null ? null : alertGroup.getEarthquakes();
        if (earthquakeAlertList != null) {
            long l = System.currentTimeMillis();

            for (Earthquake earthquake : earthquakeAlertList) {
                // A quake is kept only if distanceTo is under 700000, its magnitude is at least
                // 4.5, and it happened within the last 86400000 ms (24 h). A 4.4 quake, or one 25
                // hours old, is dropped.
                if (earthquake.distanceTo(alertGroup.getLocation()) < (double) 700000 && earthquake.magnitude >= 4.5 && l < 86400000L + earthquake.time) {
                    alertItems.add(earthquake);
                }
            }
        }

        // The refresh runs before the counts below, which read alertItems through the adapter.
        listAdapter.notifyDataSetChanged();
        if (listAdapter.getItemCount() == 0) {
            binding.baseAlertTvNoData.setText(R.string.str_alert_empty_data);
        } else {
            binding.baseAlertTvNoData.setText(null);
        }
        //如果只有一条数据，直接显示
        if (listAdapter.getItemCount() == 1) {
            // The single entry opens without the slide animation, so the page starts on its
            // details.
            Object o = alertItems.get(0);
            if (o instanceof AlertItem) {
                showAlert((AlertItem) o, false);
            } else if (o instanceof Earthquake) {
                showEarthquake((Earthquake) o, false);
            }
        }

        // The earthquake panel refreshes for the same page id after the list is rebuilt.
        earthquakePanel.update(id);
    }

    @Override
    public final void applyAccentColor(int color) {

        // Value text gets -1, which is opaque white in ARGB. The accent colour goes to the key
        // labels and to the list row titles.
        this.valueColor = -1;
        this.keyColor = color;
        this.textScale = 1.0f;
        binding.baseAlertDetailsTvTitle.setTextColor(valueColor);
        binding.baseAlertTvNoData.setTextColor(valueColor);
        binding.baseAlertDetailsTvKeyArea.setTextColor(keyColor);
        binding.baseAlertDetailsTvKeyStart.setTextColor(keyColor);
        binding.baseAlertDetailsTvKeyEnd.setTextColor(keyColor);
        binding.baseAlertDetailsTvKeySummary.setTextColor(keyColor);
        binding.baseAlertDetailsTvKeySource.setTextColor(keyColor);
        binding.baseAlertDetailsTvKeyText.setTextColor(keyColor);

        binding.baseAlertDetailsTvValueArea.setTextColor(valueColor);
        binding.baseAlertDetailsTvValueStart.setTextColor(valueColor);
        binding.baseAlertDetailsTvValueEnd.setTextColor(valueColor);
        binding.baseAlertDetailsTvValueSummary.setTextColor(valueColor);
        binding.baseAlertDetailsTvValueSource.setTextColor(valueColor);
        binding.baseAlertDetailsTvValueText.setTextColor(valueColor);

        // The title, no-data text, summary rows and text rows use 15 dp; the area, start, end and
        // source rows use 13 dp. Every size is multiplied by textScale.
        binding.baseAlertDetailsTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        binding.baseAlertTvNoData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        binding.baseAlertDetailsTvKeyArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        binding.baseAlertDetailsTvKeyStart.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        binding.baseAlertDetailsTvKeySource.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        binding.baseAlertDetailsTvKeyEnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);

        binding.baseAlertDetailsTvValueArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        binding.baseAlertDetailsTvValueStart.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        binding.baseAlertDetailsTvValueEnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        binding.baseAlertDetailsTvValueSource.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        binding.baseAlertDetailsTvKeySummary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        binding.baseAlertDetailsTvKeyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        binding.baseAlertDetailsTvValueSummary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        binding.baseAlertDetailsTvValueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);

        earthquakePanel.applyStyle(color);
    }

    /**
     * Shows the earthquake panel in place of the alert panel. With showAnimating it slides in;
     * otherwise it jumps straight to the final layout.
     */
    public final void showEarthquake(Earthquake earthquake, boolean showAnimating) {

        // Set before starting so the animator listener finishes on the details.
        detailsVisible = true;
        BaseViewAlertPageBinding pageBinding = binding;
        pageBinding.baseAlertDivDetailsEarthquake.setVisibility(View.VISIBLE);
        pageBinding.baseAlertDivDetailsAlert.setVisibility(View.GONE);
        earthquakePanel.setEarthquake(earthquake);
        // Stops any list fling before the list is moved away.
        pageBinding.baseAlertRecyclerView.stopScroll();
        if (showAnimating) {
            slideAnimator.animator.start();
        } else {
            // Without animation, the final layout from onAnimationEnd is applied directly, with
            // the panel at translation 0.
            binding.baseAlertDivDetails.setTranslationX(0f);
            binding.baseAlertDivDetails.setVisibility(detailsVisible ? View.VISIBLE : View.GONE);
            binding.baseAlertRecyclerView.setVisibility(detailsVisible ? View.GONE : View.VISIBLE);
            binding.baseAlertTvNoData.setVisibility(detailsVisible ? View.GONE : View.VISIBLE);
            backCallback.setEnabled(false);
        }
    }

    /**
     * Fills the alert detail views from alertItem and hides each key and value pair whose value is
     * empty.
     */
    public final void showAlert(AlertItem alertItem, boolean showAnimating) {
        detailsVisible = true;
        BaseViewAlertPageBinding pageBinding = binding;
        pageBinding.baseAlertDivDetailsAlert.setVisibility(View.VISIBLE);
        pageBinding.baseAlertDivDetailsEarthquake.setVisibility(View.GONE);

        ApplicationWeatherBase application = ClickGuard.application;
        pageBinding.baseAlertDetailsTvTitle.setText(alertItem.title);
        pageBinding.baseAlertDetailsTvValueArea.setText(alertItem.area);
        TextView textView = pageBinding.baseAlertDetailsTvValueStart;
        long startTime = alertItem.startTime;
        SimpleDateFormat simpleDateFormat = timeFormat;
        Date date = new Date(startTime);
        // A start time of 0 gives null text, which hides the Start row below.
        String formatted = startTime == 0 ? null : simpleDateFormat.format(date);
        textView.setText(formatted);

        pageBinding.baseAlertDetailsTvValueEnd.setText(alertItem.endTime == 0 ? null : timeFormat.format(new Date(alertItem.endTime)));
        pageBinding.baseAlertDetailsTvValueSource.setText(alertItem.source);
        pageBinding.baseAlertDetailsTvValueSummary.setText(alertItem.summary);
        pageBinding.baseAlertDetailsTvValueText.setText(alertItem.text);
        // Each pair is shown only if its value text is non-empty after setText, so null and empty
        // fields hide both the key and the value.
        if (pageBinding.baseAlertDetailsTvValueArea.getText().length() != 0) {
            pageBinding.baseAlertDetailsTvKeyArea.setVisibility(View.VISIBLE);
            pageBinding.baseAlertDetailsTvValueArea.setVisibility(View.VISIBLE);
        } else {
            pageBinding.baseAlertDetailsTvKeyArea.setVisibility(View.GONE);
            pageBinding.baseAlertDetailsTvValueArea.setVisibility(View.GONE);
        }

        if (pageBinding.baseAlertDetailsTvValueStart.getText().length() != 0) {
            pageBinding.baseAlertDetailsTvKeyStart.setVisibility(View.VISIBLE);
            pageBinding.baseAlertDetailsTvValueStart.setVisibility(View.VISIBLE);
        } else {
            pageBinding.baseAlertDetailsTvKeyStart.setVisibility(View.GONE);
            pageBinding.baseAlertDetailsTvValueStart.setVisibility(View.GONE);
        }

        if (pageBinding.baseAlertDetailsTvValueEnd.getText().length() != 0) {
            pageBinding.baseAlertDetailsTvKeyEnd.setVisibility(View.VISIBLE);
            pageBinding.baseAlertDetailsTvValueEnd.setVisibility(View.VISIBLE);
        } else {
            pageBinding.baseAlertDetailsTvKeyEnd.setVisibility(View.GONE);
            pageBinding.baseAlertDetailsTvValueEnd.setVisibility(View.GONE);
        }

        if (pageBinding.baseAlertDetailsTvValueSource.getText().length() != 0) {
            pageBinding.baseAlertDetailsTvKeySource.setVisibility(View.VISIBLE);
            pageBinding.baseAlertDetailsTvValueSource.setVisibility(View.VISIBLE);
        } else {
            pageBinding.baseAlertDetailsTvKeySource.setVisibility(View.GONE);
            pageBinding.baseAlertDetailsTvValueSource.setVisibility(View.GONE);
        }

        if (pageBinding.baseAlertDetailsTvValueSummary.getText().length() != 0) {
            pageBinding.baseAlertDetailsTvKeySummary.setVisibility(View.VISIBLE);
            pageBinding.baseAlertDetailsTvValueSummary.setVisibility(View.VISIBLE);
        } else {
            pageBinding.baseAlertDetailsTvKeySummary.setVisibility(View.GONE);
            pageBinding.baseAlertDetailsTvValueSummary.setVisibility(View.GONE);
        }

        if (pageBinding.baseAlertDetailsTvValueText.getText().length() != 0) {
            pageBinding.baseAlertDetailsTvKeyText.setVisibility(View.VISIBLE);
            pageBinding.baseAlertDetailsTvValueText.setVisibility(View.VISIBLE);
        } else {
            pageBinding.baseAlertDetailsTvKeyText.setVisibility(View.GONE);
            pageBinding.baseAlertDetailsTvValueText.setVisibility(View.GONE);
        }
        pageBinding.baseAlertRecyclerView.stopScroll();
        // Resets the long text to its top so the previous alert's scroll position does not carry
        // over.
        pageBinding.baseAlertDetailsTvValueTextNestedScrollView.scrollTo(0, 0);
        // Uses the same animated-or-immediate split as showEarthquake.
        if (showAnimating) {
            slideAnimator.animator.start();
        } else {
            binding.baseAlertDivDetails.setTranslationX(0f);
            binding.baseAlertDivDetails.setVisibility(detailsVisible ? View.VISIBLE : View.GONE);
            binding.baseAlertRecyclerView.setVisibility(detailsVisible ? View.GONE : View.VISIBLE);
            binding.baseAlertTvNoData.setVisibility(detailsVisible ? View.GONE : View.VISIBLE);
            backCallback.setEnabled(false);
        }
    }

}
