/*
 * Handles the confirm button of EditCityNameDialog by checking the typed name. Through the
 * dialog's callback it then shows a loading dialog on the map view and queues an AddCityTask on
 * the view's executor.
 */
package citymap;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.ui.map_select_city.location.AddCityTask;
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.fenvaro.weather.base.ui.map_select_city.location.EditCityNameCallback;

import java.lang.ref.WeakReference;

import app.radar.dialog.LoadingDialog;
import app.util2.ToastUtils;

public final class ConfirmClickListener implements View.OnClickListener {
    public final EditCityNameDialog dialog;

    public ConfirmClickListener(EditCityNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditCityNameDialog dialog = this.dialog;
        String cityName = dialog.binding.tvCityName.getText().toString();
        // An empty name shows a toast and leaves the dialog open. Any non-empty name closes the
        // dialog, even when there is no listener or no resolved address and so nothing is added.
        if (!TextUtils.isEmpty(cityName)) {
            EditCityNameCallback listener = dialog.listener;
            if (listener != null) {
                CityLocationMapView mapView = listener.mapView;
                CityLocationMapView.AddressInfo addressInfo = mapView.addressInfo;
                // GeocodeTask sets this field. It is null until a geocode succeeds, and it is
                // reset to null when a geocode finds no address or there is no network.
                if (addressInfo != null) {
                    // The loading dialog is stored on the map view and receives only a weak
                    // reference to the view's context.
                    mapView.loadingDialog = LoadingDialog.createAndShow(new WeakReference<>(mapView.getContext()));
                    String message = mapView.getContext().getString(R.string.the_data_is_processing);
                    TextView textView = mapView.loadingDialog.textView;
                    if (textView != null) {
                        textView.setText(message);
                    }
                    AddCityTask task = new AddCityTask(mapView, cityName, addressInfo);
                    mapView.executor.execute(task);
                }
            }
            dialog.dismiss();
        } else {
            Context context = dialog.getContext();
            ToastUtils.showToast(context, context.getResources().getString(R.string.city_name_is_null));
        }
    }
}
