/*
 * Carries one shouldShowRationale flag as a PermissionDenial subtype with value semantics.
 * Equality, hashing and text all derive from that flag alone, so any two instances holding the
 * same flag are interchangeable.
 */
package app.chat.ui;

public final class DeniedWithRationale extends PermissionDenial {
    public final boolean shouldShowRationale;

    public DeniedWithRationale(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another DeniedWithRationale can match, so a DeniedTemporary holding an equal flag
        // still compares unequal.
        if (!(obj instanceof DeniedWithRationale)) {
            return false;
        }
        return this.shouldShowRationale == ((DeniedWithRationale) obj).shouldShowRationale;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shouldShowRationale);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Denied(shouldShowRationale=").append(this.shouldShowRationale).append(")").toString();
    }
}
