/*
 * Immutable value pairing a list of ids with an omitDeliveredAck flag; it compares and hashes by
 * both parts.
 */
package app.messaging;

import java.util.List;

public final class SeenAckFlush {
    public final List ids;
    public final boolean omitDeliveredAck;

    public SeenAckFlush(List ids, boolean omitDeliveredAck) {
        this.ids = ids;
        this.omitDeliveredAck = omitDeliveredAck;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SeenAckFlush)) return false;
        SeenAckFlush that = (SeenAckFlush) o;
        // ids is compared with List.equals (same elements in the same order), so a null ids makes
        // equals and hashCode throw.
        return ids.equals(that.ids) && omitDeliveredAck == that.omitDeliveredAck;
    }

    @Override
    public final int hashCode() {
        // Works out as ids.hashCode()*31 + 1231 when the flag is true, or + 1237 when false. For
        // example, an empty list with true gives 1*31 + 1231 = 1262.
        return Boolean.hashCode(omitDeliveredAck) + ids.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SeenAckFlush(ids=").append(ids)
                .append(", omitDeliveredAck=").append(omitDeliveredAck).append(")").toString();
    }
}
