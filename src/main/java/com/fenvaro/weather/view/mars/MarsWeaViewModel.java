/*
 * Holds one MarsWeaBean in a static LiveData, so every instance and every static caller share the
 * same value.
 */
package com.fenvaro.weather.view.mars;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MarsWeaViewModel extends ViewModel {

    private static final MutableLiveData<MarsWeaBean> marsWeaBeanMutableLiveData = new MutableLiveData<>();

    public static LiveData<MarsWeaBean> getMarsWeaBeanMutableLiveData() {
        return marsWeaBeanMutableLiveData;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public static void setMarsWeaBean(MarsWeaBean marsWeaBean) {
        marsWeaBeanMutableLiveData.setValue(marsWeaBean);
    }
}
