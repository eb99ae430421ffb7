/*
 * Value wrapper tagging a SocketEventType as a device event. Equality and hash code come from the
 * wrapped event alone, and toString renders it as "Device(event=...)".
 */
package app.socket;

import events.SocketEventType;

public final class DeviceEvent extends H.g_2 {
    public final SocketEventType event;

    public DeviceEvent(SocketEventType event) {
        super(0);
        this.event = event;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceEvent)) {
            return false;
        }
        DeviceEvent that = (DeviceEvent) other;
        // Uses == on the event, so equality means holding the very same SocketEventType object.
        return this.event == that.event;
    }

    @Override
    public final int hashCode() {
        return this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "Device(event=" + this.event + ")";
    }
}
