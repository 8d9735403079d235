/*
 * Groups the popup window, its adapter and a weak reference to the hosting fragment for the menu's
 * listeners, and launches the platinum upgrade screen.
 */
package app.weather.menu;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.ListPopupWindow;

import app.weather3.WeatherIndexFragment;
import com.fenvaro.weather.R;

import fenvaro.lib.weather.ui_helper.activity.PlatinumPromoteActivity;

import java.lang.ref.WeakReference;

public final class PopupMenuHolder {
    public ListPopupWindow popup;
    public WeatherItemAdapter adapter;
    /**
     * Weak, so an open menu does not keep the fragment alive; callers dereference it through
     * get().
     */
    public WeakReference<WeatherIndexFragment> activityRef;

    /**
     * Fills the starter's extras with the screen's icon, title, color and back-button resources,
     * then starts the activity from the starter's own context rather than from ctx.
     */
    public static void startPlatinumPromotion(Context ctx){
        PlatinumPromoteActivity.PromoteArgs args = PlatinumPromoteActivity.starter(ctx, "weather.radar.alert.platinum");
        args.extras.putInt("platinumIcon", R.mipmap.platinum_promote_icon);
        args.extras.putInt("fgId", R.mipmap.platinum_promote_title);
        args.extras.putInt("bgId", R.color.platinum_promote_background);
        args.extras.putBoolean("bgLight", false);
        args.extras.putInt("purchaseBg", R.color.platinum_promote_purchase_background);
        args.extras.putInt("backIcon", R.drawable.ic_platinum_back);
        args.extras.putInt("backBg", android.R.color.transparent);
        Context starterContext = args.context;
        Intent intent = new Intent(starterContext, PlatinumPromoteActivity.class);
        intent.putExtras(args.extras);
        starterContext.startActivity(intent);
    }
}
