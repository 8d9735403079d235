/*
 * Base for a widget's configuration screen: it opens the launcher when the host has no city,
 * refuses a second widget of a type that already has a saved config, and otherwise shows the
 * subclass's style fragment for the widget id from the launching intent. The result is set to
 * cancelled before anything else, so each early finish leaves the host with a cancelled result for
 * the placement.
 */
package ixsanix.lib.appwidget.baseclass;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;
import ixsanix.lib.appwidget.R;
import ixsanix.lib.appwidget.database.AppWidgetConfig;
import ixsanix.lib.appwidget.database.newimp.AppWidgetConfigDataBaseImp;

public abstract class BaseAppWidgetConfigActivity extends AppCompatActivity {
    public static final String TAG = BaseAppWidgetConfigActivity.class.getSimpleName();

    public AppWidgetConfig config;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        //默认取消
        setResult(RESULT_CANCELED, getIntent());

        // Stays null on every branch that finishes, so the layout and fragment setup below run
        // only for a valid new widget.
        Fragment fragment = null;

        //显示对应的主题
        Intent intent;
        // Without a city the launcher pages open with id -1 instead of the style picker.
        if (!CowWeatherAppWidgetLib.getCowDataStreamCallback().isHasCity()) {
            startActivities(CowWeatherAppWidgetLib.getCowDataStreamCallback().getLauncherIntents(-1));
            finish();
        } else {
            // The config is looked up by the subclass's component name, so there is at most one
            // saved config per widget type; finding one shows a toast and closes.
            config = AppWidgetConfigDataBaseImp.queryAppWidgetConfig(getWidgetComponentName());
            if (config != null) {
                Toast.makeText(this, R.string.co_widget_only_be_one, Toast.LENGTH_SHORT).show();
                finish();
            } else if ((intent = getIntent()) != null) {
                // A missing extra yields -1, and any id at or below 0 closes the screen.
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                if (appWidgetId > 0) {
                    fragment = getStyleFragment(appWidgetId);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }

        super.onCreate(savedInstanceState);

        if (fragment != null) {
            // From Lollipop on, content is laid out behind the status and navigation bars; the
            // status bar gets a black tint with alpha 0x40 (64 of 255, about 25%) and the
            // navigation bar is fully transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                //noinspection deprecation
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0x40000000);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }

            setContentView(R.layout.co_activity_base_config);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Replace leaves the chosen style fragment as the only one in div_fragment of
            // co_activity_base_config.
            fragmentTransaction.replace(R.id.div_fragment, fragment);
            fragmentTransaction.commit();
        }
    }

    public abstract String getWidgetComponentName();

    public abstract Fragment getStyleFragment(int appWidgetId);
}
