/*
 * Immutable LockState value carrying a remainingSeconds count. equals, hashCode and toString
 * depend only on that number, so two Locked instances with the same count are interchangeable.
 */
package view.privacy;

import app.core.AppUtils;

public final class Locked implements LockState {
    public final int remainingSeconds;

    public Locked(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Locked)) {
            return false;
        }
        Locked locked = (Locked) obj;
        return this.remainingSeconds == locked.remainingSeconds;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so Locked(30) hashes to 30.
        return Integer.hashCode(this.remainingSeconds);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Locked(remainingSeconds=");
        return sb.append(this.remainingSeconds).append(")").toString();
    }
}
