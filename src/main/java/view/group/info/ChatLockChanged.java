package view.group.info;

import app.presence.PresenceFormatter;

/**
 * Action carrying one lock flag, compared and hashed by value.
 */
public final class ChatLockChanged implements GroupInfoEvent {
    public final boolean isLocked;

    public ChatLockChanged(boolean isLocked) {
        this.isLocked = isLocked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatLockChanged)) {
            return false;
        }
        // Two instances are equal exactly when isLocked matches: ChatLockChanged(true) equals
        // another ChatLockChanged(true) and hashes the same, but doesn't equal
        // ChatLockChanged(false).
        ChatLockChanged changed = (ChatLockChanged) other;
        return isLocked == changed.isLocked;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives equal flags equal hashes, as equals requires.
        return Boolean.hashCode(isLocked);
    }

    @Override
    public final String toString() {
        return PresenceFormatter.appendAndClose(new StringBuilder("OnChatLockChanged(isLocked="), isLocked, ")");
    }
}
