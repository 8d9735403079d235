/*
 * Shows a detail dialog through AqiHelper when a chart item is tapped, passing a weak reference to
 * the row's context and the item's label values.
 */
package app.ui.swatch;

import app.model.LabelInfo;
import app.util3.AqiHelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public final class ChartClickListener
        implements View.OnClickListener {
    public final SwatchAdapter.SwatchHolder holder;
    public final LabelInfo info;

    public ChartClickListener(SwatchAdapter.SwatchHolder holder, LabelInfo labelInfo) {
        this.holder = holder;
        this.info = labelInfo;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        LabelInfo labelInfo = this.info;
        // A negative start means no dialog for this item; end is passed before start.
        if (labelInfo.start >= 0) {
            WeakReference weakReference = new WeakReference<>(viewHolder.itemView.getContext());
            AqiHelper.showDetailDialog(weakReference, labelInfo.end, labelInfo.start);
        }
    }
}
