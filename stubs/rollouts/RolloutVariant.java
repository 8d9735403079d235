package rollouts;

/**
 * Stand-in for the crash reporting SDK's rollout variant (not served): a rollout id and a variant id.
 */
public final class RolloutVariant {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }
}
