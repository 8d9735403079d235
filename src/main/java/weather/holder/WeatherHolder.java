/*
 * Base of the forecast list rows. The constructor reads the binding class from the first type
 * argument of the class's generic superclass, calls its static bind(View) on the item view, and
 * then runs initView. bindData receives each forecast. The static helpers collapse a card to zero
 * height and margins or reopen it with given margins.
 */
package weather.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.forecast.ForecastBuilder;
import app.weather.forecast.MainRecyclerAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.Locale;

public abstract class WeatherHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
    /**
     * Set by the card subclasses in bindData: true only when the location's country code is JP,
     * ignoring case.
     */
    public boolean isJapanData = false;
    /**
     * Adapter used to request rebinds of this row; it may be null, which AdLoadCallback checks.
     */
    public MainRecyclerAdapter itemHelper;

    public boolean isRtl;
    public T binding;
    public ForecastBuilder weatherData;

    public WeatherHolder(View itemView) {
        super(itemView);
        // The binding is built before initView, so initView overrides can use it.
        initBinding();
        initView();
    }

    // Creates the binding by calling the static bind(View) of the class given as type argument
    public final void initBinding() {
        // 1 is View.LAYOUT_DIRECTION_RTL, so this is true for right-to-left locales.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        ParameterizedType genericSuperclass = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> bindingClass;
        if (genericSuperclass != null) {
            // For a class declared with WeatherHolder<SomeBinding> as its superclass, this yields
            // SomeBinding.class.
            bindingClass = (Class<T>) genericSuperclass.getActualTypeArguments()[0];
        } else {
            bindingClass = null;
        }
        try {
            Method bindMethod;
            if (bindingClass == null) {
                bindMethod = null;
            } else {
                bindMethod = bindingClass.getDeclaredMethod("bind", View.class);
            }
            if (bindMethod != null) {
                @SuppressWarnings("unchecked")
                T castedValue = (T) bindMethod.invoke(null, itemView);
                binding = castedValue;
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // The exception is only printed, and binding stays null.
            e.printStackTrace();
        }
    }

    public abstract void initView();

    public abstract void bindData(ForecastBuilder weatherData);

    public void onHide() {
    }

    public void onShow() {
    }

    /**
     * The item's layout params must be RecyclerView.LayoutParams, so the view must be the item's
     * root; INVISIBLE plus zero height and margins removes its space.
     */
    public static void hideView(ViewGroup item) {
        if (item == null) {
            return;
        }

        // Make view invisible
        item.setVisibility(View.INVISIBLE);

        // Remove margins and set height to 0
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        lp.height = 0;
        item.setLayoutParams(lp);
    }

    /**
     * Reverses hideView with the given pixel margins and WRAP_CONTENT height. The same cast to
     * RecyclerView.LayoutParams applies.
     */
    public static void showWithMargins(ViewGroup item, int left, int top, int right, int bottom) {
        if (item == null) {
            return;
        }

        // Restore margins and reset height
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        item.setLayoutParams(lp);

        // Make view visible
        item.setVisibility(View.VISIBLE);
    }

    /**
     * Like showWithMargins with marginPx on left, top and right and 0 at the bottom; for example
     * 16 gives margins of 16, 16, 16 and 0.
     */
    public static void showCardWithMargin(CardView item, int marginPx) {
        if (item == null) {
            return;
        }

        // Restore margins and reset height
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
        lp.setMargins(marginPx, marginPx, marginPx, 0);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        item.setLayoutParams(lp);

        // Make view visible
        item.setVisibility(View.VISIBLE);
    }

    // Creates the holder without looking up the binding or setting up the views
    public WeatherHolder(View itemView, int mode) {
        // The binding stays null here and initView is not called, so code using this constructor
        // must not rely on either.
        super(itemView);
    }
}
