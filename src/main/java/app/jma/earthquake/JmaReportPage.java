/*
 * Lists every quake item in a RecyclerView and, when a row is tapped, slides the list out and a
 * details panel in; back slides them the other way. showingDetails and animationController's
 * animator are shared by the click listener, the back callback and the animator listener: each
 * move first checks the animator is idle, then sets the flag, then runs or reverses it. The
 * lifecycle helper subscribes to the manager's list and resumes the panel's web view on start,
 * undoing both on stop. registerBackHandler adds the back callback and stopAnimations ends the
 * animation and removes it.
 */
package app.jma.earthquake;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.OnBackPressedCallback;
import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakeItemBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaReportPageBinding;

import model.QuakeItem;
import widget.AlertViewHolder;
import widget.AnimationController;
import widget.BaseLayerAdapter;
import widget.ItemLayoutInflater;
import widget.LifecycleHelper;
import scene.BaseAlertScene;

import java.util.ArrayList;
import java.util.HashSet;

public final class JmaReportPage extends BaseAlertScene {

    public final ItemLayoutInflater itemInflater;
    public final LifecycleOwner lifecycle;
    public final FragmentActivity activity;

    public final BaseViewJmaReportPageBinding binding;

    public final AnimationController animationController = new AnimationController();

    /**
     * Holders currently bound, so applyAccentColor can restyle visible rows without rebinding;
     * bind adds, recycle removes, and the set keeps one entry when a holder is bound again.
     */
    public final HashSet<AlertViewHolder> boundHolders = new HashSet<>();
    public boolean showingDetails;
    /**
     * Kept so rows bound after a color change are styled the same as those restyled in
     * applyAccentColor.
     */
    public int titleColor = Color.BLACK, subColor = Color.BLACK;
    public float textScale = 1;

    /**
     * Scale multiplies the base sizes: 1.2 gives a 19.2 dip title and 18 dip time and description.
     */
    public static void applyItemStyle(BaseViewJmaEarthquakeItemBinding binding, int titleColor, int subColor, float scale) {
        binding.baseViewJmaTvTitle.setTextColor(titleColor);
        binding.baseViewJmaTvTime.setTextColor(subColor);
        binding.baseViewJmaTvDes.setTextColor(subColor);
        binding.baseViewJmaTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        binding.baseViewJmaTvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * scale);
        binding.baseViewJmaTvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * scale);
    }

    public final Observer dataObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            ArrayList<QuakeItem> data = (ArrayList<QuakeItem>) o;
            // An empty list shows the spinner; any list, empty or not, is handed to the adapter.
            binding.baseJmaProgressBar.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.setData(data);
        }
    };

    public final BaseLayerAdapter<QuakeItem> adapter = new BaseLayerAdapter<QuakeItem>() {

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewJmaEarthquakeItemBinding binding = BaseViewJmaEarthquakeItemBinding.bind(itemInflater.inflate());
            AlertViewHolder holder = new AlertViewHolder(binding.getRoot());
            holder.binding = binding;
            // Each holder gets its own listener tied to this page, so taps reach this page's
            // state.
            holder.setItemClickListener(new ItemDetailsClickListener(JmaReportPage.this));
            return holder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(AlertViewHolder holder, int position) {
            QuakeItem item = items.get(position);
            BaseViewJmaEarthquakeItemBinding binding = (BaseViewJmaEarthquakeItemBinding) holder.binding;
            holder.item = item;
            applyItemStyle(binding, titleColor, subColor, textScale);
            // Positions are numbered from one, so position 0 with title "X" reads "1.X"; the
            // description is hidden in this list.
            binding.baseViewJmaTvTitle.setText(position + 1 + "." + item.title);
            binding.baseViewJmaTvTime.setText(QuakeItem.formatTime(item.updated));
            binding.baseViewJmaTvDes.setVisibility(View.GONE);
            boundHolders.add(holder);
        }

        @Override
        public void onViewRecycled(AlertViewHolder holder) {
            boundHolders.remove(holder);
        }
    };

    @Override
    public final void applyAccentColor(int color) {
        // Titles turn white, secondary text takes the accent and scale goes back to 1.
        titleColor = Color.WHITE;
        subColor = color;
        textScale = 1;
        for (AlertViewHolder holder : boundHolders) {
            applyItemStyle((BaseViewJmaEarthquakeItemBinding) holder.binding, titleColor, subColor, textScale);
        }
        binding.baseJmaProgressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
    }

    public JmaReportPage(ViewGroup container, LifecycleOwner lifecycle) {
        binding = BaseViewJmaReportPageBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        this.lifecycle = lifecycle;
        // The container's context must be a FragmentActivity, or this cast throws
        // ClassCastException.
        this.activity = (FragmentActivity) container.getContext();
        setRootView(binding.getRoot());
        binding.baseJmaRecyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.VERTICAL, false));
        this.itemInflater = new ItemLayoutInflater(R.layout.base_view_jma_earthquake_item, binding.baseJmaRecyclerView, 10);
        binding.baseJmaRecyclerView.setAdapter(adapter);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleHelper.attach(lifecycle);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycleHelper.attach(JmaReportPage.this.lifecycle);
                }
            });
        }
        // As value goes from 0 to 1 the list moves left by the full root width; with width 1080
        // and value 0.5 it sits at -540.
        animationController.addAnimation(new AnimationController.AnimationUpdateListener() {
            @Override
            public void onUpdate(float value) {
                binding.baseJmaRecyclerView.setTranslationX(-binding.getRoot().getWidth() * value);
            }
        }, 0, 400, new AccelerateInterpolator());
        // The details panel starts one width to the right and reaches 0 at value 1; with width
        // 1080 and value 0.5 it sits at 540, so both views move left together.
        animationController.addAnimation(new AnimationController.AnimationUpdateListener() {
            @Override
            public void onUpdate(float value) {
                binding.baseJmaDivDetails.setTranslationX((1f - value) * binding.getRoot().getWidth());
            }
        }, 200, 600, new DecelerateInterpolator());
        // During the animation both views are visible so both can slide, and back is disabled; at
        // the end only the side matching showingDetails stays visible and back is enabled only
        // while details show.
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.baseJmaDivDetails.setVisibility(View.VISIBLE);
                binding.baseJmaRecyclerView.setVisibility(View.VISIBLE);
                backCallback.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.baseJmaDivDetails.setVisibility(showingDetails ? View.VISIBLE : View.GONE);
                binding.baseJmaRecyclerView.setVisibility(showingDetails ? View.GONE : View.VISIBLE);
                backCallback.setEnabled(showingDetails);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel settles visibility and the back state the same way a normal end does.
                onAnimationEnd(animation);
            }
        };
        animationController.animator.addListener(listener);
        // The page starts on the list, with the back callback disabled.
        showingDetails = false;
    }

    @Override
    public final void registerBackHandler() {
        // The callback is tied to the activity's lifecycle; its enabled state is driven by the
        // animator listener.
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
    }

    @Override
    public final void stopAnimations() {
        // end jumps to the final values and fires the end listener; the callback removed here
        // needs registerBackHandler again before back works.
        animationController.animator.end();
        backCallback.remove();
    }

    @Override
    public final void onPageSelected(int position) {
        VolcanoEarthquakeManager.instance.refresh();
    }

    public final LifecycleHelper lifecycleHelper = new LifecycleHelper("_JmaReportPageHelper") {
        @Override public void onCreate() {}

        @Override
        public void onStart() {
            // The details web view is resumed and paused together with the data subscription.
            binding.baseJmaDivDetails.resumeWebView();
            VolcanoEarthquakeManager.instance.listState.observeForever(dataObserver);
        }

        @Override public void onResume() {}

        @Override public void onPause() {}

        @Override
        public void onStop() {
            binding.baseJmaDivDetails.pauseWebView();
            VolcanoEarthquakeManager.instance.listState.removeObserver(dataObserver);
        }

        @Override public void onDestroy() {}
    };

    /**
     * Starts disabled, so back does nothing until a details animation ends with the panel shown.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Back closes the details panel once the page is active and idle
            if (showingDetails && !animationController.animator.isRunning() && JmaReportPage.this.active) {
                // The flag is cleared before reversing so the end listener hides the panel and
                // shows the list again.
                showingDetails = false;
                animationController.animator.reverse();
            }
        }
    };
}
