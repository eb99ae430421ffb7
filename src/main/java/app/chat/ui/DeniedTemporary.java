/*
 * Holds a denied permission outcome as a value: two instances are equal exactly when their
 * temporaryDenied flags match, and the hash and text form follow from that single flag.
 */
package app.chat.ui;

public final class DeniedTemporary implements PermissionResult {
    public final boolean temporaryDenied;

    public DeniedTemporary(boolean temporaryDenied) {
        this.temporaryDenied = temporaryDenied;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeniedTemporary)) {
            return false;
        }
        return this.temporaryDenied == ((DeniedTemporary) obj).temporaryDenied;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.temporaryDenied);
    }

    @Override
    public final String toString() {
        // Prints as Denied(temporaryDenied=true) or Denied(temporaryDenied=false), using the same
        // Denied prefix as DeniedWithRationale.
        return new StringBuilder("Denied(temporaryDenied=").append(this.temporaryDenied).append(")").toString();
    }
}
