/*
 * Request event holding the wanted isLocked value. Because equals tests for
 * LockChangeRequestAction, it never equals a LockChangedAction with the same flag. Equal flags
 * give equal hashes through Boolean.hashCode, and toString yields text such as
 * OnRequestChatLockChange(isLocked=false).
 */
package userprofile;

import app.presence.PresenceFormatter;

public final class LockChangeRequestAction implements ChatAction {
    public final boolean isLocked;

    public LockChangeRequestAction(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LockChangeRequestAction)) {
            return false;
        }
        return this.isLocked == ((LockChangeRequestAction) obj).isLocked;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isLocked);
    }

    public final String toString() {
        return PresenceFormatter.appendBoolean(new StringBuilder("OnRequestChatLockChange(isLocked="), this.isLocked, ")");
    }
}
