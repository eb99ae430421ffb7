/*
 * Immutable LockState value counting remaining attempts. equals, hashCode and toString depend only
 * on remainingAttempts, so Wrong(2) equals any other Wrong(2) but never equals Locked(2).
 */
package view.privacy;

import app.core.AppUtils;

public final class Wrong implements LockState {
    public final int remainingAttempts;

    public Wrong(int remainingAttempts) {
        this.remainingAttempts = remainingAttempts;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Wrong)) {
            return false;
        }
        Wrong wrong = (Wrong) obj;
        return this.remainingAttempts == wrong.remainingAttempts;
    }

    public final int hashCode() {
        // Integer.hashCode is the value itself, so Wrong(3) hashes to 3.
        return Integer.hashCode(this.remainingAttempts);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Wrong(remainingAttempts=");
        return sb.append(this.remainingAttempts).append(")").toString();
    }
}
