package view.group.info;

/**
 * Stateless action with a single shared INSTANCE; equality goes by type alone.
 */
public final class ChatLockAccessCancelled implements GroupInfoEvent {
    public static final ChatLockAccessCancelled INSTANCE = new ChatLockAccessCancelled();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class counts as equal, which keeps the constant hashCode consistent
        // with equals; null gives false.
        if (!(other instanceof ChatLockAccessCancelled)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 919983026;
    }

    @Override
    public final String toString() {
        return "OnChatLockAccessCancelled";
    }
}
