/*
 * Route value wrapping one SocketEventType; equals compares it by reference, hashCode delegates to
 * it, and toString prints User(event=…).
 */
package app.messaging;

import events.SocketEventType;

public final class UserEvent extends SocketEventRoute {
    public final SocketEventType event;

    public UserEvent(SocketEventType event) {
        this.event = event;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UserEvent) && this.event == ((UserEvent) obj).event;
    }

    /**
     * A null event makes hashCode throw NullPointerException.
     */
    public final int hashCode() {
        return this.event.hashCode();
    }

    public final String toString() {
        return "User(event=" + this.event + ')';
    }
}
