/*
 * Styles the air-quality card once. It sets the title, routes clicks on the whole item to
 * AqiMapClickListener, fixes the title row at 40dp and sets the card background colour.
 */
package app.weather.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAqiBinding;

import weather.holder.BaseAqiHolder;
import chart.ChartUtils;
import app.ui.click.AqiMapClickListener;

public final class AqiHolder extends BaseAqiHolder<BaseLayoutMainHolderAqiBinding> {
   public AqiHolder(@NonNull View view) {
      super(view);
   }

   @Override
   public final void initView() {
      this.binding.titleView.tvTitle.setText(this.itemView.getResources().getString(R.string.air_quality_title));
      // The more view is hidden here but set VISIBLE again further down, so it ends up shown.
      this.binding.titleView.viewMore.setVisibility(View.INVISIBLE);
      // In RTL the arrow is turned 180 degrees here and reset to 0 at the end, so its final
      // rotation is 0 in both directions.
      if (this.isRtl) {
         this.binding.titleView.ivMore.setRotation(180.0F);
      }

      this.itemView.setOnClickListener(new AqiMapClickListener(6, this));
      this.binding.titleView.tvTitle.setAlpha(1.0F);
      // The height is changed in place on the existing params object, without a setLayoutParams
      // call.
      this.binding.titleView.itemViewTitle.getLayoutParams().height = (int) ChartUtils.dpToPx(40.0F);
      this.binding.titleView.viewMore.setVisibility(View.VISIBLE);
      this.binding.holderAqi.setBackgroundColor(this.itemView.getResources().getColor(R.color.main_card_background));
      if (this.isRtl) {
         this.binding.titleView.ivMore.setRotation(0.0F);
      }

   }
}
