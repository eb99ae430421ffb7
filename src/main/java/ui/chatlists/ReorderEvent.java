/*
 * Event carrying the new order of chat list ids. Two events are equal, and hash alike, when their
 * lists hold the same ids in the same order.
 */
package ui.chatlists;

import java.util.ArrayList;

public final class ReorderEvent implements ChatListEvent {
    public final ArrayList orderedListIds;

    public ReorderEvent(ArrayList arrayList) {
        // The list is stored as given, so later changes made through the caller's reference change
        // what equals and hashCode report.
        this.orderedListIds = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ReorderEvent) && this.orderedListIds.equals(((ReorderEvent) obj).orderedListIds);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.orderedListIds.hashCode();
    }

    @Override
    public final String toString() {
        return "OnReorder(orderedListIds=" + this.orderedListIds + ")";
    }
}
