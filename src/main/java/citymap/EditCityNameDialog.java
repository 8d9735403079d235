/*
 * Dialog that shows a city name for editing and, on confirm, passes it to the map view through
 * listener. cityName must be set before the dialog is shown, because onCreate reads it. listener
 * is read only when the user confirms.
 */
package citymap;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvaro.weather.base.databinding.DialogEditCityNameFromMapBinding;
import com.fenvaro.weather.base.ui.map_select_city.location.EditCityNameCallback;

public final class EditCityNameDialog extends Dialog {
    public String cityName;
    public EditCityNameCallback listener;

    public DialogEditCityNameFromMapBinding binding;

    public EditCityNameDialog(Context context) {
        super(context);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogEditCityNameFromMapBinding.inflate(getLayoutInflater());

        String name = cityName;
        // An empty name dismisses the dialog at once, yet the layout is still set below, with no
        // button listeners attached.
        if (TextUtils.isEmpty(name)) {
            dismiss();
        } else {
            binding.tvCityName.setText(name);
            binding.btnCancel.setOnClickListener(new DismissClickListener(this));
            binding.btnOk.setOnClickListener(new ConfirmClickListener(this));
        }
        setContentView(binding.getRoot());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
