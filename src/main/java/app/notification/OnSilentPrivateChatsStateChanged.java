/*
 * A value-style ActionKind carrying one boolean, silent. Events compare and hash by that flag
 * alone, so only two distinct values exist.
 */
package app.notification;

import app.presence.PresenceFormatter;

public final class OnSilentPrivateChatsStateChanged implements ActionKind {
    public final boolean silent;

    public OnSilentPrivateChatsStateChanged(boolean silent) {
        this.silent = silent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both the exact type and the flag must match. An event of another kind with the same flag
        // is not equal.
        return (obj instanceof OnSilentPrivateChatsStateChanged) && this.silent == ((OnSilentPrivateChatsStateChanged) obj).silent;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.silent);
    }

    @Override
    public final String toString() {
        return PresenceFormatter.format(new StringBuilder("OnSilentPrivateChatsStateChanged(silent="), this.silent, ")");
    }
}
