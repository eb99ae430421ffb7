/*
 * UI event asking to confirm deleting chatCount chats. It is compared, hashed and printed by that
 * count alone.
 */
package view.lockedChats;

import app.base.UiEvent;
import app.format.ComposeHelpersKt;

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
        // Passes the prefix, the count and a closing parenthesis to appendIntAndString.
        return ComposeHelpersKt.appendIntAndString(new StringBuilder("ShowDeleteConfirmationDialog(chatCount="), this.chatCount, ")");
    }
}
