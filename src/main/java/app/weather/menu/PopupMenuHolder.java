package app.weather.menu;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.E_2;

import app.weather3.WeatherIndexFragment;

import fenvaro.lib.weather.ui_helper.activity.PlatinumPromoteActivity;

import java.lang.ref.WeakReference;

/**
 * Shared popup menu state; the fragment is held weakly so the menu does not keep it alive.
 */
public final class PopupMenuHolder {
    public E_2 popup;
    public WeatherItemAdapter adapter;
    public WeakReference<WeatherIndexFragment> activityRef;

    /**
     * Copies the starter's bundle into an explicit intent and starts it from the starter's
     * context.
     */
    public static void startPlatinumPromotion(Context ctx){
        PlatinumPromoteActivity.c_2 args = PlatinumPromoteActivity.starter(ctx, "weather.radar.alert.platinum");
        args.b.putInt("platinumIcon", 2131689473);
        args.b.putInt("fgId", 2131689472);
        args.b.putInt("bgId", 2131099727);
        args.b.putBoolean("bgLight", false);
        args.b.putInt("purchaseBg", 2131099728);
        args.b.putInt("backIcon", 2131231167);
        args.b.putInt("backBg", android.R.color.transparent);
        Context starterContext = args.a;
        Intent intent = new Intent(starterContext, PlatinumPromoteActivity.class);
        intent.putExtras(args.b);
        starterContext.startActivity(intent);
    }
}
