package rollouts;

/**
 * Stand-in for the crash reporting SDK's rollout assignment (not served): the values its builder
 * is given.
 */
public final class RolloutAssignment {
    public final RolloutVariant variant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    RolloutAssignment(RolloutVariant variant, String parameterKey, String parameterValue, long templateVersion) {
        this.variant = variant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    /** Collects the fields; build() refuses when one is missing. */
    public static final class Builder {
        public RolloutVariant variant;
        public String parameterKey;
        public String parameterValue;
        public long templateVersion;
        /** Bit 0 is set once templateVersion is given. */
        public int setFlags;

        public RolloutAssignment build() {
            StringBuilder missing = new StringBuilder();
            if (variant == null) {
                missing.append(" rolloutVariant");
            }
            if (parameterKey == null) {
                missing.append(" parameterKey");
            }
            if (parameterValue == null) {
                missing.append(" parameterValue");
            }
            if ((setFlags & 1) == 0) {
                missing.append(" templateVersion");
            }
            if (missing.length() > 0) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new RolloutAssignment(variant, parameterKey, parameterValue, templateVersion);
        }
    }
}
