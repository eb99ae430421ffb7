/*
 * Value wrapper tagging a SocketEventType as a call event. Two wrappers are equal exactly when
 * they hold the same event reference, and toString renders as "Call(event=...)".
 */
package app.socket;

import events.SocketEventType;

public final class CallEvent extends H.g_2 {
    public final SocketEventType event;

    public CallEvent(SocketEventType event) {
        super(0);
        this.event = event;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallEvent)) {
            return false;
        }
        CallEvent that = (CallEvent) other;
        return this.event == that.event;
    }

    @Override
    public final int hashCode() {
        // Delegates to the event, so wrappers that are equal always share a hash code.
        return this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "Call(event=" + this.event + ")";
    }
}
