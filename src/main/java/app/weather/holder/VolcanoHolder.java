/*
 * Styles the volcano card. It attaches the AppGlobals.volcano object to the volcano layout and
 * sets a bold title, square corners and the card background colour. It also gives the layout 10dp
 * of padding on every side but the top.
 */
package app.weather.holder;

import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderVolcanoBinding;

import chart.ChartUtils;
import app.ui.ClickHandler2;
import app.ui.listener.ClickDispatcher;
import app.globals.AppGlobals;
import com.fenvaro.weather.R;

public final class VolcanoHolder extends weather.holder.VolcanoHolder<BaseLayoutMainHolderVolcanoBinding> {
   public VolcanoHolder(@NonNull View view) {
      super(view);
   }

   /**
    * The unit in setTextSize is dp, so the 15-unit title stays the same size whatever the font
    * scale. Both the more button and the volcano area get their own handlers.
    */
   @Override
   public final void initView() {
      if (this.isRtl) {
         this.binding.titleView.ivMore.setRotation(180.0F);
      }

      this.binding.titleView.tvTitle.setText(this.itemView.getResources().getString(R.string.volcano_title));
      // AppGlobals.volcano is reached through the class, so each holder attaches the same object
      // to its own layout.
      AppGlobals.volcano.attach(this.binding.volcanoLayout);
      this.binding.titleView.viewMore.setOnClickListener(new ClickHandler2(10, this));
      this.binding.volcanoLayout.setOnClickListener(new ClickDispatcher(9, this));
      this.binding.titleView.tvTitle.setAlpha(1.0F);
      this.binding.titleView.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
      // Fake bold thickens the stroke of the regular typeface, so no bold font is needed.
      this.binding.titleView.tvTitle.getPaint().setFakeBoldText(true);
      this.binding.titleView.viewMore.setVisibility(View.VISIBLE);
      this.binding.volcanoCard.setRadius(0.0F);
      this.binding.holderVolcano.setBackgroundColor(this.itemView.getResources().getColor(R.color.card_background));
      // For example, if 10dp converts to 27.5 px, the cast gives 27 px for the left, right and
      // bottom padding; the top stays 0.
      int padding = (int)ChartUtils.dpToPx(10.0F);
      this.binding.volcanoLayout.setPadding(padding, 0, padding, padding);
      // Resets the 180-degree RTL rotation from the top, so the arrow ends at 0 in both
      // directions.
      if (this.isRtl) {
         this.binding.titleView.ivMore.setRotation(0.0F);
      }

   }
}
