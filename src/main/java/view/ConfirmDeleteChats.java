/*
 * Click event that records whether deleting chats should also exit groups. Equality and hashing
 * use only that flag, so any two events with the same flag are equal.
 */
package view;

public final class ConfirmDeleteChats implements ChatListClick {
    public final boolean alsoExitGroup;

    public ConfirmDeleteChats(boolean alsoExitGroup) {
        this.alsoExitGroup = alsoExitGroup;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConfirmDeleteChats)) return false;
        ConfirmDeleteChats o = (ConfirmDeleteChats) other;
        return alsoExitGroup == o.alsoExitGroup;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(alsoExitGroup);
    }

    @Override
    public String toString() {
        return "ConfirmDeleteChats(alsoExitGroup=" + alsoExitGroup + ")";
    }
}
