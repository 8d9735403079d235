/*
 * Both hooks do nothing unless a subclass overrides them.
 */
package ads;

public abstract class AdLoadCallback {
    public void onSuccess(AdLoader adLoader) {
    }

    public void onFailure(String error) {
    }
}
