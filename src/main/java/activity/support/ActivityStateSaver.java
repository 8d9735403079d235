package activity.support;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityStateSaver implements z0.c_2.b_2 {
    public final ComponentActivity activity;

    @Override // z0.c_2.b_2
    public final Bundle a() {
        ComponentActivity componentActivity = this.activity;
        int i = ComponentActivity.X;
        componentActivity.getClass();
        Bundle bundle = new Bundle();
        f.f_2 registry = componentActivity.P;
        registry.getClass();
        HashMap registeredKeys = registry.b;
        // The values and keySet of one HashMap iterate in the same order, so index i in both lists
        // describes the same entry.
        bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(registeredKeys.values()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(registeredKeys.keySet()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.d));
        // The bundle is shallow-copied so later changes to the pending results do not alter the
        // saved state.
        bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.g.clone());
        return bundle;
    }

    public ActivityStateSaver(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }
}
