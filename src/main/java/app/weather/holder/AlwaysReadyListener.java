package app.weather.holder;

import com.fenvaro.weather.ui.activity.ActivityAlwaysReady;

import app.weather.dialog.AlwaysReadyDialogFragment;

/**
 * owner must be a HeaderHolder for onReady and an o6.n_2 for c. A wrong type throws
 * ClassCastException.
 */
public final class AlwaysReadyListener implements AlwaysReadyDialogFragment.ReadyListener, t5.a_2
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
    public Object c(t5.i_2 ptWaiter)
    {
        return (t5.i_2) ((o6.n_2) owner).call();
    }

}
