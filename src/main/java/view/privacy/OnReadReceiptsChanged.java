/*
 * Immutable PinChangeEvent carrying a single enabled flag. equals, hashCode and toString depend
 * only on that flag, so two events with the same value compare equal.
 */
package view.privacy;

public final class OnReadReceiptsChanged implements PinChangeEvent {
    public final boolean enabled;

    public OnReadReceiptsChanged(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnReadReceiptsChanged)) {
            return false;
        }
        OnReadReceiptsChanged onReadReceiptsChanged = (OnReadReceiptsChanged) obj;
        return this.enabled == onReadReceiptsChanged.enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return new StringBuilder("OnReadReceiptsChanged(enabled=").append(this.enabled).append(")").toString();
    }
}
