package activity.support;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.savedstate.SavedStateRegistry;

public final class ActivityStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final ComponentActivity activity;

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        // The registry's own fields are not public: it writes its request codes, keys, launched
        // keys and a copy of its pending results under the KEY_COMPONENT_ACTIVITY_* keys itself.
        this.activity.getActivityResultRegistry().onSaveInstanceState(bundle);
        return bundle;
    }

    public ActivityStateSaver(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }
}
