/*
 * Route value wrapping one SocketEventType; equality compares the wrapped constant by reference,
 * hashCode delegates to it, and toString prints Device(event=…).
 */
package app.messaging;

import events.SocketEventType;

public final class DeviceEvent extends SocketEventRoute {
    public final SocketEventType event;

    public DeviceEvent(SocketEventType event) {
        this.event = event;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DeviceEvent) && this.event == ((DeviceEvent) obj).event;
    }

    /**
     * A null event makes hashCode throw NullPointerException.
     */
    public final int hashCode() {
        return this.event.hashCode();
    }

    public final String toString() {
        return "Device(event=" + this.event + ')';
    }
}
