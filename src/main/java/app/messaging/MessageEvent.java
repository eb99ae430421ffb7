/*
 * Route value for one SocketEventType: equal when both wrap the same constant by reference, hashed
 * by that constant, printed as Message(event=…).
 */
package app.messaging;

import events.SocketEventType;

public final class MessageEvent extends SocketEventRoute {
    public final SocketEventType event;

    public MessageEvent(SocketEventType event) {
        this.event = event;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MessageEvent) && this.event == ((MessageEvent) obj).event;
    }

    /**
     * A null event makes hashCode throw NullPointerException.
     */
    public final int hashCode() {
        return this.event.hashCode();
    }

    public final String toString() {
        return "Message(event=" + this.event + ')';
    }
}
