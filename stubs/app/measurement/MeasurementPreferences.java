package app.measurement;

import java.util.EnumSet;

/**
 * Stand-in for the analytics SDK's preferences (not served), kept in memory: the consent given and
 * the stored app instance id.
 */
public class MeasurementPreferences {
    private final Consent consent = new Consent();
    public final StoredString storedAppInstanceId = new StoredString();

    public Consent getConsent() {
        return consent;
    }

    /** The consent settings: every type is granted until it is denied. */
    public static final class Consent {
        public final EnumSet<ConsentType> denied = EnumSet.noneOf(ConsentType.class);

        public boolean isGranted(ConsentType type) {
            return !denied.contains(type);
        }
    }

    /** One stored value. */
    public static final class StoredString {
        public String value;

        public void store(String value) {
            this.value = value;
        }
    }
}
