/*
 * Shows a small centered dialog from the dialog_simple layout, whose Done button closes it through
 * ClickDispatcher type 0. onCreate applies the dialog theme. onCreateView sizes the window, lets a
 * tap outside cancel the dialog and wires the button.
 */
package app.radar.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenvaro.weather.view.R;

public class SimpleDialogFragment extends DialogFragment {

    public static final int KEY_DEFAULT = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireContext();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SettingDialogTheme);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, and the
                // other flag makes it draw the system bar backgrounds.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setWindowAnimations(R.style.SlideBottomDialogAnim);
                // set size
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = window.getAttributes();
                p.gravity = Gravity.CENTER;
                // Width is 85% of the display width, truncated: a 1080 px display gives 918 px.
                p.width = (int) (display.getWidth() * 0.85);
                window.setAttributes(p);
            }

            getDialog().setCanceledOnTouchOutside(true);
        }

        // inflate view
        View view = inflater.inflate(R.layout.dialog_simple, container, false);

        // ClickDispatcher type 0 casts its target to SimpleDialogFragment and dismisses it, so
        // passing this is what makes Done close the dialog.
        view.findViewById(R.id.buttonDone).setOnClickListener(new ClickDispatcher(0, this));

        return view;
    }
}
