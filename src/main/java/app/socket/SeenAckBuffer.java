/*
 * Mutable accumulator holding a list of pending ids and an omitDeliveredAck flag that starts
 * false.
 */
package app.socket;

import java.util.ArrayList;

public final class SeenAckBuffer {
    public final ArrayList pendingIds = new ArrayList();
    public boolean omitDeliveredAck;
}
