/*
 * On a back-key press, pops the parent fragment manager's back stack for the CityListFragment and
 * tells the parent AqiFragment to show its switch button again; the key is consumed only then.
 */
package app.aqi.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentKeyListener implements View.OnKeyListener {
    public final CityListFragment fragment;

    public FragmentKeyListener(CityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Fragment to = this.fragment;
        CityListFragment this_ = (CityListFragment) to;
        // The back key's release and all other keys return false and pass on.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

            FragmentManager manager = this_.getParentFragmentManager();
            manager.popBackStack();
            Fragment parent = this_.getParentFragment();
            if (parent != null) {
                ((AqiFragment) this_.getParentFragment()).updateControls(true);
            }
            return true;
        }
        return false;
    }
}
