/*
 * A navigation request with no fields, so every instance equals every other, all share one
 * constant hash, and each prints the same fixed message text.
 */
package ui.newgroup;

import app.screen.NavigationRequest;

public final class ShowContactPermissionMessage implements NavigationRequest {

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any instance of this class counts as equal, since there is no state to compare.
            return obj instanceof ShowContactPermissionMessage ? true : false;
        } else {
            return true;
        }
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
