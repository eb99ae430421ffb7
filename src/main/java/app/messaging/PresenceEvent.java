/*
 * Route value holding one SocketEventType; equals compares the constant by reference, hashCode
 * uses it, and toString prints Presence(event=…).
 */
package app.messaging;

import events.SocketEventType;

public final class PresenceEvent extends SocketEventRoute {
    public final SocketEventType event;

    public PresenceEvent(SocketEventType event) {
        this.event = event;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PresenceEvent) && this.event == ((PresenceEvent) obj).event;
    }

    /**
     * A null event makes hashCode throw NullPointerException.
     */
    public final int hashCode() {
        return this.event.hashCode();
    }

    public final String toString() {
        return "Presence(event=" + this.event + ')';
    }
}
