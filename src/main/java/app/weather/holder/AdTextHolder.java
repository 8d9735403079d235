/*
 * Shows an ad in a flat card once forecast data is bound. initView marks the holder ready and
 * hides the card. bindData then hides the card for premium users, reuses an already filled ad
 * layout through updateAdView, or asks AdsHelper to load an ad into itemAdLayout with an
 * AdLoadCallback pointing back at this holder.
 */
package app.weather.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAdBinding;

import weather.holder.AdLoadCallback;
import weather.holder.BaseAdHolder2;
import weather.holder.WeatherHolder;
import chart.ChartUtils;
import app.forecast.ForecastBuilder;
import app.util2.AppConfig;

public final class AdTextHolder extends BaseAdHolder2<BaseLayoutMainHolderAdBinding> {
   public TextView adTitleView;
   public TextView adSubtitleView;

   public AdTextHolder(@NonNull View view) {
      super(view);
   }

   @Override
   public final void initView() {
      // adReady is set only here, so bindData loads or updates an ad only after initView has run.
      adReady = true;
      WeatherHolder.hideView(binding.holderAd);
      binding.holderAd.setCardElevation(0.0F);
      binding.holderAd.setRadius(0.0F);
   }

   @Override
   public final void bindData(ForecastBuilder forecast) {
      // A null forecast is ignored and not stored. A forecast with null weather data is stored but
      // triggers nothing else.
      if (forecast != null) {
         weatherData = forecast;
         if (forecast.getWeatherData() != null) {
            if (AppConfig.isPremium()) {
               WeatherHolder.hideView(binding.holderAd);
            } else if (!AppConfig.isPremium() && !AppConfig.isAdFree()) {
                    if (adReady) {
                        // Children in itemAdLayout mean an ad was already placed, so that ad is
                        // updated instead of being loaded again.
                        if (binding.itemAdLayout.getChildCount() > 0) {
                            updateAdView();
                        } else {
                            ApplicationWeatherBase instance = ApplicationWeatherBase.getInstance();
                            AdsHelper.Companion launcher = AdsHelper.Companion;
                            AdsHelper.AdsHelperProvider.getInstance(instance).loadAd(itemView.getContext(), binding.itemAdLayout, 0, false, new AdLoadCallback(this));
                        }
                    }
                }
         }
      }

   }

   @Override
   public final int[] adMargins() {
      // The inner cast truncates before scaling. For example, 27.5 px becomes 27, times 1.5 gives
      // 40.5, which is stored as 40.
      return new int[]{0, (int) ((int) ChartUtils.dpToPx(10.0F) * 1.5), 0, 0};
   }
}
