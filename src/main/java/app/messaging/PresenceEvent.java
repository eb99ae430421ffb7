package app.messaging;

import events.SocketEventType;
import io.sentry.config.a_2;

public final class PresenceEvent extends a_2 {
    public final SocketEventType event;

    public PresenceEvent(SocketEventType event) {
        this.event = event;
    }

    /**
     * Equality is decided by the event reference alone, and the hash comes from the same field.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PresenceEvent) && this.event == ((PresenceEvent) obj).event;
    }

    public final int hashCode() {
        return this.event.hashCode();
    }

    public final String toString() {
        return "Presence(event=" + this.event + ')';
    }
}
