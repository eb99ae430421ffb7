/*
 * Immutable event holding a chat count and an exitable group count. Equality, hashing and text all
 * use both fields, so two events with the same counts are interchangeable.
 */
package view;

public final class ShowDeleteConfirmationDialog implements ConfirmDialogEvent {
    public final int chatCount;
    public final int exitableGroupCount;

    public ShowDeleteConfirmationDialog(int chatCount, int exitableGroupCount) {
        this.chatCount = chatCount;
        this.exitableGroupCount = exitableGroupCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowDeleteConfirmationDialog)) return false;
        ShowDeleteConfirmationDialog o = (ShowDeleteConfirmationDialog) other;
        return chatCount == o.chatCount
                && exitableGroupCount == o.exitableGroupCount;
    }

    @Override
    public int hashCode() {
        // Combines the counts as chatCount * 31 + exitableGroupCount; counts 3 and 1 give a hash
        // of 94.
        return Integer.hashCode(chatCount) * 31
                + Integer.hashCode(exitableGroupCount);
    }

    @Override
    public String toString() {
        return "ShowDeleteConfirmationDialog(chatCount=" + chatCount
                + ", exitableGroupCount=" + exitableGroupCount
                + ")";
    }
}
