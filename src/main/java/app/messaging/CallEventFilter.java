/*
 * A SocketEventRoute keyed by one SocketEventType, compared by value on that event; toString
 * prints it as Authentication(event=...).
 */
package app.messaging;

import events.SocketEventType;

public final class CallEventFilter extends SocketEventRoute {
    public final SocketEventType event;

    public CallEventFilter(SocketEventType socketEventType) {
        this.event = socketEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CallEventFilter)) return false;
        // Compares the event references, so two filters built for the same event are equal. A null
        // event passes here but makes hashCode throw NullPointerException.
        return this.event == ((CallEventFilter) obj).event;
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
