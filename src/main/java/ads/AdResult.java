package ads;

/**
 * A loaded ad handed to the view that shows it: the ad itself, and a way to release it.
 */
public abstract class AdResult {
    public abstract Object getTask();

    public abstract void cancel();
}
