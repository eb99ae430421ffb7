/*
 * Immutable value pairing a list of ids with an omitDeliveredAck flag. Equality and hashing are
 * based on both fields.
 */
package app.socket;

import app.presence.PresenceFormatter;

import java.util.List;

public final class SeenAckFlush {
    public final List ids;

    public final boolean omitDeliveredAck;

    public SeenAckFlush(List ids, boolean omitDeliveredAck) {
        this.ids = ids;
        this.omitDeliveredAck = omitDeliveredAck;
    }

    /**
     * Two instances are equal only when their lists are equal element by element in order and
     * their flags match. ids must be non-null because its methods are called directly.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeenAckFlush)) {
            return false;
        }
        SeenAckFlush seenAckFlush = (SeenAckFlush) obj;
        return this.ids.equals(seenAckFlush.ids) && this.omitDeliveredAck == seenAckFlush.omitDeliveredAck;
    }

    /**
     * Combines the two fields as ids.hashCode() * 31 + Boolean.hashCode(flag), using the values
     * 1231 for true and 1237 for false. For an empty list, whose hash is 1, with the flag false,
     * the result is 31 + 1237 = 1268.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.omitDeliveredAck) + (this.ids.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SeenAckFlush(ids=");
        sb.append(this.ids);
        sb.append(", omitDeliveredAck=");
        return PresenceFormatter.appendAndBuild(sb, this.omitDeliveredAck, ")");
    }
}
