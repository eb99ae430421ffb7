/*
 * UI event asking to confirm deleting chatCount chats. It is compared, hashed and printed by that
 * count alone.
 */
package view.lockedChats;

import app.base.UiEvent;

public final class ShowDeleteConfirmationDialog implements UiEvent {
    public final int chatCount;

    public ShowDeleteConfirmationDialog(int i) {
        this.chatCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowDeleteConfirmationDialog)) {
            return false;
        }
        // Two events with the same count are equal, so repeated events with the same count cannot
        // be told apart.
        return this.chatCount == ((ShowDeleteConfirmationDialog) obj).chatCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.chatCount);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ShowDeleteConfirmationDialog(chatCount=").append(this.chatCount).append(")").toString();
    }
}
