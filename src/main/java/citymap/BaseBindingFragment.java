/*
 * Base fragment that builds a view binding and lets subclasses wire it. It also owns a
 * multiple-permission request launcher whose results go to PermissionAndScrollHandler.
 */
package citymap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import activity.result.contract.RequestMultiplePermissions;
import app.weather.dialog.PermissionAndScrollHandler;

public abstract class BaseBindingFragment<V extends ViewBinding> extends Fragment {
    public V binding;
    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * fragment is created.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new RequestMultiplePermissions(),
            new PermissionAndScrollHandler(this)
    );

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = createBinding();
        // binding is assigned before setupViews runs, so subclasses can read it there. A null
        // binding yields a null view.
        View view = binding == null ? null : binding.getRoot();
        setupViews();
        return view;
    }


    /**
     * Final and empty, so no state is saved here and subclasses cannot add any.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    public abstract V createBinding();
    public abstract void setupViews();
    public abstract void prepareMapMode();
}
