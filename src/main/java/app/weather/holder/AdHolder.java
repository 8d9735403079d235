/*
 * Sets up the ad card. initView flattens the card, shows the buy-platinum button only to
 * non-premium users and gives it a click listener. isNativeAd picks one of two looks at random and
 * records the pick in adRandomChoice. getAdMargins supplies a four-entry margin array whose second
 * entry is 10dp.
 */
package app.weather.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAdBinding;

import weather.holder.BaseAdHolder;
import chart.ChartUtils;
import app.ui.click.SettingClickListener;
import app.util2.AppConfig;
import com.fenvaro.weather.R;

public final class AdHolder extends BaseAdHolder<BaseLayoutMainHolderAdBinding> {
   /**
    * Holds the result of the last isNativeAd call and is false until that method first runs.
    */
   public boolean adRandomChoice;

   public AdHolder(@NonNull View view) {
      super(view);
   }

   @Override
   public final void initView() {
      super.initView();
      this.binding.holderAd.setCardElevation(0.0F);
      this.binding.holderAd.setRadius(0.0F);
      View buyAdLink = this.binding.buttonBuyPlatinum;
      byte visibility;
      // 8 and 0 are View.GONE and View.VISIBLE, so premium users never see the button and it takes
      // no space.
      if (AppConfig.isPremium()) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      buyAdLink.setVisibility(visibility);
      this.binding.buttonBuyPlatinum.setOnClickListener(new SettingClickListener(9, this));
   }

   @Override
   public final int[] getAdMargins()
   {
      // The int cast drops any fraction of the converted pixel value.
      return new int[] { 0,(int) ChartUtils.dpToPx(10.0F), 0, 0 };
   }

   // Randomly keeps the default look or switches to the flat surface look.
   @Override
   public final boolean isNativeAd()
   {
      boolean choice;
      // Math.random() returns values in [0, 1), so each branch is taken about half the time.
      if (Math.random() > 0.5D) {
         choice = true;
      } else {
         choice = false;
      }

      this.adRandomChoice = choice;
      // A false pick moves the button down 10dp and paints the card background. A later true pick
      // does not undo these settings.
      if (!choice) {
         // The cast assumes the button sits in a LinearLayout; params of any other type throw
         // ClassCastException here.
         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.binding.buttonBuyPlatinum.getLayoutParams();
         layoutParams.setMargins(0, (int) ChartUtils.dpToPx(10.0F), 0, 0);
         this.binding.buttonBuyPlatinum.setLayoutParams(layoutParams);
         this.binding.holderAd.setBackgroundColor(this.itemView.getResources().getColor(R.color.card_background));
      }

      return this.adRandomChoice;
   }
}
