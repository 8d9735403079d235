/*
 * On click, opens GiftWithGameActivity using the badge view's own context both to build the
 * explicit intent and to start it. The clicked view argument is ignored.
 */
package app.gift;

import android.content.Intent;
import android.view.View;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView;

public final class GiftBadgeClickListener implements View.OnClickListener {
    public final GiftBadgeActionView view;

    public GiftBadgeClickListener(GiftBadgeActionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        GiftBadgeActionView it = this.view;
        it.getContext().startActivity(new Intent(it.getContext(), GiftWithGameActivity.class));
    }
}
