/*
 * Hides the whole calendar layout on any click by setting its root view to GONE, without removing
 * it.
 */
package app.moon;

import android.view.View;

import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;

public final class CloseClickListener implements View.OnClickListener {
    public final BaseCpMoonCalendarLayoutBinding binding;

    public CloseClickListener(BaseCpMoonCalendarLayoutBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        binding.getRoot().setVisibility(View.GONE);
    }
}
