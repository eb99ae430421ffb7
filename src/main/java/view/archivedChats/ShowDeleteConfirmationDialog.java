/*
 * A navigation request carrying how many chats a delete confirmation covers; two requests are
 * equal when their counts match.
 */
package view.archivedChats;

import app.screen.NavigationRequest;
import app.core.AppUtils;

public final class ShowDeleteConfirmationDialog implements NavigationRequest {

    public final int chatCount;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowDeleteConfirmationDialog)) {
            return false;
        }
        ShowDeleteConfirmationDialog showDeleteConfirmationDialog = (ShowDeleteConfirmationDialog) other;
        return chatCount == showDeleteConfirmationDialog.chatCount;
    }

    @Override
    public final int hashCode() {
        // Hashes only chatCount, agreeing with equals.
        return Integer.hashCode(chatCount);
    }

    @Override
    public final String toString() {
        // Produces text such as ShowDeleteConfirmationDialog(chatCount=3).
        return new StringBuilder("ShowDeleteConfirmationDialog(chatCount=").append(chatCount).append(")").toString();
    }

    public ShowDeleteConfirmationDialog(int chatCount) {
        this.chatCount = chatCount;
    }
}
