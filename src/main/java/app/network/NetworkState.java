package app.network;

/**
 * Immutable value of four flags; equals and hashCode both cover all four, so instances work as map
 * keys.
 */
public final class NetworkState {

    // raw: Whether the device is connected to a network.
    public final boolean isConnected;

    // raw: Whether the network connection has been validated.
    public final boolean isValidated;

    // raw: Whether the network is metered.
    public final boolean isMetered;

    // raw: Whether the device is not roaming.
    public final boolean isNotRoaming;

    // raw: Constructor for NetworkState with parameters for connectivity, validation, metering and roaming.
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        // raw: Initialize isConnected with the provided value.
        this.isConnected = isConnected;

        // raw: Initialize isValidated with the provided value.
        this.isValidated = isValidated;

        // raw: Initialize isMetered with the provided value.
        this.isMetered = isMetered;

        // raw: Initialize isNotRoaming with the provided value.
        this.isNotRoaming = isNotRoaming;
    }

    // raw: Method to compare this NetworkState object with another object for equality.
    @Override
    public final boolean equals(Object obj) {
        // raw: Check if the other object is the same instance.
        if (this == obj) {
            // raw: Return true if the objects are the same.
            return true;
        }

        // raw: Check if the other object is an instance of NetworkState.
        if (!(obj instanceof NetworkState)) {
            // raw: Return false if the object is not an instance of NetworkState.
            return false;
        }

        // raw: Cast the other object to NetworkState type.
        NetworkState other = (NetworkState) obj;

        // raw: Compare the isConnected field.
        if (this.isConnected != other.isConnected) {
            // raw: Return false if isConnected fields are not equal.
            return false;
        }

        // raw: Compare the isValidated field.
        if (this.isValidated != other.isValidated) {
            // raw: Return false if isValidated fields are not equal.
            return false;
        }

        // raw: Compare the isMetered field.
        if (this.isMetered != other.isMetered) {
            // raw: Return false if isMetered fields are not equal.
            return false;
        }

        // raw: Compare the isNotRoaming field.
        if (this.isNotRoaming != other.isNotRoaming) {
            // raw: Return false if isNotRoaming fields are not equal.
            return false;
        }

        // raw: Return true if all fields are equal.
        return true;
    }

    // raw: Generate a hash code for the NetworkState object based on its fields.
    @Override
    public final int hashCode() {
        // raw: Initialize hash code with the isConnected field.
        int hashCode = this.isConnected ? 1 : 0;

        // raw: Combine the isValidated field hash code.
        int validatedHash = this.isValidated ? 1 : 0;
        // Base-31 fold of 0/1 flags: all four true gives ((1*31+1)*31+1)*31+1 = 30784, all false
        // gives 0. Each digit is below 31, so the 16 possible states never share a hash.
        hashCode = (hashCode * 31) + validatedHash;

        // raw: Combine the isMetered field hash code.
        int meteredHash = this.isMetered ? 1 : 0;
        hashCode = (hashCode * 31) + meteredHash;

        // raw: Combine the isNotRoaming field hash code.
        int roamingHash = this.isNotRoaming ? 1 : 0;
        hashCode = (hashCode * 31) + roamingHash;

        // raw: Return the final hash code.
        return hashCode;
    }

    // raw: Convert the NetworkState object to a string representation.
    @Override
    public final String toString() {
        // Fields appear in constructor order, for example NetworkState(isConnected=true,
        // isValidated=false, isMetered=false, isNotRoaming=true).
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ')';
    }
}
