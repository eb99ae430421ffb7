/*
 * Value-type action carrying one checked flag, which ContactsStateReducer copies into
 * NewChatState.
 */
package view.newChat;

public final class DeleteFromDeviceToggle implements ContactAction {
    public final boolean checked;

    public DeleteFromDeviceToggle(boolean checked) {
        super();
        this.checked = checked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteFromDeviceToggle)) {
            return false;
        }
        DeleteFromDeviceToggle toggle = (DeleteFromDeviceToggle) other;
        // Two toggles are equal exactly when their checked flags match, and hashCode hashes only
        // that flag to stay consistent.
        return this.checked == toggle.checked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.checked);
    }

    @Override
    public final String toString() {
        // The printed label differs from the class name, for example
        // OnDeleteFromDeviceChanged(checked=true).
        return "OnDeleteFromDeviceChanged(checked=" + this.checked + ")";
    }
}
