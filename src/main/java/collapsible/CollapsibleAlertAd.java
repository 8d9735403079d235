package collapsible;

import app.collapsible.CollapsibleFragment;

/** The collapsible banner template of its screen: a plain banner request under its own tag. */
public final class CollapsibleAlertAd extends CollapsibleFragment {
    @Override
    public String getTag() {
        return CollapsibleAlertAd.class.getSimpleName();
    }
}
