/*
 * A value-style ActionKind carrying one boolean, active. Events compare and hash by that flag
 * alone, so only two distinct values exist.
 */
package app.notification;

import app.presence.PresenceFormatter;

public final class OnNotifSoundStateChanged implements ActionKind {
    public final boolean active;

    public OnNotifSoundStateChanged(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both the type and the flag must match. Other ActionKinds with the same flag are never
        // equal.
        return (obj instanceof OnNotifSoundStateChanged) && this.active == ((OnNotifSoundStateChanged) obj).active;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.active);
    }

    @Override
    public final String toString() {
        return PresenceFormatter.format(new StringBuilder("OnNotifSoundStateChanged(active="), this.active, ")");
    }
}
