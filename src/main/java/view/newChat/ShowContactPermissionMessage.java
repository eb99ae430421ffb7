/*
 * Stateless NavigationRequest whose toString carries a fixed message about the contact permission.
 */
package view.newChat;

import app.screen.NavigationRequest;

public final class ShowContactPermissionMessage implements NavigationRequest {
    public ShowContactPermissionMessage() {
        super();
    }

    @Override
    public final boolean equals(Object other) {
        // With no fields, any two instances are equal, and hashCode returns one constant to match.
        if (this != other) {
            if (!(other instanceof ShowContactPermissionMessage)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 815800493;
    }

    @Override
    public final String toString() {
        return "ShowMessage(message=Contact permission is required to show contacts)";
    }
}
