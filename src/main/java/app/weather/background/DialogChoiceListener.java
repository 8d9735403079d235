/*
 * Routes a dialog click by the kind set at construction. Kind 0 treats the target as the
 * background controller and applies the weather code at the clicked index. Any other kind hands
 * the click to a prompt dialog and then closes it.
 */
package app.weather.background;

import android.content.DialogInterface;

import net.fenvaro.android.xmlparser.widget.dialog.PromptDialog;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogChoiceListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // Picks the background at the chosen list position
                WeatherBackgroundController weatherBackgroundController = (WeatherBackgroundController) this.target;
                // The list position indexes weatherIcons, so position 2 applies code 1.
                weatherBackgroundController.setWeather(weatherBackgroundController.weatherIcons[i]);
                return;
            default:
                ((PromptDialog) this.target).onButtonClick();
                dialogInterface.dismiss();
                return;
        }
    }
}
