/*
 * An immutable snapshot of four network flags: connected, validated, metered and not roaming. All
 * fields are public and final, so an instance cannot change after construction and compares by
 * value.
 */
package network;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    /**
     * Negative sense: true means the network is not roaming.
     */
    public final boolean isNotRoaming;

    /**
     * The four booleans share one type, so swapping two arguments still compiles; keep the order
     * connected, validated, metered, not roaming.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    public final boolean isConnected() {
        return this.isConnected;
    }

    public final boolean isMetered() {
        return this.isMetered;
    }

    public final boolean isNotRoaming() {
        return this.isNotRoaming;
    }

    public final boolean isValidated() {
        return this.isValidated;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns true first; otherwise two states are equal only when all four
        // flags match.
        if (this != other) {
            if (!(other instanceof NetworkState)) {
                return false;
            } else {
                NetworkState otherState = (NetworkState) other;
                if (this.isConnected != otherState.isConnected) {
                    return false;
                } else if (this.isValidated != otherState.isValidated) {
                    return false;
                } else if (this.isMetered != otherState.isMetered) {
                    return false;
                } else {
                    return this.isNotRoaming == otherState.isNotRoaming;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int connected = this.isConnected ? 1 : 0;
        int validated = this.isValidated ? 1 : 0;
        int metered = this.isMetered ? 1 : 0;
        int notRoaming = this.isNotRoaming ? 1 : 0;
        // Treats the four flags as base-31 digits, consistent with equals. For example, connected
        // and metered only gives ((1*31+0)*31+1)*31+0 = 29822.
        return ((connected * 31 + validated) * 31 + metered) * 31 + notRoaming;
    }

    @Override
    public String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ")";
    }
}
