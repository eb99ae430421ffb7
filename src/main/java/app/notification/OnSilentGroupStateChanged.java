/*
 * A value-style ActionKind carrying one boolean, silent. Events compare and hash by that flag
 * alone, so only two distinct values exist.
 */
package app.notification;

import app.presence.PresenceFormatter;

public final class OnSilentGroupStateChanged implements ActionKind {
    public final boolean silent;

    public OnSilentGroupStateChanged(boolean silent) {
        this.silent = silent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both the type and the flag must match. Other ActionKinds with the same flag are never
        // equal.
        return (obj instanceof OnSilentGroupStateChanged) && this.silent == ((OnSilentGroupStateChanged) obj).silent;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.silent);
    }

    @Override
    public final String toString() {
        return PresenceFormatter.format(new StringBuilder("OnSilentGroupStateChanged(silent="), this.silent, ")");
    }
}
