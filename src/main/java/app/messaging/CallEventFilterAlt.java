/*
 * A SocketEventRoute keyed by a single SocketEventType; toString labels it Call(event=...), and
 * equality depends only on the event.
 */
package app.messaging;

import events.SocketEventType;

public final class CallEventFilterAlt extends SocketEventRoute {
    public final SocketEventType event;

    public CallEventFilterAlt(SocketEventType socketEventType) {
        this.event = socketEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CallEventFilterAlt)) return false;
        // Equal only to another CallEventFilterAlt holding the same event reference; a null event
        // is accepted here, but hashCode then throws NullPointerException.
        return this.event == ((CallEventFilterAlt) obj).event;
    }

    @Override
    public final int hashCode() {
        return this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "Call(event=" + this.event + ")";
    }
}
