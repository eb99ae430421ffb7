/*
 * Stateless UI event that exists as one shared INSTANCE. Any two instances of this class compare
 * equal.
 */
package app.groupchat;

public final class ShowClearConfirmationDialog implements PermissionType {
    public static final ShowClearConfirmationDialog INSTANCE = new ShowClearConfirmationDialog();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowClearConfirmationDialog)) return false;
        // Equality depends only on the type, since the class has no fields. The constant hashCode
        // stays consistent with that.
        return true;
    }

    @Override
    public int hashCode() {
        return 1292536344;
    }

    @Override
    public String toString() {
        return "ShowClearConfirmationDialog";
    }
}
