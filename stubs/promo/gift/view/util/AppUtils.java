// Stand-in for the vendor's promotion library (ads, not served): the gift cover shows the
// promoted apps that the switch holds; with none, it stays hidden.
package promo.gift.view.util;

import android.app.Activity;
import android.view.View;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class AppUtils {
    public static void loadGiftViewCoverIcon(Activity activity, GiftSwitchView view) {
        if (view != null) {
            view.setVisibility(view.giftList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
