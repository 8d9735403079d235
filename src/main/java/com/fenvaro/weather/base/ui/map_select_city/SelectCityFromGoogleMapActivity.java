/*
 * Opens the screen where the user picks a city on a map, refusing with a toast once ten or more
 * cities are stored, and on creation places a CityLocationFragment into the screen's container. Of
 * the two launch paths, only startAction records the result code in the shared static that the
 * add-city flow later passes to setResult.
 */
package com.fenvaro.weather.base.ui.map_select_city;

import app.util2.ToastUtils;

import app.updates.WeatherRepository;

import citymap.CityLocationFragment;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.weather.base.R;

public class SelectCityFromGoogleMapActivity extends AppCompatActivity {
    /**
     * Shared by every launch: startAction overwrites it, launchActivity leaves the last value in
     * place, and it starts as RESULT_OK.
     */
    public static int RESULT_CODE = Activity.RESULT_OK;

    public static void startAction(Context context, int action, int resultCode) {
        // Refuses when size is 10 or more, so with 10 cities stored the toast shows and nothing is
        // started.
        if (WeatherRepository.getCities().size() > 9) {
            ToastUtils.showToast(context,
                    context.getResources().getString(R.string.com_not_add_citys));
            return;
        }

        // Set before launching so the add-city flow reads this caller's code when it finishes the
        // screen.
        RESULT_CODE = resultCode;
        Intent intent = new Intent(context, SelectCityFromGoogleMapActivity.class);
        ((Activity) context).startActivityForResult(intent, action);
    }

    public static void launchActivity(Context context, ActivityResultLauncher<Intent> launcher) {
        if (WeatherRepository.getCities().size() > 9) {
            ToastUtils.showToast(context,
                    context.getResources().getString(R.string.com_not_add_citys));
            return;
        }

        Intent intent = new Intent(context, SelectCityFromGoogleMapActivity.class);
        launcher.launch(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.com_city_location);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later, stops the system from drawing a contrast scrim behind the
            // navigation bar, so edge-to-edge content shows through.
            getWindow().setNavigationBarContrastEnforced(false);
        }
        CityLocationFragment fragment = new CityLocationFragment();
        try {
            // The destroyed check and commitAllowingStateLoss keep the transaction from throwing
            // after state was saved; any other failure is only logged.
            if (!isDestroyed()) {
                FragmentManager fragmentManager =
                        getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.com_select_city_location_container, fragment, null)
                        .commitAllowingStateLoss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
