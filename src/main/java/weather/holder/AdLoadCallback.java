/*
 * Reacts to ad events for one AdTextHolder row, fixed at construction. A load reopens the ad
 * container with the holder's margins, hides the ad_view when body and headline views exist, and
 * shows a clickable back text. A close collapses the container and asks the adapter to rebind the
 * row. A failure is only logged.
 */
package weather.holder;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdEventListener;
import app.ads.result.AdResult;
import app.weather.holder.AdTextHolder;
import app.weather.holder.ContextClickListener;
import com.fenvaro.weather.base.R;

public final class AdLoadCallback implements AdEventListener {
    public final AdTextHolder adHolder;

    public AdLoadCallback(AdTextHolder holder) {
        this.adHolder = holder;
    }

    @Override
    public final void onAdClosed() {
        AdTextHolder holder = this.adHolder;
        // hideView makes the container INVISIBLE with zero height and margins, so the row takes no
        // space in the list.
        WeatherHolder.hideView(holder.binding.holderAd);
        RecyclerView.Adapter<?> adapter = holder.itemHelper;
        // Skipped when no adapter is attached; a non-null payload asks for a partial rebind of
        // just this position.
        if (adapter != null) {
            adapter.notifyItemChanged(holder.getBindingAdapterPosition(), "");
        }
    }

    @Override
    public final void onAdLoaded(Object o) {
        AdResult result = (AdResult) o;
        AdTextHolder holder = this.adHolder;
        View itemView = holder.itemView;
        // The item's context is cast to Activity; once it is destroyed the ad is dropped and no
        // views of that screen are touched.
        if (((Activity) itemView.getContext()).isDestroyed()) {
            return;
        }

        // Undoes an earlier collapse by restoring WRAP_CONTENT height, the subclass margins and
        // visibility.
        holder.updateAdView();

        holder.adSubtitleView = (TextView) itemView.findViewById(R.id.ad_body);
        holder.adTitleView = (TextView) itemView.findViewById(R.id.ad_headline);
        View adView = (ConstraintLayout) itemView.findViewById(R.id.ad_view);

        if (adView != null) {
            // ad_view is only hidden when the layout holds it together with both the body and
            // headline views.
            if (holder.adSubtitleView != null && holder.adTitleView != null) {
                adView.setVisibility(View.GONE);
            }
        }

        holder.binding.holderAd.setBackgroundColor(Color.parseColor("#FFFFFF"));
        View backTextView = itemView.findViewById(R.id.backTextView);
        backTextView.setVisibility(View.VISIBLE);

        View clickTarget = itemView.findViewById(R.id.backTextView);
        clickTarget.setOnClickListener(new ContextClickListener());
    }

    @Override
    public final void onAdFailed(String msg) {
        Log.i("coo-ads", "fail " + msg);
    }
}
