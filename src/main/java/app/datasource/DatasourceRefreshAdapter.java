package app.datasource;

import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Serves two roles depending on the target:
 * <ul>
 *   <li>as {@code RefreshCallback}, clicks the WWO layout of a {@link HourlyDetailFragment};</li>
 *   <li>as a task {@code Continuation}, runs a {@link Runnable} and returns a finished task.</li>
 * </ul>
 */
public final class DatasourceRefreshAdapter implements ActivitySwitchDatasourceDetailBase.RefreshCallback, Continuation<Object, Task<Void>> {

    public final Object target;

    public DatasourceRefreshAdapter(Object target) {
        this.target = target;
    }

    /**
     * Each method casts target to a different type, so only the method matching the constructor
     * argument may be called.
     */
    @Override
    public void onRefresh() {
        ((HourlyDetailFragment) target).binding.wwoLayout.callOnClick();
    }

    @Override
    public Task<Void> then(Task<Object> task) {
        ((Runnable) target).run();
        return Tasks.forResult(null);
    }
}
