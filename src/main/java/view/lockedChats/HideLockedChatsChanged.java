/*
 * Event carrying the new hide-locked-chats choice; two instances are equal exactly when their
 * flags match, so events with the same value compare and hash alike.
 */
package view.lockedChats;

import app.presence.PresenceFormatter;

public final class HideLockedChatsChanged implements ChatLockSettingsEvent {
    public final boolean hideLockedChats;

    public HideLockedChatsChanged(boolean hideLockedChats) {
        this.hideLockedChats = hideLockedChats;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof HideLockedChatsChanged) && this.hideLockedChats == ((HideLockedChatsChanged) obj).hideLockedChats);
    }

    @Override
    public final int hashCode() {
        // Hash depends only on the flag, matching equals: true and false give Boolean.hashCode
        // values 1231 and 1237.
        return Boolean.hashCode(this.hideLockedChats);
    }

    @Override
    public final String toString() {
        return PresenceFormatter.appendFlag(new StringBuilder("OnHideLockedChatsChanged(hide="), this.hideLockedChats, ")");
    }

}
