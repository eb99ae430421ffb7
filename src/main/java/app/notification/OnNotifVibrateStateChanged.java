/*
 * A value-style ActionKind carrying one boolean, active. Events compare and hash by that flag
 * alone, so only two distinct values exist.
 */
package app.notification;

import app.presence.PresenceFormatter;

public final class OnNotifVibrateStateChanged implements ActionKind {
    public final boolean active;

    public OnNotifVibrateStateChanged(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both the exact type and the flag must match. An event of another kind with the same flag
        // is not equal.
        return (obj instanceof OnNotifVibrateStateChanged) && this.active == ((OnNotifVibrateStateChanged) obj).active;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.active);
    }

    @Override
    public final String toString() {
        return PresenceFormatter.format(new StringBuilder("OnNotifVibrateStateChanged(active="), this.active, ")");
    }
}
