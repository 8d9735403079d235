/*
 * Styles the JMA map card. It attaches the AppGlobals.jmaMap object to the card layout. It then
 * looks up the map web view inside that layout, hides its fullscreen button and sends clicks on
 * the more view to a ClickDispatcher built around the map view.
 */
package app.weather.holder;

import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderJmaMapBinding;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;
import app.radar.dialog.ClickDispatcher;
import app.globals.AppGlobals;
import com.fenvaro.weather.R;

public final class JmaMapHolder extends weather.holder.JmaMapHolder<BaseLayoutMainHolderJmaMapBinding> {
   public JmaMapHolder(@NonNull View view) {
      super(view);
   }

   /**
    * The title size is in dp, so it does not follow the
    * user's font scale. This card keeps a 10px corner radius, where the sibling cards use 0.
    */
   @Override
   public final void initView() {
      if (this.isRtl) {
         this.binding.titleView.ivMore.setRotation(180.0F);
      }

      this.binding.titleView.tvTitle.setText(this.itemView.getResources().getString(R.string.jma_map_title));
      // The attach call runs before the lookup below, and findViewById searches only jmaMapLayout
      // and its descendants.
      AppGlobals.jmaMap.attach(this.binding.jmaMapLayout);
      // The found view is cast to _JmaMapWebView. If no view has that id, the result is null and
      // the next call throws NullPointerException.
      _JmaMapWebView mapView = (_JmaMapWebView) this.binding.jmaMapLayout.findViewById(R.id.jma_map_web_view);
      mapView.setFullscreenBtnVisible(false);
      this.binding.titleView.viewMore.setOnClickListener(new ClickDispatcher(10, mapView));

      this.binding.titleView.tvTitle.setAlpha(1.0F);
      this.binding.titleView.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
      // Fake bold draws the regular typeface with a thicker stroke, so the title looks bold
      // without a bold font.
      this.binding.titleView.tvTitle.getPaint().setFakeBoldText(true);
      this.binding.titleView.viewMore.setVisibility(View.VISIBLE);
      this.binding.jmaMapCard.setRadius(10.0F);
      this.binding.holderVolcano.setBackgroundColor(this.itemView.getResources().getColor(R.color.card_background));
      // Resets the RTL rotation from the top, so the arrow ends at 0 in either direction.
      if (this.isRtl) {
         this.binding.titleView.ivMore.setRotation(0.0F);
      }

   }
}
