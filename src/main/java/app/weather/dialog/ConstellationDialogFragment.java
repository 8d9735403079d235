/*
 * Shows a dialog pinned to the bottom at full width with a 4-column grid of twelve constellation
 * entries. Each entry has an icon, a localized name, a date range string and an index from 0 to
 * 11. The adapter gets a PermissionAndScrollHandler that wraps this fragment, and the close button
 * gets a ClickDispatcher. When the dialog is dismissed, the button in the SelectionListener's
 * activity is made clickable again and the listener is cleared.
 */
package app.weather.dialog;

import app.weather.ui.ConstellationAdapter;
import app.radar.dialog.ClickDispatcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.bean.ConstellationDivine;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.databinding.LayoutConstellationTypeBinding;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;

import java.util.ArrayList;

/**
 * listener is only read and cleared in onDismiss, so setting it is up to whoever shows this
 * dialog.
 */
public class ConstellationDialogFragment extends DialogFragment {
    public LayoutConstellationTypeBinding typeBinding;
    public ActivityConstellationBase.SelectionListener listener;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requireContext();
        // The style must be set in onCreate, because the dialog is built from it afterwards.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ConstellationDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Stable fullscreen layout lets the content lay out behind the status bar without
                // shifting when the bars change.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setWindowAnimations(R.style.ConstellationDialogAnimation);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                // The width is the full display width in pixels, and the gravity pins the window
                // to the bottom edge.
                attributes.width = getResources().getDisplayMetrics().widthPixels;
                window.setAttributes(attributes);
            }
            dialog.setCanceledOnTouchOutside(true);
        }

        View view = layoutInflater.inflate(R.layout.layout_constellation_type, viewGroup, false);
        typeBinding = LayoutConstellationTypeBinding.bind(view);

        // List order matches the index field. Dates are "month.day-month.day" strings, and the
        // Capricorn range wraps across the year end.
        ArrayList typeData = new ArrayList<>();
        typeData.add(new ConstellationDivine(R.mipmap.ic_constellation_aries, getString(R.string.constellation_aries), "3.21-4.19", 0));
        typeData.add(new ConstellationDivine(R.mipmap.ic_constellation_taurus, getString(R.string.constellation_taurus), "4.20-5.20", 1));
        typeData.add(new ConstellationDivine(R.mipmap.ic_constellation_gemini, getString(R.string.constellation_gemini), "5.21-6.21", 2));
        typeData.add(new ConstellationDivine(R.mipmap.ic_constellation_cancer, getString(R.string.constellation_cancer), "6.22-7.22", 3));
        typeData.add(new ConstellationDivine(R.mipmap.ic_constellation_leo, getString(R.string.constellation_leo), "7.23-8.22", 4));
        typeData.add(new ConstellationDivine(R.mipmap.ic_constellation_virgo, getString(R.string.constellation_virgo), "8.23-9.22", 5));
        typeData.add(new ConstellationDivine(R.mipmap.ic_constellation_libra, getString(R.string.constellation_libra), "9.23-10.23", 6));
        typeData.add(new ConstellationDivine(R.mipmap.ic_constellation_scorpio, getString(R.string.constellation_scorpio), "10.24-11.22", 7));
        typeData.add(new ConstellationDivine(R.mipmap.ic_constellation_sagittarius, getString(R.string.constellation_sagittarius), "11.23-12.21", 8));
        typeData.add(new ConstellationDivine(R.mipmap.ic_constellation_capricorn, getString(R.string.constellation_capricorn), "12.22-1.19", 9));
        typeData.add(new ConstellationDivine(R.mipmap.ic_constellation_aquarius, getString(R.string.constellation_aquarius), "1.20-2.18", 10));
        typeData.add(new ConstellationDivine(R.mipmap.ic_constellation_pisces, getString(R.string.constellation_pisces), "2.19-3.20", 11));

        // Four columns place the twelve entries in three rows.
        typeBinding.constellationRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        PermissionAndScrollHandler handler = new PermissionAndScrollHandler(this);
        ConstellationAdapter constellationAdapter = new ConstellationAdapter();
        constellationAdapter.listener = handler;
        // The adapter is given the empty list first and the list is filled afterwards, so
        // notifyItemRangeInserted(0, 12) reports all twelve rows as new.
        ArrayList items = new ArrayList<>();
        constellationAdapter.items = items;
        typeBinding.constellationRv.setAdapter(constellationAdapter);
        items.clear();
        items.addAll(typeData);
        constellationAdapter.notifyItemRangeInserted(0, constellationAdapter.items.size());
        typeBinding.itemChangeConstellationCloseBtn.setOnClickListener(
                new ClickDispatcher(9, this));
        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        ActivityConstellationBase.SelectionListener callback = listener;
        // The activity's change button is made clickable again. The listener is then set to null,
        // so a later dismiss leaves the button alone.
        if (callback != null) {
            String str = ActivityConstellationBase.CURRENT_CONSTELLATION_TYPE;
            ((ActivityConstellationBaseBinding) callback.activity.viewBinding)
                    .itemChangeBtn.setClickable(true);
        }
        listener = null;
    }
}
