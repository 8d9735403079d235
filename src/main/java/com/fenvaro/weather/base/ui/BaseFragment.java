/*
 * Base fragment that inflates its view binding by reflection from the subclass's type argument and
 * returns the binding's root as its view. Once that view exists, it runs the subclass's initView
 * and then initData.
 */
package com.fenvaro.weather.base.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * A subclass must extend BaseFragment<SomeBinding> directly, because onCreateView reads the
 * binding class from the direct generic superclass.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public T viewBinding;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models created through this fragment's default factory receive no creation extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Class cls = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Method inflateMethod = null;
        try {
            // Uses the three-argument inflate with attach set to false, since the fragment
            // attaches the root itself. On failure it returns null, the fragment gets no view and
            // onViewCreated does not run.
            inflateMethod = cls.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            viewBinding = (T) inflateMethod.invoke(null, inflater, container, false);
            if (viewBinding != null) {
                return viewBinding.getRoot();
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        Log.i("FragmentMain", "onViewCreated");
        initData();
    }

    public abstract void initView();

    public abstract void initData();
}
