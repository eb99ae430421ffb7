/*
 * A PinAction carrying one boolean and compared by value. Two instances are equal exactly when
 * their enabled flags match, and hashCode uses Boolean.hashCode, so equal instances always hash
 * alike.
 */
package app.di2;

import app.presence.PresenceFormatter;

public final class OnReadReceiptsChanged implements PinAction {
    public final boolean enabled;

    public OnReadReceiptsChanged(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnReadReceiptsChanged)) {
            return false;
        }
        return this.enabled == ((OnReadReceiptsChanged) obj).enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        // Hands the prefix, the flag and the closing parenthesis to
        // PresenceFormatter.appendBooleanAndString.
        return PresenceFormatter.appendBooleanAndString(new StringBuilder("OnReadReceiptsChanged(enabled="), this.enabled, ")");
    }
}
