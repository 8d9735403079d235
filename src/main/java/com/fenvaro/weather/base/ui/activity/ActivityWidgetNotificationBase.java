/*
 * Abstract host for a notification or widget settings fragment. The final initView first runs the
 * subclass hook changeUi, then adds the fragment from createFragment to containerView under a
 * fixed tag, and turns the back arrow when rtl is set; initData then wires the back button.
 */
package com.fenvaro.weather.base.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.click.ActionClickListener2;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityNotificationWidgetBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public abstract class ActivityWidgetNotificationBase<T extends ActivityNotificationWidgetBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_FLAGS = 0;

    public abstract Fragment createFragment();

    public abstract void changeUi();


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public final void initView() {
        changeUi();

        Fragment fragment = createFragment();
        // The tag lookup finds a fragment the FragmentManager already restored, for example after
        // recreation, so no second copy is added; createFragment is still called each time.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("ActivityWidgetNotificat");
        if (!fragment.isAdded() && (currentFragment == null)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.containerView, fragment, "ActivityWidgetNotificat");
            fragmentTransaction.commitAllowingStateLoss();
            // Runs the add immediately instead of leaving it queued.
            fragmentManager.executePendingTransactions();
        }

        if (rtl) {
            viewBinding.notificationWidgetTitleView.btnBack.setRotation(180f);
        }
    }

    @Override
    public final void initData() {
        viewBinding.notificationWidgetTitleView.btnBack.setOnClickListener(new ActionClickListener2(7,this));
    }
}
