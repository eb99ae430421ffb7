/*
 * A SocketEventRoute for one SocketEventType. Two instances are equal when they hold the same
 * event, and toString prints Conversation(event=...).
 */
package app.messaging;

import events.SocketEventType;

public final class ConversationEventFilter extends SocketEventRoute {
    public final SocketEventType event;

    public ConversationEventFilter(SocketEventType socketEventType) {
        this.event = socketEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ConversationEventFilter)) return false;
        // Equality uses reference comparison of the events. A null event is tolerated here, but
        // hashCode on that instance throws NullPointerException.
        return this.event == ((ConversationEventFilter) obj).event;
    }

    @Override
    public final int hashCode() {
        return this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "Conversation(event=" + this.event + ")";
    }
}
