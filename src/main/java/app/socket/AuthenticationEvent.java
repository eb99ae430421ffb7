/*
 * Value wrapper tagging a SocketEventType as an authentication event. Equality and hashing depend
 * only on the wrapped event, and toString renders it as "Authentication(event=...)".
 */
package app.socket;

import events.SocketEventType;

public final class AuthenticationEvent extends H.g_2 {
    public final SocketEventType event;

    public AuthenticationEvent(SocketEventType event) {
        super(0);
        this.event = event;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthenticationEvent)) {
            return false;
        }
        AuthenticationEvent that = (AuthenticationEvent) other;
        // Compares with ==, so two wrappers are equal only when they hold the same SocketEventType
        // reference.
        return this.event == that.event;
    }

    @Override
    public final int hashCode() {
        return this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "Authentication(event=" + this.event + ")";
    }
}
