/*
 * Shows earthquake entries from the VolcanoEarthquakeManager list state in a RecyclerView, with a
 * detail panel that slides in over the list. The list observer feeds the adapter, and each holder
 * the adapter creates gets an EarthquakeItemClickRouter; a tap sets detailsShown, runs
 * slideAnimator forward and loads the item's link through detailLoader, and detailParser turns the
 * result into description text. The back callback clears detailsShown and reverses the same
 * animator. When a slide ends, the animator listener sets view visibility and back handling from
 * detailsShown. Text colours and sizes are kept in fields so that rows bound later match rows
 * already restyled by applyAccentColor.
 */
package app.jma.earthquake;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.OnBackPressedCallback;
import com.fenvaro.weather.R;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakeItemBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakePageBinding;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;

import model.AsyncLoader;
import model.QuakeItem;
import scene.BaseAlertScene;
import widget.AlertViewHolder;
import widget.AnimationController;
import widget.BaseLayerAdapter;
import widget.ItemLayoutInflater;
import widget.LifecycleHelper;

public final class EarthquakePage extends BaseAlertScene {

    public final BaseViewJmaEarthquakePageBinding binding;
    public final AnimationController slideAnimator = new AnimationController();
    public final LifecycleOwner lifecycleOwner;
    public final FragmentActivity activity;
    public final ItemLayoutInflater itemInflater;
    /**
     * Holders the adapter has bound and not yet recycled, so that applyAccentColor can restyle
     * existing rows.
     */
    public final HashSet<AlertViewHolder> boundHolders = new HashSet<>();

    /**
     * True while the detail panel is shown or sliding in. It is written before the animator starts
     * or reverses and read by the animator listener when the slide ends.
     */
    public boolean detailsShown;
    /**
     * Current row styling, applied to each row as it is bound; applyAccentColor changes these
     * values.
     */
    public int titleColor = Color.BLACK, detailColor = Color.BLACK;
    public float textScale = 1.0f;
    public final AsyncLoader<String> detailLoader = new AsyncLoader<>();

    // --- Observer for the earthquake list ---

    public final Observer<ArrayList<QuakeItem>> listObserver = new Observer<ArrayList<QuakeItem>>() {
        @Override
        public void onChanged(ArrayList<QuakeItem> items) {
            // The progress bar stays visible while the list is empty and hides once any item
            // arrives.
            binding.baseJmaProgressBar.setVisibility(items.isEmpty()? View.VISIBLE: View.GONE);
            adapter.setItems(items);
        }
    };

    // --- RecyclerView Adapter ---

    public final BaseLayerAdapter<QuakeItem> adapter = new BaseLayerAdapter<QuakeItem>() {
        @NonNull
        @Override
        public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The binding is kept on the holder so that onBindViewHolder and applyAccentColor can
            // reach the row's text views.
            BaseViewJmaEarthquakeItemBinding itemBinding = BaseViewJmaEarthquakeItemBinding.bind(itemInflater.inflate());
            AlertViewHolder holder = new AlertViewHolder(itemBinding.getRoot());
            holder.binding = itemBinding;
            // Every holder gets its own router back to this page; the router reads the tapped item
            // from holder.item, which onBindViewHolder sets.
            holder.setItemClickListener(new EarthquakeItemClickRouter(EarthquakePage.this));
            return holder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull AlertViewHolder h, int position) {
            final QuakeItem item = items.get(position);
            BaseViewJmaEarthquakeItemBinding ib = (BaseViewJmaEarthquakeItemBinding) h.binding;
            h.item = item;
            // Styling is reapplied on every bind so recycled rows pick up colours changed after
            // they were first bound.
            applyItemStyle(ib, titleColor, detailColor, textScale);
            // Titles are numbered from one, so position 0 shows as "1." followed by the title.
            ib.baseViewJmaTvTitle.setText((position + 1) + "." + item.title);
            ib.baseViewJmaTvTime.setText(QuakeItem.formatTime(item.updated));
            ib.baseViewJmaTvDes.setText(item.content);
            boundHolders.add(h);
        }

        @Override
        public void onViewRecycled(@NonNull AlertViewHolder holder) {
            boundHolders.remove(holder);
        }
    };

    /**
     * Callbacks for detailLoader: parse builds the detail text from the XML stream and onSuccess
     * shows it.
     */
    public final AsyncLoader.LoadCallbacks detailParser = new AsyncLoader.LoadCallbacks() {
        @Override public void onStart() {}

        @Override
        public String parse(InputStream stream) {
            try {
                XmlPullParser xml = Xml.newPullParser();
                xml.setInput(stream, "UTF-8");
                StringBuilder builder = null;
                String tag = null;
                boolean closed = false;
                for (int type = xml.getEventType(); type != XmlPullParser.END_DOCUMENT; type = xml.next()) {
                    switch (type) {
                        case XmlPullParser.END_TAG:
                            // Only the end tag of the element that opened the builder closes it.
                            // End tags of other names do not reach this check, and neither do end
                            // tags already consumed by nextText.
                            if (tag != null && xml.getName().equals(tag)) closed = true;
                            break;
                        case XmlPullParser.START_TAG:
                            switch (xml.getName()) {
                                case "VolcanoInfoContent":
                                case "Earthquake":
                                    // Opening a content element starts a fresh builder and
                                    // remembers the element's name for the matching end tag.
                                    tag = xml.getName();
                                    builder = new StringBuilder();
                                    break;
                                default: break;
                            }
                            // Tags before the first content element are ignored.
                            if (builder == null) break;
                            switch (xml.getName()) {
                                case "VolcanoHeadline":
                                case "VolcanoActivity":
                                case "VolcanoPrevention":
                                case "NextAdvisory":
                                case "CraterName":
                                case "Name":
                                    // Each value goes on its own line, and the first value has no
                                    // newline before it.
                                    if (!TextUtils.isEmpty(builder)) builder.append("\n");
                                    // nextText reads the element's text and leaves the parser on
                                    // that element's end tag.
                                    builder.append(xml.nextText());
                                    break;
                                case "CraterCoordinate":
                                case "Coordinate":
                                    if (!TextUtils.isEmpty(builder)) builder.append("\n");
                                    // Coordinates come from the element's first attribute, not
                                    // from its text.
                                    builder.append(xml.getAttributeValue(0));
                                    break;
                                case "Magnitude":
                                    if (!TextUtils.isEmpty(builder)) builder.append("\n");
                                    // Magnitude is written as the first attribute, a colon and
                                    // space, then the second attribute.
                                    builder.append(xml.getAttributeValue(0));
                                    builder.append(": ");
                                    builder.append(xml.getAttributeValue(1));
                                    break;
                                default: break;
                            }
                            break;
                    }
                    // stop at the end of the content element without reading further
                    if (closed) break;
                }
                // When there is no content element the result is an empty string; on any parse
                // error the exception is logged and null is returned below.
                return builder==null? "": builder.toString();
            } catch (Throwable e) {
                Log.e("d", "parseDetails: ", e);
            }
            return null;
        }

        @Override
        public void onSuccess(Object result) {
            String text = (String)result;
            // The parsed text replaces the description only when it is longer than the summary set
            // on tap. For example, a 40-character summary is kept after an empty result but gives
            // way to a 120-character parse.
            if (binding.baseViewJmaTvDes.length() < text.length())
                binding.baseViewJmaTvDes.setText(text);
        }
    };

    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Back is ignored unless the details are showing, no slide is running and the page is
            // active. The flag is cleared before reverse() so that the end listener shows the list
            // again.
            if (!detailsShown) return;
            if (slideAnimator.animator.isRunning() || !active) return;
            detailsShown = false;
            slideAnimator.animator.reverse();
        }
    };

    public final LifecycleHelper lifecycleHelper = new LifecycleHelper("_JmaVolcanoEarthquakeCardHelper") {
        @Override
        public void onCreate() {
            // Registration here is paired with removeObserver in onDestroy.
            VolcanoEarthquakeManager.instance.listState.observeForever(listObserver);
        }

        @Override
        public void onDestroy() {
            VolcanoEarthquakeManager.instance.listState.removeObserver(listObserver);
        }

        @Override
        public void onStart() {}

        @Override
        public void onResume() {}

        @Override
        public void onPause() {}

        @Override
        public void onStop() {}
    };

    // --- Initialisierung ---

    public EarthquakePage(@NonNull ViewGroup container, @NonNull LifecycleOwner lifecycle) {
        // The binding is inflated with attachToParent set to true, so the page root is already
        // added to the container.
        binding = BaseViewJmaEarthquakePageBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        lifecycleOwner = lifecycle;
        // The container's context must be a FragmentActivity; any other context fails this cast.
        activity = (FragmentActivity) container.getContext();

        setRootView(binding.getRoot());

        binding.baseJmaRecyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.VERTICAL, false));
        // layout whose views are bound as BaseViewJmaEarthquakeItemBinding
        itemInflater = new ItemLayoutInflater(R.layout.base_view_jma_earthquake_item, binding.baseJmaRecyclerView, 10);
        binding.baseJmaRecyclerView.setAdapter(adapter);
        // The lifecycle helper is attached on the main looper: directly when already on it,
        // otherwise posted there.
        if (Looper.getMainLooper()==Looper.myLooper()) lifecycleHelper.attach(lifecycleOwner);
        else new Handler(Looper.getMainLooper()).post(() -> lifecycleHelper.attach(lifecycleOwner));

        slideAnimator.addAnimation(new AnimationController.AnimationUpdateListener() {
            @Override
            public void onUpdate(float progress) {
                // At progress 0 the list stays in place, and at 1 it has moved a full root width
                // to the left. With a 1080-pixel root at progress 0.5, the list sits at -540.
                binding.baseJmaRecyclerView.setTranslationX(-(binding.getRoot().getWidth() * progress));
            }
        }, 0, 400, new AccelerateInterpolator());
        slideAnimator.addAnimation(new AnimationController.AnimationUpdateListener() {
            @Override
            public void onUpdate(float progress) {
                // The panel moves the opposite way: at progress 0 it is a full width off to the
                // right, and at 1 it sits at 0. For example, 1080 × (1 − 0.25) = 810 at progress
                // 0.25.
                binding.baseJmaDivDetails.setTranslationX(binding.getRoot().getWidth() * (1.0f-progress));
            }
        }, 200, 600, new DecelerateInterpolator());

        AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Both views are visible during a slide in either direction, and back stays
                // disabled until the slide settles.
                binding.baseJmaDivDetails.setVisibility(View.VISIBLE);
                binding.baseJmaRecyclerView.setVisibility(View.VISIBLE);
                backCallback.setEnabled(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide settles the same way as a finished one.
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When details are shown, the list is hidden and back is enabled; when they are
                // hidden, the panel is hidden and back is disabled.
                binding.baseJmaDivDetails.setVisibility(detailsShown? View.VISIBLE: View.GONE);
                binding.baseJmaRecyclerView.setVisibility(detailsShown? View.GONE: View.VISIBLE);
                backCallback.setEnabled(detailsShown);
            }
        };
        slideAnimator.animator.addListener(animatorListener);
        detailsShown = false;
    }

    @Override
    public final void registerBackHandler() {
        // The callback is bound to the activity's lifecycle; it starts disabled and is enabled by
        // the animator listener once the panel has slid in.
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
    }

    @Override
    public final void stopAnimations() {
        // end() jumps the slide to its final state and runs the end listener so visibility matches
        // detailsShown; only then is the callback removed from the dispatcher.
        slideAnimator.animator.end();
        backCallback.remove();
    }

    @Override
    public final void onPageSelected(int offsetPages) {
        // Each selection asks the shared manager to refresh, whatever the offset.
        VolcanoEarthquakeManager.instance.refresh();
    }

    @Override
    public final void applyAccentColor(@ColorInt int textColor) {
        // Rows get white titles and the given colour for time and description at scale 1. The
        // values are stored first so that rows bound later match.
        titleColor = Color.WHITE;
        detailColor = textColor;
        textScale = 1.0f;
        for (AlertViewHolder holder: boundHolders)
            applyItemStyle((BaseViewJmaEarthquakeItemBinding) holder.binding, titleColor, detailColor, textScale);
        binding.baseViewJmaTvTitle.setTextColor(Color.WHITE);
        binding.baseViewJmaTvTime.setTextColor(textColor);
        binding.baseViewJmaTvDes.setTextColor(textColor);
        // The detail header uses fixed sizes of 16, 16 and 15 dip, independent of textScale.
        binding.baseViewJmaTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        binding.baseViewJmaTvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        binding.baseViewJmaTvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.baseJmaProgressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
    }

    public static void applyItemStyle(BaseViewJmaEarthquakeItemBinding ib, int titleColor, int subColor, float scale) {
        ib.baseViewJmaTvTitle.setTextColor(titleColor);
        ib.baseViewJmaTvTime.setTextColor(subColor);
        ib.baseViewJmaTvDes.setTextColor(subColor);
        // Sizes are in dip and scaled: scale 1.0 gives 16, 15 and 15, while scale 1.5 gives 24,
        // 22.5 and 22.5.
        ib.baseViewJmaTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        ib.baseViewJmaTvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * scale);
        ib.baseViewJmaTvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * scale);
    }
}
