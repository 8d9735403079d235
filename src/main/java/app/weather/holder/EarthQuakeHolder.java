/*
 * Styles the earthquake card and attaches the AppGlobals.earthquake object to its layout. The card
 * gets a screen-high minimum height, a 40dp title row, square corners and a TrendClickListener on
 * the more view.
 */
package app.weather.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderEarthQuakeBinding;

import weather.holder.EarthquakeHolder;
import chart.ChartUtils;
import app.ui.click.TrendClickListener;
import app.globals.AppGlobals;
import com.fenvaro.weather.R;

public final class EarthQuakeHolder extends EarthquakeHolder<BaseLayoutMainHolderEarthQuakeBinding> {
   public EarthQuakeHolder(@NonNull View view) {
      super(view);
   }

   @Override
   public final void initView() {
      if (this.isRtl) {
         this.binding.titleView.ivMore.setRotation(180.0F);
      }

      this.binding.titleView.tvTitle.setText(this.itemView.getResources().getString(R.string.earthquake_title));
      // The minimum height is the screen height less 20dp. With a 2000 px screen and 20dp equal to
      // 55 px, it is 1945 px; the int cast drops any fraction.
      this.binding.earthQuakeLayout.setMinimumHeight((int)(ChartUtils.getScreenHeight(this.itemView.getContext()) - ChartUtils.dpToPx(20.0F)));
      // AppGlobals.earthquake is reached through the class, so every holder attaches the same
      // object.
      AppGlobals.earthquake.attach(this.binding.earthQuakeLayout);
      this.binding.titleView.viewMore.setOnClickListener(new TrendClickListener(9, this));
      this.binding.titleView.tvTitle.setAlpha(1.0F);
      this.binding.titleView.itemViewTitle.getLayoutParams().height = (int) ChartUtils.dpToPx(40.0F);
      this.binding.titleView.viewMore.setVisibility(View.VISIBLE);
      this.binding.earthQuakeCard.setRadius(0.0F);
      this.binding.holderEarthQuake.setBackgroundColor(this.itemView.getResources().getColor(R.color.card_background));
      // Resets the 180-degree RTL rotation from the top, so the arrow finishes at 0 either way.
      if (this.isRtl) {
         this.binding.titleView.ivMore.setRotation(0.0F);
      }

   }
}
