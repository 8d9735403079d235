/*
 * Shows a centered list of three fixed radar providers and switches the host's radar web view to
 * the one tapped. The caller sets host, and selectedId to mark the current row, before the view is
 * created. onCreateView then adds the provider entries and copies them into the adapter. A tap
 * reads the provider id stored on the holder at bind time and compares it with the web view's
 * current provider. Only if the id differs does it store the new id, give the web view a new
 * RadarLayerController and reload it. The dialog is then dismissed unless ClickGuard.protect()
 * dropped the tap.
 */
package app.radar2;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ClickGuard;
import com.fenvaro.weather.R;
import widget.AlertViewHolder;
import widget.BaseLayerAdapter;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewWindyRadarMapWidgetLayerBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewWindyRadarMapWidgetLayerDialogBinding;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import java.util.ArrayList;

public class ProviderPickerDialog extends DialogFragment {

    public BaseViewWindyRadarMapWidgetLayerDialogBinding dialogBinding;

    /**
     * An immutable row: id is compared with selectedId and with the web view's provider, iconRes
     * is a drawable resource and name is the shown label.
     */
    public static final class ProviderItem {
        public final int id;
        public final String name;
        public final int iconRes;

        public ProviderItem(int id,int iconRes,String name) {
            this.id = id;
            this.name = name;
            this.iconRes = iconRes;
        }
    }

    /**
     * Supplies the web view through its webView field. When it is null, onCreateView dismisses the
     * dialog at once.
     */
    public _RadarWebView.ProviderSelectCallback host;

    public final ArrayList<ProviderPickerDialog.ProviderItem> providers = new ArrayList<>();

    /**
     * Starts at 0, which matches none of the ids 1 to 3, so no row is marked unless the caller
     * sets it.
     */
    public int selectedId;

    public final BaseLayerAdapter<ProviderItem> adapter = new BaseLayerAdapter<ProviderItem>() {

        @Override
        public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewWindyRadarMapWidgetLayerBinding binding = BaseViewWindyRadarMapWidgetLayerBinding.inflate(
                    LayoutInflater.from(getContext()),
                    parent,
                    false
            );
            AlertViewHolder mHolder = new AlertViewHolder(binding.getRoot());
            mHolder.binding = binding;
            // All holders share itemClickListener. It is declared after adapter but is set by the
            // time rows are laid out.
            mHolder.setItemClickListener(itemClickListener);
            return mHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull AlertViewHolder viewHolder, int position) {
            BaseViewWindyRadarMapWidgetLayerBinding binding = (BaseViewWindyRadarMapWidgetLayerBinding) viewHolder.binding;
            ProviderItem bean = items.get(position);
            viewHolder.item = bean;
            binding.baseRadarMapTvLayer.setText(bean.name);
            // Both visibilities are set because a recycled holder would otherwise keep a check
            // mark from an earlier row.
            binding.baseRadarMapIvSelect.setVisibility(
                    bean.id == selectedId ? View.VISIBLE : View.GONE
            );
            binding.baseRadarMapIvLayer.setImageResource(bean.iconRes);

        }
    };

    public final AlertViewHolder.ItemClickListener itemClickListener = new AlertViewHolder.ItemClickListener() {

        @Override
        public void onItemClick(AlertViewHolder myViewHolderData) {
            if (ClickGuard.protect()) {
                return;
            }

            if (host!=null) {
                // The cast holds because onBindViewHolder stores only ProviderItem objects in
                // item.
                int clicked = ((ProviderPickerDialog.ProviderItem) myViewHolderData.item).id;
                _RadarWebView webView = host.webView;
                // Picking the provider already in use skips the reload and only dismisses.
                if(clicked != _RadarWebView.getProvider(webView)) {
                    _RadarWebView.setProvider(webView,clicked);
                    // A new controller starts with an empty layer list and loaded false, so layers
                    // gathered for the old provider are not carried over.
                    webView.layerController = new RadarLayerController(webView);
                    // The reload comes after both the provider and the controller have been
                    // replaced, so the new page load starts with both already in place.
                    webView.reload();
                }
            }

            dismiss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.RadarLayerDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a host there is nothing to change, so dismiss() runs and no view is
        // returned.
        if(host ==null) {
            dismiss();
            return null;
        }
        dialogBinding = BaseViewWindyRadarMapWidgetLayerDialogBinding.inflate(inflater, container, false);
        dialogBinding.baseRadarMapRvLayers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        dialogBinding.baseRadarMapRvLayers.setAdapter(adapter);
        // Ids 1, 2 and 3 are the values written through _RadarWebView.setProvider when a row is
        // picked.
        providers.add(new ProviderItem(1,R.drawable.base_radar_ic_msn,"MSN"));
        providers.add(new ProviderItem(2,R.drawable.base_radar_ic_windy,"Windy"));
        providers.add(new ProviderItem(3,R.drawable.base_radar_ic_goweather,"GoWeatherRadar"));
        // Clearing first keeps earlier adapter rows from being listed twice.
        ArrayList<ProviderItem> items = adapter.items;
        items.clear();
        if (!providers.isEmpty()) {
            items.addAll(providers);
        }
        adapter.notifyDataSetChanged();

        // A tap on the root outside the rows dismisses the dialog without changing the provider.
        dialogBinding.getRoot().setOnClickListener(
                v -> dismiss()
        );
        return dialogBinding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        final float widthScale = 0.8f;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width is 80% of the screen's pixel width, truncated to whole pixels, so 720 px gives
        // 576. Height wraps the content.
        int width = (int) (dm.widthPixels * widthScale);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
