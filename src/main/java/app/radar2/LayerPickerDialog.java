/*
 * Shows a centered list dialog from which the user picks one radar layer. The caller fills layers
 * and sets selectedLayer and listener before the dialog creates its view. onCreateView then copies
 * layers into the adapter and scrolls to the row whose key equals selectedLayer. Every row holder
 * shares one click listener, which reads the LayerItem stored on the holder during binding, hands
 * it to listener and dismisses the dialog.
 */
package app.radar2;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import widget.AlertViewHolder;
import widget.BaseLayerAdapter;

import com.bumptech.glide.Glide;
import com.fenvaro.weather.R;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewWindyRadarMapWidgetLayerBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewWindyRadarMapWidgetLayerDialogBinding;

import java.util.ArrayList;

/** Dialog for picking a radar layer. */
public class LayerPickerDialog extends DialogFragment {

    /**
     * Set in onCreateView, and left null when that method dismisses early for missing input.
     */
    public BaseViewWindyRadarMapWidgetLayerDialogBinding dialogBinding;

    /**
     * Called once for each tap that ClickGuard lets through, before the dialog is dismissed.
     */
    public interface LayerSelectListener {

        void onLayerSelected(LayerItem layer);
    }

    public LayerSelectListener listener;

    /**
     * Read only in onCreateView, where rows are copied from here into adapter.items, so changes
     * made afterwards do not show until the view is created again.
     */
    public final ArrayList<LayerItem> layers = new ArrayList<>();

    /**
     * Compared with LayerItem.key using equals, so the check mark shows on rows with exactly this
     * key and on none when no key matches.
     */
    public String selectedLayer;

    public final BaseLayerAdapter<LayerItem> adapter = new BaseLayerAdapter<LayerItem>() {

        @Override
        public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewWindyRadarMapWidgetLayerBinding binding = BaseViewWindyRadarMapWidgetLayerBinding.inflate(
                    LayoutInflater.from(getContext()),
                    parent,
                    false
            );
            AlertViewHolder mHolder = new AlertViewHolder(binding.getRoot());
            mHolder.binding = binding;
            // itemClickListener is initialized after adapter, but holders are only created once
            // the list is laid out, and by then the field already holds its value.
            mHolder.setItemClickListener(itemClickListener);
            return mHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull AlertViewHolder viewHolder, int position) {
            BaseViewWindyRadarMapWidgetLayerBinding binding = (BaseViewWindyRadarMapWidgetLayerBinding) viewHolder.binding;
            LayerItem bean = items.get(position);
            // Storing the bound item on the holder is what tells the shared click listener which
            // layer was tapped.
            viewHolder.item = bean;
            binding.baseRadarMapTvLayer.setText(bean.label);
            // Visibility is set both ways because holders are reused, and a row that once showed
            // the check mark would otherwise keep it.
            binding.baseRadarMapIvSelect.setVisibility(
                    bean.key.equals(selectedLayer) ? View.VISIBLE : View.GONE
            );
            // Glide ties the load to this fragment's lifecycle, and loading into the same
            // ImageView replaces any earlier request made for a recycled row.
            Glide.with(LayerPickerDialog.this)
                    .load(bean.iconUrl)
                    .into(binding.baseRadarMapIvLayer);
        }
    };

    public final AlertViewHolder.ItemClickListener itemClickListener = new AlertViewHolder.ItemClickListener() {

        @Override
        public void onItemClick(AlertViewHolder myViewHolderData) {
            // When protect() returns true the tap is dropped: neither the listener nor dismiss runs.
            if (ClickGuard.protect()) {
                return;
            }

            if (listener != null) {
                // The cast holds because onBindViewHolder stores only LayerItem objects in item.
                listener.onLayerSelected((LayerItem) myViewHolderData.item);
            }

            dismiss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment needs setStyle before the dialog is built in onCreateDialog, so the call
        // is made here.
        setStyle(STYLE_NORMAL, R.style.RadarLayerDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Showing the list needs a non-empty layers list, a non-empty selectedLayer and a
        // listener. Without all three, the dialog is dismissed and no view is returned.
        if(layers.isEmpty()||TextUtils.isEmpty(selectedLayer)||listener==null) {
            dismiss();
            return null;
        }
        dialogBinding = BaseViewWindyRadarMapWidgetLayerDialogBinding.inflate(inflater, container, false);
        dialogBinding.baseRadarMapRvLayers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        dialogBinding.baseRadarMapRvLayers.setAdapter(adapter);
        // Clearing first keeps rows from an earlier view creation from being listed twice.
        ArrayList<LayerItem> items = adapter.items;
        items.clear();
        if (!layers.isEmpty()) {
            items.addAll(layers);
        }
        adapter.notifyDataSetChanged();
        // The list scrolls to the first layer whose key equals selectedLayer. When no key
        // matches, it stays at the top.
        for(int i = 0,size = layers.size();i<size;i++){
            if(layers.get(i).key.equals(selectedLayer)){
                dialogBinding.baseRadarMapRvLayers.scrollToPosition(i);
                break;
            }
        }

        // A tap on the root outside the rows also dismisses the dialog.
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
        // Width is 80% of the screen's pixel width, truncated to an int: 1080 px gives 864, and
        // 1081 px gives 864.8, cast to 864. Height follows the content.
        int width = (int) (dm.widthPixels * widthScale);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
