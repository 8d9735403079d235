/*
 * Configures the current-weather card once. It wires click listeners onto the title's more view,
 * the detail tiles and the moon-phase views. It then overrides margins, paddings, background and
 * visibility for a flat look. getGridWeights supplies three column weights. Step order matters
 * here, because later calls replace or undo earlier ones, as noted below.
 */
package app.weather.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderCurrentBinding;

import weather.holder.CurrentWeatherHolder;
import weather.holder.EmptyClickListener;
import chart.ChartUtils;
import app.ui.click.ManageClickListener;
import app.ui.click.SettingClickListener;
import app.ui.click.TrendClickListener;

public final class CurrentHolder extends CurrentWeatherHolder<BaseLayoutMainHolderCurrentBinding> {
   public CurrentHolder(@NonNull View view) {
      super(view);
   }

   @Override
   public final void initView() {
      if (this.isRtl) {
         this.binding.titleView.ivMore.setRotation(180.0F);
      }

      // Stores a LayoutInflater for the item's context in the inherited inflater field.
      this.inflater = LayoutInflater.from(this.itemView.getContext());
      this.binding.titleView.tvTitle.setText(this.itemView.getResources().getString(R.string.current_weather_title));
      // setOnClickListener keeps only the last listener, so the TrendClickListener set further
      // down replaces this one.
      this.binding.titleView.viewMore.setOnClickListener(new EmptyClickListener(this));
      this.binding.feelLikeView.setOnClickListener(new EmptyClickListener(this));
      this.binding.windView.setOnClickListener(new EmptyClickListener(this));
      this.binding.precipitationView.setOnClickListener(new EmptyClickListener(this));
      this.binding.visibilityView.setOnClickListener(new EmptyClickListener(this));
      this.binding.uvIndexView.setOnClickListener(new EmptyClickListener(this));
      // moonPhaseView gets a listener but is set GONE below, so the underlined moonPhaseTitle is
      // the visible clickable moon-phase view.
      this.binding.moonPhaseView.setOnClickListener(new ManageClickListener(8, this));
      this.binding.moonPhaseTitle.setOnClickListener(new SettingClickListener(8, this));
      this.binding.titleView.viewMore.setOnClickListener(new TrendClickListener(10, this));
      this.binding.titleView.tvTitle.setText(this.itemView.getResources().getString(R.string.current_weather_title));
      this.binding.titleView.tvTitle.setAlpha(1.0F);
      this.binding.titleView.itemViewTitle.getLayoutParams().height = (int) ChartUtils.dpToPx(40.0F);
      this.binding.currentContent.setMinimumHeight(0);
      this.binding.titleView.viewMore.setVisibility(View.VISIBLE);
      // Both casts assume the parent types: the card must sit in a RecyclerView and the grid in a
      // LinearLayout, otherwise ClassCastException is thrown.
      RecyclerView.LayoutParams holderParams = (RecyclerView.LayoutParams)this.binding.holderCurrent.getLayoutParams();
      holderParams.setMargins(0, (int) ChartUtils.dpToPx(10.0F), 0, 0);
      this.binding.holderCurrent.setLayoutParams(holderParams);
      LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams)this.binding.currentContentGrid.getLayoutParams();
      gridParams.setMargins(0, 0, 0, 0);
      this.binding.currentContentGrid.setLayoutParams(gridParams);
      this.binding.currentContentGridOne.setPadding(0, 0, 0, 0);
      this.binding.currentContentGridTwo.setPadding(0, 0, 0, 0);
      this.binding.holderCurrent.setBackgroundColor(this.itemView.getResources().getColor(R.color.main_card_background));
      // Undoes the 180-degree RTL rotation made at the top, so the arrow ends at 0 in both
      // directions.
      if (this.isRtl) {
         this.binding.titleView.ivMore.setRotation(0.0F);
      }

      // setOnClickListener marks a view clickable, so these calls must come after the listener
      // setup above. If they were moved earlier, the tiles would stay clickable.
      this.binding.feelLikeView.setClickable(false);
      this.binding.windView.setClickable(false);
      this.binding.precipitationView.setClickable(false);
      this.binding.visibilityView.setClickable(false);
      this.binding.uvIndexView.setClickable(false);
      this.binding.moonPhaseView.setVisibility(View.GONE);
      this.binding.moonPhaseTitle.setVisibility(View.VISIBLE);
      this.binding.moonPhaseIv.setVisibility(View.VISIBLE);
      this.binding.moonPhaseTitle.getPaint().setUnderlineText(true);
   }

   @Override
   public final float[] getGridWeights()
   {
      // The middle weight is 1.15 times each outer one. Of the 3.15 total, it takes about 36.5%.
      return new float[]{ 1.0F, 1.15F, 1.0F };
   }
}
