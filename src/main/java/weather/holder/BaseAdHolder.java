/*
 * Shows or hides an ad card inside a weather list item. initView hides the card, then, unless ads
 * are turned off or adEnabled is false, starts a banner or native ad load chosen by isNativeAd;
 * the callbacks record adResponded and adFilled and show the card with the subclass margins when
 * the region allows. bindData later re-decides visibility from the bound city: Japan-only data
 * shows the card only for a JP city, other data only once a load answered and the ad was not
 * closed. adEnabled is read in initView, so it has to be set before that call for any load to
 * start.
 */
package weather.holder;

import android.view.View;

import ads.callback.AdEventListener;
import ads.callback.AdLoadCallback;
import ads.result.AdResult;
import app.updates.WeatherData;
import app.util2.AppConfig;
import chart.ChartUtils;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAdBinding;
import app.forecast.ForecastBuilder;

public abstract class BaseAdHolder<T extends BaseLayoutMainHolderAdBinding> extends WeatherHolder<T> {
    public boolean adEnabled;
    public boolean adFilled;
    public boolean adResponded;
    public boolean japanRegion;

    public BaseAdHolder(View view) {
        super(view, 0);
    }

    @Override
    public void initView() {
        // The card starts hidden and stays so if no load starts or the load only reports an error,
        // since both onAdError bodies do nothing.
        hideView(binding.holderAd);
        if (AppConfig.isAdFree() || AppConfig.isAdLoadBlocked() || !adEnabled) {
            return;
        }
        if (!isNativeAd()) {
            AdsHelper.AdsHelperProvider.getInstance(ApplicationWeatherBase.getInstance()).loadAd(itemView.getContext(), binding.itemAdLayout, "", 0, false, new AdLoadCallback<AdResult>() {
                @Override
                public void onAdClosed() {
                    hideView(binding.holderAd);
                    if (null != itemHelper) {
                        itemHelper.notifyItemChanged(getBindingAdapterPosition(), "");
                    }

                    // Setting adFilled on close stops bindData from showing the card again for
                    // non-Japan data.
                    adFilled = true;
                }

                @Override
                public void onAdLoaded(AdResult result) {
                    adResponded = true;

                    // japanRegion is only set in bindData and starts false, so if this callback
                    // runs before any bind, Japan-specific data keeps the card hidden.
                    if (isJapanData && !japanRegion) {
                        hideView(binding.holderAd);
                    } else {
                        // Four values from getAdMargins are passed in order to showWithMargins;
                        // any other length falls back to a single 10dp card margin.
                        if (4 == getAdMargins().length) {
                            showWithMargins(binding.holderAd, getAdMargins()[0], getAdMargins()[1], getAdMargins()[2], getAdMargins()[3]);
                        } else {
                            showCardWithMargin(binding.holderAd, (int) ChartUtils.dpToPx(10.0F));
                        }

                        if (null != itemHelper) {
                            // Asks the list to rebind this row so its size follows the now visible
                            // card.
                            itemHelper.notifyItemChanged(getBindingAdapterPosition(), "");
                        }
                    }
                }

                @Override
                public void onAdError(String errMsg) {

                }
            });
        } else {
            AdsHelper.AdsHelperProvider.getInstance(ApplicationWeatherBase.getInstance()).loadNativeAd(itemView.getContext(), binding.itemAdLayout, 0, false, new AdEventListener<AdResult>() {
                @Override
                public void onAdClosed() {
                    hideView(binding.holderAd);
                    if (null != itemHelper) {
                        itemHelper.notifyItemChanged(getBindingAdapterPosition(), "");
                    }

                    adFilled = true;
                }

                @Override
                public void onAdLoaded(AdResult result) {
                    adResponded = true;

                    if (isJapanData && !japanRegion) {
                        hideView(binding.holderAd);
                    } else {
                        if (4 == getAdMargins().length) {
                            showWithMargins(binding.holderAd, getAdMargins()[0], getAdMargins()[1], getAdMargins()[2], getAdMargins()[3]);
                        } else {
                            showCardWithMargin(binding.holderAd, (int) ChartUtils.dpToPx(10.0F));
                        }
                    }
                }

                @Override
                public void onAdError(String errMsg) {

                }
            });
        }
    }

    @Override
    public final void bindData(ForecastBuilder forecastBuilder) {
        if (null == forecastBuilder) {
            return;
        }

        this.weatherData = forecastBuilder;
        final WeatherData weatherData = forecastBuilder.getWeatherData();
        if (null == weatherData) {
            return;
        }

        // Compared case-insensitively, so "jp" counts too; a null country code gives false.
        japanRegion = "JP".equalsIgnoreCase(weatherData.cityInfo.countryCode);


        // Only the ad-free setting is checked here, not adEnabled or the load block used in
        // initView.
        if (!AppConfig.isAdFree()) {
            if (isJapanData) {
                if (japanRegion) { // 日本のデータは日本の位置に対してのみ広告を表示
                    if (4 == getAdMargins().length) {
                        showWithMargins(binding.holderAd, getAdMargins()[0], getAdMargins()[1], getAdMargins()[2], getAdMargins()[3]);
                    } else {
                        showCardWithMargin(binding.holderAd, (int) ChartUtils.dpToPx(10.0F));
                    }
                } else {
                    hideView(binding.holderAd);
                }
            } else {
                // For non-Japan data visibility is left untouched unless a load answered and the
                // ad was not closed.
                if (adResponded && !adFilled) {
                    if (4 == getAdMargins().length) {
                        showWithMargins(binding.holderAd, getAdMargins()[0], getAdMargins()[1], getAdMargins()[2], getAdMargins()[3]);
                    } else {
                        showCardWithMargin(binding.holderAd, (int) ChartUtils.dpToPx(10.0F));
                    }
                }
            }
        }
    }

    /**
     * Chooses between the native and the banner load in initView.
     */
    public abstract boolean isNativeAd();

    /**
     * Either four margins in the order showWithMargins takes them, or any other length to get the
     * 10dp default.
     */
    public abstract int [] getAdMargins();
}
