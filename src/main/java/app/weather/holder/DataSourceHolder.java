/*
 * Makes the data-source text look like a link by underlining it through its Paint, and attaches a
 * SwitchClickListener to it.
 */
package app.weather.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderDataSourceBinding;

import app.ui.click.SwitchClickListener;

public final class DataSourceHolder extends weather.holder.DataSourceHolder<BaseLayoutMainHolderDataSourceBinding> {
   public DataSourceHolder(@NonNull View view) {
      super(view);
   }

   @Override
   public final void initView() {
      // The underline flag is set on the TextView's own Paint, so it also applies to any text set
      // later.
      this.binding.tvDataSourceContent.getPaint().setUnderlineText(true);
      this.binding.tvDataSourceContent.setOnClickListener(new SwitchClickListener(7, this));
   }
}
