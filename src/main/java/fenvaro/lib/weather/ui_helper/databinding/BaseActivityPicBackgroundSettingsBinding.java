/*
 * Wraps the base_activity_pic_background_settings layout, whose root is itself a RecyclerView, so
 * bind needs no child lookups and the binding exposes only the root.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.R;

public final class BaseActivityPicBackgroundSettingsBinding implements ViewBinding {
    private final RecyclerView rootView;
    private BaseActivityPicBackgroundSettingsBinding(RecyclerView recyclerView) {
        this.rootView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return this.rootView;
    }

    public static BaseActivityPicBackgroundSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BaseActivityPicBackgroundSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so inflate returns the RecyclerView itself rather than the
        // parent; attaching happens below when z is true.
        View view = layoutInflater.inflate(R.layout.base_activity_pic_background_settings, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static BaseActivityPicBackgroundSettingsBinding bind(View view) {
        // Null is the only failure checked here; a root of another type fails at the RecyclerView
        // cast with ClassCastException instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new BaseActivityPicBackgroundSettingsBinding((RecyclerView) view);
    }
}
