/*
 * Route value for one SocketEventType, kept in a field named component1 and also returned by the
 * accessor of that name; equality is by reference on that constant, and it prints as
 * Unknown(event=…).
 */
package app.messaging;

import events.SocketEventType;

public final class UnknownEvent extends SocketEventRoute {
    public final SocketEventType component1;

    public UnknownEvent(SocketEventType event) {
        this.component1 = event;
    }

    /**
     * Returns the same value that equals and hashCode use.
     */
    public final SocketEventType component1() {
        return this.component1;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UnknownEvent) && this.component1 == ((UnknownEvent) obj).component1;
    }

    /**
     * A null event makes hashCode throw NullPointerException.
     */
    public final int hashCode() {
        return this.component1.hashCode();
    }

    public final String toString() {
        return "Unknown(event=" + this.component1 + ')';
    }
}
