/*
 * Shows the first two entries of the shared quake list in two fixed item views, with a progress
 * bar while that list is empty. The lifecycle helper subscribes dataObserver to
 * VolcanoEarthquakeManager's listState on start and removes it on stop, so the card only takes
 * updates while started. Selecting the page asks the manager to refresh, and each successful load
 * then reaches the card through the observer.
 */
package app.jma.earthquake;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakeCardBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakeItemBinding;

import model.QuakeItem;
import widget.LifecycleHelper;
import scene.BaseAlertScene;

import java.util.ArrayList;

public final class EarthquakeCardView extends BaseAlertScene {

    public final LifecycleOwner lifecycleOwner;
    public final BaseViewJmaEarthquakeCardBinding binding;

    public EarthquakeCardView(ViewGroup container, LifecycleOwner lifecycleOwner) {
        // Inflating with attachToParent true adds the card's root to the container.
        binding = BaseViewJmaEarthquakeCardBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        this.lifecycleOwner = lifecycleOwner;
        setRootView(binding.getRoot());
        // Field initializers run before this constructor body, so lifecycleHelper already exists
        // here; attaching is done on the main thread, and a construction off that thread defers it
        // with a post.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleHelper.attach(lifecycleOwner);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycleHelper.attach(EarthquakeCardView.this.lifecycleOwner);
                }
            });
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // The manager ignores this call while a load is running or while its data is under two
        // hours old.
        VolcanoEarthquakeManager.instance.refresh();
    }

    /**
     * The title is always white whatever the color; time and description take the color, at fixed
     * sizes of 16 and 15 dip.
     */
    public static void applyItemColor(BaseViewJmaEarthquakeItemBinding binding, int color) {
        binding.baseViewJmaTvTitle.setTextColor(Color.WHITE);
        binding.baseViewJmaTvTime.setTextColor(color);
        binding.baseViewJmaTvDes.setTextColor(color);
        binding.baseViewJmaTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        binding.baseViewJmaTvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.baseViewJmaTvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    }

    @Override
    public final void applyAccentColor(int color) {
        applyItemColor(binding.baseViewJmaEarthquakeItem0, color);
        applyItemColor(binding.baseViewJmaEarthquakeItem1, color);
        // The progress bar tint stays white rather than following the accent color.
        binding.baseJmaProgressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
    }

    /**
     * Shows the entry at index in the given row, numbered from one, so index 1 with title "X"
     * shows "2.X"; an index past the end or a null entry hides the row with GONE, so with one
     * entry only the first row stays.
     */
    public static void bindItem(EarthquakeCardView scene, ArrayList<QuakeItem> items, int index, BaseViewJmaEarthquakeItemBinding binding) {
        if (items.size() > index) {
            QuakeItem item = items.get(index);
            if (item != null) {
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.baseViewJmaTvTitle.setText(index + 1 + "." + item.title);
                binding.baseViewJmaTvTime.setText(QuakeItem.formatTime(item.updated));
                binding.baseViewJmaTvDes.setText(item.content);
                return;
            }
        }
        binding.getRoot().setVisibility(View.GONE);
    }

    public final Observer dataObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            ArrayList<QuakeItem> data = (ArrayList<QuakeItem>) o;
            // The manager starts with an empty list, so the spinner shows until the first
            // non-empty list arrives, and both rows are hidden meanwhile.
            binding.baseJmaProgressBar.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            bindItem(EarthquakeCardView.this, data, 0, binding.baseViewJmaEarthquakeItem0);
            bindItem(EarthquakeCardView.this, data, 1, binding.baseViewJmaEarthquakeItem1);
        }
    };

    public final LifecycleHelper lifecycleHelper = new LifecycleHelper("_JmaVolcanoEarthquakeCardHelper") {
        @Override public void onCreate() {}

        @Override
        public void onStart() {
            // observeForever is not bound to any lifecycle, so the removal in onStop is what stops
            // updates and releases this card from the shared LiveData.
            VolcanoEarthquakeManager.instance.listState.observeForever(dataObserver);
        }

        @Override public void onResume() {}

        @Override public void onPause() {}

        @Override
        public void onStop() {
            VolcanoEarthquakeManager.instance.listState.removeObserver(dataObserver);
        }

        @Override public void onDestroy() {}
    };

    @Override
    public final void registerBackHandler() {}

    @Override
    public final void stopAnimations() {}
}
