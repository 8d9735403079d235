/*
 * Observer that shows HeaderHolder's itemAlrams view when a non-null ConstraintsItem arrives, and
 * hides it with GONE, keeping no space, when the value is null.
 */
package app.weather.holder;

import android.view.View;

import androidx.lifecycle.Observer;


import soldenor.data.model.ConstraintsItem;

public final class AlertsChangeListener implements Observer {
   public final HeaderHolder owner;

   public AlertsChangeListener(HeaderHolder holder) {
      this.owner = holder;
   }

   @Override
   public final void onChanged(Object value) {
      // Any value that is not a ConstraintsItem throws ClassCastException here.
      ConstraintsItem alarms = (ConstraintsItem) value;
      HeaderHolder holder = owner;
      if (alarms == null) {
         holder.binding.itemAlrams.setVisibility(View.GONE);
      } else {
         holder.binding.itemAlrams.setVisibility(View.VISIBLE);
      }

}
}
