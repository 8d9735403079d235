package app.weather.holder;

import com.fenvaro.weather.ui.activity.ActivityAlwaysReady;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

import app.weather.dialog.AlwaysReadyDialogFragment;

/**
 * owner must be a HeaderHolder for onReady and a Callable for then. A wrong type throws
 * ClassCastException.
 */
public final class AlwaysReadyListener implements AlwaysReadyDialogFragment.ReadyListener, Continuation<Object, Object>
{
    public final Object owner;

    public AlwaysReadyListener(Object something)
    {
        owner = something;
    }

    @Override
    public void onReady()
    {
        ActivityAlwaysReady.actionStart(((HeaderHolder)owner).itemView.getContext());
    }

    @Override
    public Object then(Task<Object> ptWaiter) throws Exception
    {
        return (Task) ((Callable) owner).call();
    }

}
