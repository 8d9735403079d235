package scene;

import android.view.View;

/**
 * Base of the alert, earthquake, JMA and radar scenes: each fills a part of a screen that its
 * SceneModule binds it into. The module shows and hides it and tells it which city or page to
 * show; a scene that holds another passes its accent colour on.
 */
public abstract class BaseAlertScene {
    public View rootView;
    /** True while the scene is shown. */
    public boolean active;

    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public final void show() {
        active = true;
        registerBackHandler();
    }

    public final void hide() {
        active = false;
        stopAnimations();
    }

    /** The scene is shown: it may take back presses from now on. */
    public abstract void registerBackHandler();

    /** The scene is hidden: running slides end and back presses go elsewhere. */
    public abstract void stopAnimations();

    /** The city (by id) or page the scene is to show. */
    public abstract void onPageSelected(int id);

    public abstract void applyAccentColor(int color);
}
