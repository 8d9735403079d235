/*
 * Card view that shows one city's air quality as an arc, with level and description text read from
 * AirQualityRepository. Calling setCityId and attaching to a window both run updateViews. While
 * attached, a registered listener runs it again when the reported id matches cityId. updateViews
 * redraws only when the repository's data differs from the cached airQualityData. getUiAqiValue
 * also fills that cache lazily.
 */
package com.fenvaro.air.ui;

import app.listeners.Listener;

import app.listeners.ListenerRegistry;

import app.util3.AqiHelper;

import app.repository.AirQualityRepository;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.air.widget.GradualAqiArcView;

import app.data.AirQualityData;
import com.fenvaro.weather.R;

import java.util.Objects;

public class AqiArcDescHolder extends FrameLayout {
   public final View contentView;
   public final View placeholderView;
   public final GradualAqiArcView arcView;
   public final AppCompatTextView levelText;
   public final AppCompatTextView descText;
   public final ProgressBar loadingBar;
   /**
    * A value of -1 means no city is assigned, and updateViews then does nothing.
    */
   public int cityId = -1;
   /**
    * The callback's int argument is compared with cityId, so only changes for this card's city
    * cause a refresh.
    */
   public final Listener airDataListener = new Listener() {
      public final void onOffsetChanged(int changedCityId) {
         if (AqiArcDescHolder.this.cityId == changedCityId) {
            AqiArcDescHolder.this.updateViews();
         }

      }
   };
   public AirQualityData airQualityData;

   public AqiArcDescHolder(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      View root = LayoutInflater.from(this.getContext()).inflate(R.layout.aqi_card_arc_desc, this, false);
      this.addView(root);
      this.contentView = root.findViewById(R.id.arc_desc_content);
      this.placeholderView = root.findViewById(R.id.arc_desc_placeholder);
      this.levelText = (AppCompatTextView)root.findViewById(R.id.arc_desc_level);
      this.descText = (AppCompatTextView)root.findViewById(R.id.arc_desc_desc);
      this.arcView = (GradualAqiArcView)root.findViewById(R.id.arc_desc_arc);
      this.loadingBar = (ProgressBar)root.findViewById(R.id.arc_desc_loading);
      this.arcView.setTextAqiBottom(true);
   }

   public final void updateViews() {
      if (this.cityId != -1) {
         AirQualityData data = AirQualityRepository.instance.getAirQualityData(this.cityId);
         // Objects.equals makes repeated calls with unchanged data a no-op. This includes null
         // followed by null, which leaves the loading bar as it was.
         if (!Objects.equals(this.airQualityData, data)) {
            this.airQualityData = data;
            this.contentView.setVisibility(View.VISIBLE);
            if (data != null) {
               this.loadingBar.setVisibility(View.GONE);
               // The AQI is truncated to int. A negative value hides the level label but is still
               // passed to the description lookup and the arc.
               int aqi = (int)data.aqi;
               if (aqi < 0) {
                  this.levelText.setVisibility(View.GONE);
               } else {
                  String levelLabel = this.getResources().getString(AqiHelper.getLevelTextRes(aqi, 0));
                  this.levelText.setVisibility(View.VISIBLE);
                  this.levelText.setText(levelLabel);
               }

               String descLabel = this.getResources().getString(AqiHelper.getAqiLevelRes(aqi));
               this.descText.setText(descLabel);
               this.descText.setVisibility(View.VISIBLE);
               this.arcView.setValuesWithoutAnim(aqi);
            } else {
               // When there is no data, the arc and the description lookup both receive -1, and
               // the loading bar's visibility is not changed.
               this.arcView.setValuesWithoutAnim(-1);
               this.levelText.setVisibility(View.GONE);
               String noDataLabel = this.getResources().getString(AqiHelper.getAqiLevelRes(-1));
               this.descText.setText(noDataLabel);
            }
         }
      }
   }

   /**
    * Returns the cached AQI, loading it from the repository first if the cache is empty. Returns
    * -1 when neither source has data.
    */
   public int getUiAqiValue() {
      Object data = this.airQualityData;
      if (data == null) {
         data = AirQualityRepository.instance.getAirQualityData(this.cityId);
         this.airQualityData = (AirQualityData)data;
      }

      int aqi;
      if (data != null) {
         aqi = (int)((AirQualityData)data).aqi;
      } else {
         aqi = -1;
      }

      return aqi;
   }

   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Refreshing before registering shows current data at once. The listener is removed on
      // detach, so refreshes happen only while the view is attached.
      this.updateViews();
      ListenerRegistry.addListener(this.airDataListener);
   }

   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      ListenerRegistry.removeListener(this.airDataListener);
   }

   public void setCityId(int cityId) {
      this.cityId = cityId;
      this.updateViews();
   }
}
