package scene;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.WeakHashMap;

/**
 * Makes one kind of scene into the layouts that ask for it, one scene per layout, and passes the
 * layout's city, colour and visibility on to it. A layout's context must be the activity that
 * owns its lifecycle.
 */
public final class SceneModule {

    public interface Factory {
        BaseAlertScene create(ViewGroup parent, LifecycleOwner owner);
    }

    /** The setting that decides which scene the factory makes. */
    public interface Choice {
        int get();
    }

    public final Factory factory;
    public final Choice choice;
    public final WeakHashMap<ViewGroup, BaseAlertScene> scenes = new WeakHashMap<>();
    /** The setting's value each layout's scene was made for. */
    public final WeakHashMap<ViewGroup, Integer> choices = new WeakHashMap<>();
    /** The scene each layout shows, whichever module made it. */
    private static final WeakHashMap<View, BaseAlertScene> SHOWN = new WeakHashMap<>();

    public SceneModule(Factory factory) {
        this(factory, () -> 0);
    }

    public SceneModule(Factory factory, Choice choice) {
        this.factory = factory;
        this.choice = choice;
    }

    /**
     * The layout's scene, made and shown the first time the layout asks, and made anew in place of
     * the old one once the setting has changed.
     */
    public BaseAlertScene attach(ViewGroup parent) {
        BaseAlertScene scene = scenes.get(parent);
        int chosen = choice.get();
        if (scene != null && choices.get(parent) != chosen) {
            detach(parent);
            parent.removeView(scene.rootView);
            scene = null;
        }
        if (scene == null) {
            scene = factory.create(parent, (LifecycleOwner) parent.getContext());
            scenes.put(parent, scene);
            choices.put(parent, chosen);
            SHOWN.put(parent, scene);
            scene.show();
        }
        return scene;
    }

    public BaseAlertScene attach(ViewGroup parent, Lifecycle lifecycle) {
        return attach(parent);
    }

    public BaseAlertScene register(ViewGroup parent) {
        return attach(parent);
    }

    public BaseAlertScene bindRadarView(ViewGroup parent, Lifecycle lifecycle) {
        return attach(parent);
    }

    /** Hides the layout's scene and forgets it. */
    public void detach(ViewGroup parent) {
        BaseAlertScene scene = scenes.remove(parent);
        SHOWN.remove(parent);
        if (scene != null) {
            scene.hide();
        }
    }

    public void unregister(ViewGroup parent) {
        detach(parent);
    }

    /** The scene shown in this layout, or null. */
    public static BaseAlertScene sceneOf(View layout) {
        return SHOWN.get(layout);
    }

    /** Shows the city with this id in the layout's scene. */
    public void bind(ViewGroup parent, int id) {
        attach(parent).onPageSelected(id);
    }

    /**
     * The cards and screens that use a module's *Style and *Background names pass the city's code
     * (its id) here: the scene shows that city, as with bind.
     */
    public void apply(ViewGroup parent, int code) {
        bind(parent, code);
    }
}
