/*
 * Value wrapper tagging a SocketEventType as a conversation event. Equality checks the wrapped
 * event by reference, hashCode delegates to it, and toString yields "Conversation(event=...)".
 */
package app.socket;

import events.SocketEventType;

public final class ConversationEvent extends H.g_2 {
    public final SocketEventType event;

    public ConversationEvent(SocketEventType event) {
        super(0);
        this.event = event;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationEvent)) {
            return false;
        }
        ConversationEvent that = (ConversationEvent) other;
        // Identity comparison: wrappers around distinct but otherwise alike event objects are
        // unequal.
        return this.event == that.event;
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
