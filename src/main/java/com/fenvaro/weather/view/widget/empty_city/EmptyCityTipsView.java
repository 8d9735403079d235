/*
 * A FrameLayout that inflates the empty-city tips layout and wires its behaviour only while
 * attached to a window. On attach it sets click handlers on the location-search and
 * more-hot-cities texts, starts CityLoader on a new thread and observes the repository's
 * locating-status LiveData through a TipsObserver. On detach it cancels any pending location
 * request and removes that observer. Its fields are public, so the handlers, loader and observer
 * built with this view can reach them. The nested HotCityAdapter renders a list of CityItem rows
 * and routes a tapped row's city through ClickRouter.
 */
package com.fenvaro.weather.view.widget.empty_city;

import app.ui.CityLoader;
import app.ui.ClickHandler;
import app.ui.ClickHandler2;
import app.ui.ClickRouter;
import app.ui.TipsObserver;
import app.ui.swatch.CardHelper;
import app.updates.WeatherRepository;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.weather.R;

import com.fenvaro.weather.view.databinding.BaseCpEmptyCityHotItemBinding;
import com.fenvaro.weather.view.databinding.BaseCpEmptyCityTipsViewBinding;

import model.CityItem;

import java.util.ArrayList;

public class EmptyCityTipsView extends FrameLayout {


    public final BaseCpEmptyCityTipsViewBinding binding;
    public long lastRequestTime = 0;
    public WeatherRepository.CityLocationRequest pendingRequest;
    public EmptyCityClickListener clickListener;
    private TipsObserver tipsObserver;

    public EmptyCityTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout as this FrameLayout's child, so the binding's
        // root is already in the view tree.
        binding = BaseCpEmptyCityTipsViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // These run on every attach, so a view that is detached and attached again gets fresh
        // handlers and starts another loader thread.
        binding.tvTipsLocationSearch.setOnClickListener(new ClickHandler(0, this));
        binding.tvTipsHotCityMore.setOnClickListener(new ClickHandler2(0, this));
        new Thread(new CityLoader(this)).start();
        tipsObserver = new TipsObserver(this);
        // The context must be a FragmentActivity: it serves as the lifecycle owner, and any other
        // context makes this cast throw.
        WeatherRepository.LocatingStatus.liveData.observe(((FragmentActivity) getContext()), tipsObserver);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // pendingRequest is not cleared here, so a later detach calls cancel on the same request
        // again.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // Nulling the field after removal makes a second detach skip the removal.
        if (tipsObserver != null) {
            WeatherRepository.LocatingStatus.liveData.removeObserver(tipsObserver);
            tipsObserver = null;
        }
    }

    public void setEmptyCityClickListener(EmptyCityClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Declares no methods; EmptyCityRequestListener casts the stored instance to
     * EmptyCityTipsCallback to report results.
     */
    public interface EmptyCityClickListener {
    }

    public static final class HotCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public CityClickListener clickListener;

        public static final class HotCityViewHolder extends RecyclerView.ViewHolder {

            public BaseCpEmptyCityHotItemBinding binding;

            public HotCityViewHolder(View itemView) {
                super(itemView);
            }

        }

        /**
         * Raw list whose elements onBindViewHolder casts to CityItem, so any other element type
         * fails at bind time.
         */
        public ArrayList cities;


        // Item count
        @Override
        public final int getItemCount() {
            // A null list counts as zero rows, so the adapter can be attached before cities are
            // set.
            return cities == null ? 0 : cities.size();
        }

        // Binds a hot city to its row
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseCpEmptyCityHotItemBinding binding = ((HotCityViewHolder) holder).binding;
            CityItem city = (CityItem) cities.get(position);
            binding.tvCityName.setText(city.name);
            // TextUtils.equals is also true when both are null, so a repeated region is shown
            // once. For example, adminArea "Ontario" with country "Canada" shows "Ontario/Canada".
            if (TextUtils.equals(city.adminArea, city.country)) {
                binding.tvCityMoreInfo.setText(city.adminArea);
            } else {
                binding.tvCityMoreInfo.setText(city.adminArea + "/" + city.country);
            }
            // A new ClickRouter is created on every bind, carrying this row's city, so a recycled
            // row routes the city it currently shows.
            binding.getRoot().setOnClickListener(new ClickRouter(this, 0, city));
        }

        // Creates a row holder
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because the RecyclerView attaches row views itself.
            View view = CardHelper.inflateLayout(parent, R.layout.base_cp_empty_city_hot_item, parent, false);
            HotCityViewHolder holder = new HotCityViewHolder(view);
            // The binding is built once per holder, so onBindViewHolder only sets text and the
            // listener.
            holder.binding = BaseCpEmptyCityHotItemBinding.bind(view);
            return holder;
        }
    }


}
