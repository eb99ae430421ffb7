/*
 * Wraps one socket event type in a MediaHelper built with 0, and gives it value equality based on
 * the event alone.
 */
package app.socket;

import events.SocketEventType;
import app.media.MediaHelper;

public final class UserEvent extends MediaHelper {
    public final SocketEventType event;

    public UserEvent(SocketEventType event) {
        super(0);
        this.event = event;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof UserEvent)) return false;
        // Enum constants are singletons, so == matches equal events, and any state held by
        // MediaHelper plays no part in equality.
        return this.event == ((UserEvent)other).event;
    }

    @Override
    public final int hashCode() {
        return this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "User(event=" + this.event + ")";
    }
}
