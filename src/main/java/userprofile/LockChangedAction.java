/*
 * Event carrying a chat's new lock state. Two instances are equal exactly when isLocked matches,
 * and Boolean.hashCode keeps equal events hashing alike. toString builds text such as
 * OnChatLockChanged(isLocked=true) through PresenceFormatter.appendBoolean.
 */
package userprofile;

import app.presence.PresenceFormatter;

public final class LockChangedAction implements ChatAction {
    public final boolean isLocked;

    public LockChangedAction(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LockChangedAction)) {
            return false;
        }
        return this.isLocked == ((LockChangedAction) obj).isLocked;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isLocked);
    }

    public final String toString() {
        return PresenceFormatter.appendBoolean(new StringBuilder("OnChatLockChanged(isLocked="), this.isLocked, ")");
    }
}
