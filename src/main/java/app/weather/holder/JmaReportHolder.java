/*
 * Styles the JMA report card. It attaches the AppGlobals.jmaReport object to the report layout and
 * sets a bold title, square corners and the card background colour. It also gives the report area
 * 10dp of padding at the sides and bottom.
 */
package app.weather.holder;

import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderJmaReportBinding;

import chart.ChartUtils;
import app.ui.ClickHandler;
import app.radar.dialog.ActionClickListener;
import app.globals.AppGlobals;
import com.fenvaro.weather.R;

public final class JmaReportHolder extends weather.holder.JmaReportHolder<BaseLayoutMainHolderJmaReportBinding> {
   public JmaReportHolder(@NonNull View view) {
      super(view);
   }

   /**
    * The unit in setTextSize is dp, so the 15-unit title ignores font scaling. The more button and
    * the whole report area each get a click handler.
    */
   @Override
   public final void initView() {
      if (this.isRtl) {
         this.binding.titleView.ivMore.setRotation(180.0F);
      }

      this.binding.titleView.tvTitle.setText(this.itemView.getResources().getString(R.string.jma_report_title));
      // AppGlobals.jmaReport is reached through the class, so each holder attaches the same object
      // to its own layout.
      AppGlobals.jmaReport.attach(this.binding.jmaLayout);
      this.binding.titleView.viewMore.setOnClickListener(new ActionClickListener(9, this));
      this.binding.jmaLayout.setOnClickListener(new ClickHandler(10, this));
      this.binding.titleView.tvTitle.setAlpha(1.0F);
      this.binding.titleView.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
      // Fake bold thickens the regular typeface's stroke instead of switching to a bold font.
      this.binding.titleView.tvTitle.getPaint().setFakeBoldText(true);
      this.binding.titleView.viewMore.setVisibility(View.VISIBLE);
      this.binding.jmaCard.setRadius(0.0F);
      this.binding.holderVolcano.setBackgroundColor(this.itemView.getResources().getColor(R.color.card_background));
      // The dpToPx result is truncated to int and then used for left, right and bottom; the top
      // padding stays 0.
      int padding = (int) ChartUtils.dpToPx(10.0F);
      this.binding.jmaLayout.setPadding(padding, 0, padding, padding);
      // Undoes the 180-degree RTL rotation from the top, so the arrow finishes at 0.
      if (this.isRtl) {
         this.binding.titleView.ivMore.setRotation(0.0F);
      }

   }
}
